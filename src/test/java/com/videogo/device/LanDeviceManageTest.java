/*
 * Tests LanDeviceManage through the real login flow against a StubServer started from the seed.
 * login() waits for the launcher's device list to show the LAN device, taps its row, types the
 * password into the newest alert dialog and confirms, then waits for either a new toast or a
 * started activity. It opens that activity, or returns null when none was started, and the tests
 * then read the manager's lookups by serial, MAC and channel.
 */
package com.videogo.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.oblatix.R;
import com.oblatix.lanplayback.HistoryTimeRollerFragment;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LanDeviceManageTest {

    private StubServer stub;
    private final LanDeviceManage manage = LanDeviceManage.getInstance();

    @Before
    public void startServer() throws Exception {
        stub = AppHost.startServer("stubs/seed.json");
        // Clearing the singleton's lookups keeps LAN devices from an earlier case out of the
        // counts, such as the single device expected after two logins.
        manage.clear();
    }

    @After
    public void stopServer() {
        stub.stop();
    }

    /** Logs in from the launcher: a tap on the LAN device, its password typed; the live view it opens, or null. */
    private MultiRealPlayActivity login(String password) throws Exception {
        ViewGroup list = AppHost.launch().findViewById(R.id.device_list);
        AppHost.waitUntil(() -> AppHost.texts(list).contains("L80012345 · LAN"));
        // The LAN device is expected to be the last row of the list.
        list.getChildAt(list.getChildCount() - 1).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(password);
        // The toast count is taken before confirming, so the wait can tell when a new toast
        // appears.
        int toasts = ShadowToast.shownToastCount();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // peek leaves the started intent in place, so openStarted can still take it.
        AppHost.waitUntil(() -> ShadowToast.shownToastCount() > toasts || shadowOf((Application) AppHost.context()).peekNextStartedActivity() != null);
        return (MultiRealPlayActivity) AppHost.openStarted();
    }

    @Test
    public void aLanLoginFillsTheLookUpsAndALaterOneRebuildsTheCameras() throws Exception {
        login("abcd1234");
        LanDeviceInfo device = manage.getLanDeviceByMac("44-19-b6-0a-12-34");
        // The lookups by MAC and by serial return the same LanDeviceInfo object.
        assertSame(device, manage.getLanDevice("L80012345").getDeviceInfoEx().getLandevice());
        assertEquals(3, device.getByIPChanNum());
        // An unknown serial or MAC gives null.
        assertNull(manage.getLanDevice("C60481237"));
        assertNull(manage.getLanDeviceByMac("00-00-00-00-00-00"));
        List<Integer> channels = new ArrayList<>();
        for (EZCameraInfoExt camera : manage.getLanCameras("L80012345")) {
            channels.add(camera.getChannelNo());
        }
        // Cameras are listed in channel order, including channel 33.
        assertEquals(List.of(1, 2, 33), channels);
        EZCameraInfoExt camera = manage.getLanCamera("L80012345", 2);
        assertEquals("Camera 2@L80012345", camera.getCameraName());
        assertEquals(2, camera.getCameraInfo().getVideoLevel());
        assertEquals(2, camera.getCameraInfo().getVideoQualityInfos().size());

        // A second login rebuilds the cameras: there are still three, the lookup by channel
        // returns a member of the new list, and the device is not added twice.
        login("abcd1234");
        assertEquals(3, manage.getLanCameras("L80012345").size());
        assertTrue(manage.getLanCameras("L80012345").contains(manage.getLanCamera("L80012345", 2)));
        assertEquals(1, manage.getLandeviceList().size());
    }

    @Test
    public void theLiveViewPlaysALanCamera() throws Exception {
        // A wrong password starts no screen and only shows a toast.
        assertNull(login("wrong"));
        assertEquals("The device's login failed (1)", ShadowToast.getTextOfLatestToast());

        String today = LocalDate.now() + " ";
        JsonObject record = new JsonObject();
        record.addProperty("startTime", today + "01:00:00");
        record.addProperty("stopTime", today + "02:00:00");
        record.addProperty("recType", 1);
        JsonArray records = new JsonArray();
        records.add(record);
        // A one-hour record for today is stored in the server state under "serial|channel" before
        // logging in, so that the playback search can find it.
        stub.state.getAsJsonObject("deviceRecords").add("L80012345|1", records);
        MultiRealPlayActivity live = login("abcd1234");
        RealPlayerControl control = live.getOpControl().getmRealPlayerControl();
        // The live view starts on channel 1 of the LAN device.
        AppHost.waitUntil(() -> control.getmStatus() == RealPlayerControl.STATUS_PLAY);
        assertEquals("Camera 1@L80012345", control.getmCameraInfoEx().getCameraName());

        live.findViewById(R.id.realplay_playback_ly).performClick();
        HistoryTimeRollerFragment history = (HistoryTimeRollerFragment) live.getSupportFragmentManager().findFragmentById(R.id.history_fragment_container);
        AppHost.waitUntil(() -> history.timeBarLayout.getVisibility() == View.VISIBLE);
        // Tapping playback opens the history fragment, and once its time bar is visible the remote
        // search holds the single seeded record.
        assertEquals(1, history.getRemoteFileSearch().getFileList().size());
    }
}
