/*
 * Checks that the QoS and product records delivered with the device list end up in the local
 * store, can be read from there and can be overwritten there. Each test starts the stub server
 * from the seed file, fetches the user info and refreshes devices, so every repository read sees
 * what that refresh stored. The QoS test reads with a blocking get, saves a new level, then reads
 * again through asyncGet and waits for the listener before asserting.
 */
package com.oblatix.devicemgr.data.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.oblatix.devicemgr.DeviceManager;
import com.oblatix.devicemgr.model.ProductInfo;
import com.oblatix.devicemgr.model.filter.QosInfo;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.oblatix.stub.StubServer;
import com.oblatix.testing.AppHost;
import com.videogo.accountmgt.AccountMgtCtrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalRecordsRepositoryTest {

    private StubServer stub;

    /**
     * The order matters: the server must be running before the user info fetch and the device
     * refresh, and that refresh is what fills the local store the tests read.
     */
    @Before
    public void loadDevices() throws Exception {
        stub = AppHost.startServer("stubs/seed.json");
        AccountMgtCtrl.getInstance().fetchUserInfo();
        DeviceManager.refreshDevices();
    }

    @After
    public void stopServer() {
        stub.stop();
    }

    @Test
    public void qosRecordsFromTheDeviceListAreReadAndSavedLocally() throws Exception {
        assertEquals(2, QosInfoRepository.getQosInfo("C60481237-1").get().getVideoLevel());
        // A serial that the seed gives no QoS record reads back as null rather than throwing.
        assertNull(QosInfoRepository.getQosInfo("B30001122-1").get());

        QosInfo qosInfo = new QosInfo();
        qosInfo.setCameraId("C60481237-1");
        qosInfo.setVideoLevel(0);
        // get() blocks until the save has finished, so the asynchronous read below already sees
        // level 0 instead of the seeded 2.
        QosInfoRepository.saveQosInfo(qosInfo).get();

        List<Object> delivered = new ArrayList<>();
        // The value, its source or the error all land in one list, so a single assertion shows
        // which callback fired and that the answer came from LOCAL.
        QosInfoRepository.getQosInfo("C60481237-1").asyncGet(new AsyncListener<QosInfo, Exception>() {
            @Override
            public void onResult(QosInfo result, From from) {
                delivered.add(result.getVideoLevel());
                delivered.add(from);
            }

            @Override
            public void onError(Exception error) {
                delivered.add(error);
            }
        });
        // The listener may run later than this line, so the test polls until something has been
        // delivered.
        AppHost.waitUntil(() -> !delivered.isEmpty());
        assertEquals(List.of(0, From.LOCAL), delivered);
    }

    @Test
    public void productInfoFromTheDeviceListIsReadLocally() throws Exception {
        assertEquals("N4", ProductInfoRepository.getProductInfo("r-N71002345-2").get().getProductId());
        List<ProductInfo> products = ProductInfoRepository.getProductInfoList().get();
        assertEquals(6, products.size());
    }
}
