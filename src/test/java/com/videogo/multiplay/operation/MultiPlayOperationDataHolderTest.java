/*
 * Checks which cameras MultiPlayOperationDataHolder lists, and in what order, for devices served
 * by a stub server seeded from a JSON file. Each test starts the stub and fetches the user first,
 * then refreshes the device list before building a holder. The cameras helpers build a holder and
 * reduce its camera list to each camera's toString form, so that whole lists can be compared. The
 * NVR zero-camera set is global state that one test writes, so it is cleared after every test.
 */
package com.videogo.multiplay.operation;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblatix.devicemgr.DeviceManager;
import com.oblatix.stub.StubServer;
import com.oblatix.testing.AppHost;
import com.videogo.accountmgt.AccountMgtCtrl;
import com.videogo.play.component.base.item.GeneralCameraInfo;
import com.videogo.play.component.base.operation.PlayerMode;
import com.videogo.playerbus.PlayerBusManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MultiPlayOperationDataHolderTest {

    private StubServer stub;

    @Before
    public void signIn() throws Exception {
        stub = AppHost.startServer("stubs/seed.json");
        AccountMgtCtrl.getInstance().fetchUserInfo();
    }

    @After
    public void stopServer() {
        stub.stop();
        // The set is a process-wide global, so an NVR serial put in it here would otherwise change
        // the lists of later tests.
        PlayerBusManager.Companion.getGlobalVariables().getNVR_DEVICE_ZERO_CAMERA_SET().clear();
    }

    private static List<String> cameras(int type, int groupId, String nvrSerial) {
        // The fourth argument is always null in these tests, and the mode is always LIVE, so only
        // type, group and NVR serial vary.
        return cameras(new MultiPlayOperationDataHolder(AppHost.context(), groupId, nvrSerial, null, type, PlayerMode.LIVE));
    }

    private static List<String> cameras(MultiPlayOperationDataHolder holder) {
        List<String> names = new ArrayList<>();
        for (GeneralCameraInfo camera : holder.getCameraList()) {
            names.add(camera.toString());
        }
        return names;
    }

    @Test
    public void eachSourceGivesItsShownCamerasInItsOrder() throws Exception {
        // Holders read the device list that this refresh loads, so it must run before any holder
        // is built.
        DeviceManager.refreshDevices();

        assertEquals(List.of("N71002345-2", "N71002345-1"), cameras(0, 12, null));
        assertEquals(List.of("N71002345-2", "N71002345-1"), cameras(1, 12, null));
        // The same group and type list the NVR's cameras in the opposite order once the NVR serial
        // is given, as the previous line shows.
        assertEquals(List.of("N71002345-1", "N71002345-2"), cameras(1, 12, "N71002345"));
        assertEquals(List.of("N71002345-2"), cameras(2, 12, "N71002345"));
        assertEquals(List.of("C60481237-1"), cameras(3, 0, null));
        assertEquals(List.of("N71002345-2", "N71002345-1", "C60481237-1"), cameras(4, 0, null));
        assertEquals(List.of("C60481237-1", "N71002345-1", "N71002345-2"), cameras(5, 0, null));

        // Emptying the stub's nearby selection makes type 3 list the two NVR cameras in place of
        // the single selected camera.
        stub.state.getAsJsonObject("nearby").add("selected", new JsonArray());
        assertEquals(List.of("N71002345-2", "N71002345-1"), cameras(3, 0, null));
    }

    @Test
    public void anNvrsZeroChannelCameraLeadsWhenTheNvrIsInTheZeroCameraSetOnceAfterATypeChange() throws Exception {
        // Takes the second seeded device and adds a channel-0 resource to it before the refresh,
        // so the refreshed list includes that resource.
        JsonObject nvr = stub.state.getAsJsonArray("devices").get(1).getAsJsonObject();
        nvr.getAsJsonArray("resources").add(JsonParser.parseString("{\"resourceId\": \"r-N71002345-0\", \"resourceName\": \"All channels\","
                + " \"localIndex\": \"0\", \"resourceType\": 1, \"groupId\": 12, \"isShow\": 1}"));
        DeviceManager.refreshDevices();
        MultiPlayOperationDataHolder holder = new MultiPlayOperationDataHolder(AppHost.context(), 12, "N71002345", null, 1, PlayerMode.LIVE);
        // The channel-0 camera is left out while the NVR serial is not in the zero-camera set.
        assertEquals(List.of("N71002345-1", "N71002345-2"), cameras(holder));
        assertEquals(1, holder.getPageIndex());

        PlayerBusManager.Companion.getGlobalVariables().getNVR_DEVICE_ZERO_CAMERA_SET().put("N71002345", true);
        // refreshCameras rebuilds the list from the updated global set, which now puts the
        // channel-0 camera first.
        holder.refreshCameras();
        assertEquals(List.of("N71002345-0", "N71002345-1", "N71002345-2"), cameras(holder));
        assertEquals(0, holder.indexOfCamera(new GeneralCameraInfo("N71002345", 0)));

        // After a type change the zero camera still leads the list.
        holder.setType(1);
        assertEquals(List.of("N71002345-0", "N71002345-1", "N71002345-2"), cameras(holder));
    }
}
