package com.videogo.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import com.neutral.netsdk.NET_DVR_DEVICEINFO_V30;
import com.neutral.netsdk.NetSdk;
import com.oblatix.realplay.MultiRealPlayActivity;
import com.oblatix.realplay.RealPlayerControl;
import com.oblatix.stub.StubServer;
import com.oblatix.testing.AppHost;
import com.videogo.camera.EZCameraInfoExt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LanDeviceManageTest {

    private StubServer stub;
    private final LanDeviceManage manage = LanDeviceManage.getInstance();

    @Before
    public void startServer() throws Exception {
        stub = AppHost.startServer("stubs/seed.json");
        manage.clear();
    }

    @After
    public void stopServer() {
        stub.stop();
    }

    /** The LAN login: the devices the search found are added, then the one at the address logs in. */
    private LanDeviceInfo login(String password) throws Exception {
        for (NetSdk.SearchResult found : NetSdk.search()) {
            manage.addDevice(new LanDeviceInfo(found.serial, found.mac, found.description, found.softwareVersion, found.ownBrand));
        }
        NET_DVR_DEVICEINFO_V30 info = new NET_DVR_DEVICEINFO_V30();
        int userId = NetSdk.login("shop-recorder.lan", 8000, "admin", password, info);
        return userId < 0 ? null : manage.updateDevice(info, userId);
    }

    @Test
    public void aLanLoginFillsTheLookUpsAndALaterOneRebuildsTheCameras() throws Exception {
        assertNull(login("wrong"));
        assertEquals(1, NetSdk.getLastError());

        LanDeviceInfo device = login("abcd1234");
        assertSame(device, manage.getLanDeviceByMac("44-19-b6-0a-12-34"));
        assertSame(device, manage.getLanDevice("L80012345").getDeviceInfoEx().getLandevice());
        assertNull(manage.getLanDevice("C60481237"));
        assertNull(manage.getLanDeviceByMac("00-00-00-00-00-00"));
        List<Integer> channels = new ArrayList<>();
        for (EZCameraInfoExt camera : manage.getLanCameras("L80012345")) {
            channels.add(camera.getChannelNo());
        }
        assertEquals(List.of(1, 2, 33), channels);
        EZCameraInfoExt camera = manage.getLanCamera("L80012345", 2);
        assertEquals("Camera 2@L80012345", camera.getCameraName());
        assertEquals(2, camera.getCameraInfo().getVideoLevel());
        assertEquals(2, camera.getCameraInfo().getVideoQualityInfos().size());

        login("abcd1234");
        assertEquals(3, manage.getLanCameras("L80012345").size());
        assertEquals(1, manage.getLandeviceList().size());
    }

    @Test
    public void theLiveViewPlaysALanCamera() throws Exception {
        login("abcd1234");
        MultiRealPlayActivity live = (MultiRealPlayActivity) AppHost.open(new Intent(AppHost.context(), MultiRealPlayActivity.class)
                .putExtra(MultiRealPlayActivity.EXTRA_DEVICE_ID, "L80012345")
                .putExtra(MultiRealPlayActivity.EXTRA_CHANNEL_NO, 2)
                .putExtra(MultiRealPlayActivity.EXTRA_FLAG, true));
        RealPlayerControl control = live.getOpControl().getmRealPlayerControl();
        AppHost.waitUntil(() -> control.getmStatus() == RealPlayerControl.STATUS_PLAY);
        assertEquals("Camera 2@L80012345", control.getmCameraInfoEx().getCameraName());
    }
}
