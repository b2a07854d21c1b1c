/*
 * Opens MultiRealPlayActivity the way a user would: a stub server starts from the seed, optionally
 * edited, the launcher opens, the row that shows the camera name is tapped and the activity the
 * app started is built. Tests then run the Robolectric main looper through waitUntil and later and
 * check player status on the RealPlayerControl objects, view visibility, local settings and the
 * commands the server recorded under deviceControls. Seed edits set up the special cases: an extra
 * supportExt entry, a shared recorder, an offline camera and an encrypted one. stopServer stops
 * whichever server the test started last.
 */
package com.oblatix.realplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.oblatix.devicemgr.model.filter.DeviceSwitchType;
import com.oblatix.R;
import com.oblatix.stub.StubServer;
import com.oblatix.testing.AppHost;
import com.videogo.util.LocalInfo;
import com.videogo.widget.WaitDialog;
import com.videogo.widget.sdk.Gallery;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class MultiRealPlayActivityTest {

    /**
     * Every test must go through the openLiveView that takes an edit, or stopServer would call
     * stop on null.
     */
    private StubServer stub;

    @After
    public void stopServer() {
        stub.stop();
    }

    /** Starts the server on the seed, changed by the edit, and opens the camera's live view from the launcher. */
    private MultiRealPlayActivity openLiveView(String cameraName, Consumer<JsonObject> edit) throws Exception {
        // An edit that does nothing, seed -> { }, keeps the seed unchanged; AppHost writes the
        // edited seed to a temporary file and starts the server from that file.
        stub = AppHost.startServer(edit);
        return openLiveView(cameraName);
    }

    /** Opens the camera's live view with a tap on its row in the launcher. */
    public static MultiRealPlayActivity openLiveView(String cameraName) throws Exception {
        Activity main = AppHost.launch();
        ViewGroup list = main.findViewById(R.id.device_list);
        // The rows appear only once the device data has loaded; the wait ends when the list has
        // more than one child and fails after ten seconds.
        AppHost.waitUntil(() -> list.getChildCount() > 1);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row whose visible texts include the name is clicked, not only the first, and
            // AppHost.texts skips hidden views.
            if (AppHost.texts(list.getChildAt(i)).contains(cameraName)) {
                list.getChildAt(i).performClick();
            }
        }
        // The click only records the intent the app started; openStarted builds that activity, or
        // returns null when nothing was started, so the cast gives null.
        return (MultiRealPlayActivity) AppHost.openStarted();
    }

    private static void later(long millis) {
        // idleFor moves the main looper's clock forward and runs whatever falls due, so delayed
        // posts run without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void drag(View view, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        // Sends a down and a move but no up, so the gesture stays held until lift is called; y
        // stays at 80. For example, drag(circle, 80, 0) moves 80 px to the left.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 80, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, toX, 80, 0));
    }

    private static void lift(View view, float x) {
        long now = SystemClock.uptimeMillis();
        // Ends a gesture begun by drag at the same y, 80.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 80, 0));
    }

    private JsonObject control(String serial, String kind) {
        // getAsJsonObject returns null for a missing key, so if deviceControls is missing the
        // chain throws; the PTZ wait checks has("deviceControls") first.
        return stub.state.getAsJsonObject("deviceControls").getAsJsonObject(serial).getAsJsonObject(kind);
    }

    @Test
    public void theLaunchersCameraPlaysAndTheLoadingOverlayHides() throws Exception {
        MultiRealPlayActivity live = openLiveView("Front door", seed -> { });
        RealPlayerControl control = live.getmRealPlayControlList().get(0);
        TextView status = live.findViewById(R.id.page_status);
        // The loading text must appear before play starts, so its visibility checked later is the
        // hide that follows play.
        AppHost.waitUntil(() -> status.getText().toString().startsWith("Loading"));

        AppHost.waitUntil(() -> control.getmStatus() == RealPlayerControl.STATUS_PLAY);
        // Gives delayed view updates 300 ms of looper time after STATUS_PLAY before their
        // visibility is checked.
        later(300);
        assertEquals(View.GONE, status.getVisibility());
        assertEquals(View.GONE, live.findViewById(R.id.multirealplay_shrink_layout).getVisibility());
        assertTrue(control.getVideoView().getPlayTime() > 0);
        assertEquals("Front door", ((TextView) live.findViewById(R.id.realplay_title_text)).getText().toString());
    }

    @Test
    public void eachControlChangesWhatItSays() throws Exception {
        MultiRealPlayActivity live = openLiveView("Front door", seed -> { });
        RealPlayerControl control = live.getmRealPlayControlList().get(0);
        AppHost.waitUntil(() -> control.getmStatus() == RealPlayerControl.STATUS_PLAY);

        live.findViewById(R.id.sound_btn).performClick();
        // One click on the sound button must leave soundOn false in LocalInfo.
        assertFalse(LocalInfo.getInstance().soundOn);

        live.findViewById(R.id.video_level_btn).performClick();
        // The quality list is the application's most recent popup, and its third item must choose
        // level 2, shown on the button as "HD".
        PopupWindow qualities = shadowOf((android.app.Application) AppHost.context()).getLatestPopupWindow();
        ViewGroup items = (ViewGroup) qualities.getContentView();
        items.getChildAt(2).performClick();
        TextView level = live.findViewById(R.id.video_level_btn);
        AppHost.waitUntil(() -> "HD".equals(level.getText().toString()));
        assertEquals(2, control.getmCameraInfoEx().getCameraInfo().getVideoLevel());
        // The status may leave PLAY while the quality changes, so the test waits for PLAY again
        // before using the next control.
        AppHost.waitUntil(() -> control.getmStatus() == RealPlayerControl.STATUS_PLAY);

        live.findViewById(R.id.realplay_alarm_btn).performClick();
        AppHost.waitUntil(() -> live.findViewById(R.id.realplay_alarm_start_btn).getVisibility() == View.VISIBLE);
        // Starting the alarm must record action "start" for this camera under feature.
        assertEquals("start", control("C60481237", "feature").get("action").getAsString());
        // After 10 s of looper time the alarm button must be visible again.
        later(10_000);
        assertEquals(View.VISIBLE, live.findViewById(R.id.realplay_alarm_btn).getVisibility());

        live.findViewById(R.id.realplay_previously_btn).performClick();
        AppHost.waitUntil(() -> live.findViewById(R.id.realplay_window_capture).getVisibility() == View.VISIBLE);
        File album = new File(LocalInfo.getAppFolder(), "album/C60481237/1");
        // Exactly one .jpg is expected, so the album folder for this camera must hold none before
        // the capture.
        assertTrue(album.list((dir, name) -> name.endsWith(".jpg")).length == 1);

        live.findViewById(R.id.realplay_ptz_btn).performClick();
        // Idling lets the PTZ view be added before findViewById looks for it.
        AppHost.idle();
        View circle = live.findViewById(R.id.ptz_fragment_circle);
        assertNotNull(circle);
        // Dragging 80 px left, from x 80 to 0, must be sent as LEFT and show the ◀ arrow while the
        // touch is held.
        drag(circle, 80, 0);
        AppHost.waitUntil(() -> stub.state.has("deviceControls") && control("C60481237", "ptz") != null);
        assertEquals("LEFT", control("C60481237", "ptz").get("command").getAsString());
        assertEquals("◀", ((TextView) live.findViewById(R.id.realplay_window_ptz_direction)).getText().toString());
        // Lifting the touch must record action "stop" for PTZ.
        lift(circle, 0);
        AppHost.waitUntil(() -> "stop".equals(control("C60481237", "ptz").get("action").getAsString()));

        live.findViewById(R.id.realplay_talk_btn).performClick();
        // The toast is awaited first, so the latest popup is read only after the talk has started;
        // hanging up must close that popup at once.
        AppHost.waitUntil(() -> "Talk started".equals(ShadowToast.getTextOfLatestToast()));
        PopupWindow talk = shadowOf((android.app.Application) AppHost.context()).getLatestPopupWindow();
        assertTrue(talk.isShowing());
        talk.getContentView().findViewById(R.id.talk_hang_up).performClick();
        assertFalse(talk.isShowing());
    }

    @Test
    public void aCameraWithEveryButtonLaysThemOutAndPrivacyEndsItsWait() throws Exception {
        // Replaces each "{" in this camera's supportExt text, so a flat object such as {"1":"0"}
        // becomes {"6":"1","1":"0"}, and the speech button must then show.
        MultiRealPlayActivity live = openLiveView("Front door", seed -> seed.getAsJsonArray("devices").forEach(device -> {
            JsonObject camera = device.getAsJsonObject();
            if (camera.get("deviceSerial").getAsString().equals("C60481237")) {
                camera.addProperty("supportExt", camera.get("supportExt").getAsString().replace("{", "{\"6\":\"1\","));
            }
        }));
        RealPlayerControl control = live.getmRealPlayControlList().get(0);
        AppHost.waitUntil(() -> control.getmStatus() == RealPlayerControl.STATUS_PLAY);
        later(300);
        assertEquals(View.VISIBLE, live.findViewById(R.id.realplay_speech_btn).getVisibility());

        live.findViewById(R.id.realplay_privacy_btn).performClick();
        // The wait dialog must show as soon as privacy is clicked and hide once the device reports
        // the PRIVACY switch on.
        WaitDialog wait = live.getOpControl().mWaitDialog;
        assertTrue(wait.isShowing());
        AppHost.waitUntil(() -> control.getmDeviceInfoEx().getSwitchStatus(DeviceSwitchType.PRIVACY));
        assertFalse(wait.isShowing());
    }

    @Test
    public void theRecordersWindowsPlayTogetherAndTheGalleryMovesToTheNextCamera() throws Exception {
        MultiRealPlayActivity live = openLiveView("Driveway", seed -> { });
        RealPlayerControl first = live.getOpControl().getmRealPlayerControl();
        // The list holds two controls, so the other one's index is 1 minus the index of the
        // control being operated: if first is at 1, second is at 0.
        RealPlayerControl second = live.getmRealPlayControlList().get(1 - live.getmRealPlayControlList().indexOf(first));
        AppHost.waitUntil(() -> first.getmStatus() == RealPlayerControl.STATUS_PLAY);
        // Only the operated window plays at first; the other stays in INIT.
        assertEquals(RealPlayerControl.STATUS_INIT, second.getmStatus());

        // The multi button toggles: the first click plays the second window and the next click
        // stops it.
        live.findViewById(R.id.multi_btn).performClick();
        AppHost.waitUntil(() -> second.getmStatus() == RealPlayerControl.STATUS_PLAY);
        assertEquals(View.VISIBLE, second.getmScreenFrameLayout().getVisibility());
        live.findViewById(R.id.multi_btn).performClick();
        AppHost.idle();
        assertEquals(RealPlayerControl.STATUS_STOP, second.getmStatus());

        Gallery gallery = live.findViewById(R.id.multirealplay_page_gallery);
        // 1073741823 % 2 is 1, so the selection is the even base 1073741822 plus the second
        // window's screen index, and the position's remainder mod 2 equals that index.
        gallery.setSelection(1073741823 - 1073741823 % 2 + second.getmScreenFrameLayout().getScreenIndex());
        // After the gallery moves, the operated control must hold channel 2 and play it under the
        // name "Garage".
        assertEquals(2, first.getmCameraInfoEx().getChannelNo());
        AppHost.waitUntil(() -> first.getmStatus() == RealPlayerControl.STATUS_PLAY);
        assertEquals("Garage", ((TextView) first.getmScreenFrameLayout().findViewById(R.id.realplay_window_name)).getText().toString());
    }

    @Test
    public void aSharedRecordersCameraOffersNoPlayback() throws Exception {
        MultiRealPlayActivity live = openLiveView("Driveway", seed -> seed.getAsJsonArray("devices").forEach(device -> {
            if (device.getAsJsonObject().get("deviceSerial").getAsString().equals("N71002345")) {
                // Marking the recorder as shared must hide the playback row for its camera.
                device.getAsJsonObject().addProperty("shared", true);
            }
        }));
        RealPlayerControl control = live.getmRealPlayControlList().get(0);
        AppHost.waitUntil(() -> control.getmStatus() == RealPlayerControl.STATUS_PLAY);
        later(300);

        assertEquals(View.GONE, live.findViewById(R.id.realplay_playback_ly).getVisibility());
    }

    @Test
    public void anOfflineCameraAndAnEncryptedOneShowWhyAndTheVideoPasswordPlaysIt() throws Exception {
        MultiRealPlayActivity live = openLiveView("Front door", seed ->
                seed.getAsJsonObject("deviceStatus").getAsJsonObject("C60481237").addProperty("online", 0));
        TextView status = live.findViewById(R.id.page_status);
        AppHost.waitUntil(() -> status.getText().toString().startsWith("The device is offline"));
        assertEquals(RealPlayerControl.STATUS_STOP, live.getmRealPlayControlList().get(0).getmStatus());
        assertFalse(live.findViewById(R.id.realplay_talk_btn).isEnabled());
        // The first server is stopped here because the next openLiveView replaces the stub field,
        // so stopServer only reaches the second server.
        stub.stop();

        MultiRealPlayActivity encrypted = openLiveView("Driveway", seed -> {
            JsonObject status2 = new JsonObject();
            status2.addProperty("encrypt", 1);
            status2.addProperty("encryptPwd", "e10adc3949ba59abbe56e057f20f883e");
            seed.getAsJsonObject("deviceStatus").add("N71002345", status2);
        });
        RealPlayerControl control = encrypted.getmRealPlayControlList().get(0);
        // With encrypt set to 1 the player must wait in STATUS_DECRYPT and the page must say the
        // video is encrypted.
        AppHost.waitUntil(() -> control.getmStatus() == RealPlayerControl.STATUS_DECRYPT);
        AppHost.waitUntil(() -> "The video is encrypted".contentEquals(((TextView) encrypted.findViewById(R.id.page_status)).getText()));

        EditText password = encrypted.findViewById(R.id.page_password);
        // A first password, 654321, must leave the player in DECRYPT with the password layout
        // still shown; the second one, 123456, must play and hide the layout.
        password.setText("654321");
        encrypted.findViewById(R.id.page_password_play).performClick();
        AppHost.waitUntil(() -> control.getmStatus() == RealPlayerControl.STATUS_DECRYPT);
        assertEquals(View.VISIBLE, encrypted.findViewById(R.id.page_password_layout).getVisibility());
        password.setText("123456");
        encrypted.findViewById(R.id.page_password_play).performClick();
        AppHost.waitUntil(() -> control.getmStatus() == RealPlayerControl.STATUS_PLAY);
        assertEquals(View.GONE, encrypted.findViewById(R.id.page_password_layout).getVisibility());
    }
}
