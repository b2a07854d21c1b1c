/*
 * Robolectric tests that drive the live play page end to end against a stub server seeded from a
 * JSON file. They check what the page shows and which presenter methods the "PlayInterceptor" log
 * records. Each test starts its own stub in startServer and stops it in stopServer. Tests open the
 * page through the launcher's camera menu and then poll the text of the state view, which ends in
 * the current play state. Several tests edit the stub's state JSON before or during a run to steer
 * what the page sees next, and read it back to check what the app sent.
 */
package com.videogo.liveplay.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonParser;
import com.oblatix.R;
import com.oblatix.devicemgt.DeviceDefenceWarningToneActivity;
import com.oblatix.devicemgt.DeviceDefenceWarningToneActivityTest;
import com.oblatix.playcommon.eventbus.ChangeScreenEvent;
import com.oblatix.playcommon.eventbus.NetworkChangeEvent;
import com.oblatix.playcommon.eventbus.device.DeviceBatteryStatusEvent;
import com.oblatix.playcommon.eventbus.device.DeviceDecryptEvent;
import com.oblatix.playcommon.eventbus.play.LeboPlayEvent;
import com.oblatix.playcommon.eventbus.play.LivePlayEvent;
import com.oblatix.playcommon.eventbus.play.PreviewBannerExtendEvent;
import com.oblatix.playcommon.eventbus.play.SchoolBannerEvent;
import com.oblatix.stub.StubServer;
import com.oblatix.testing.AppHost;
import com.videogo.multiplay.MultiPlayActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class YsLiveOperationPresenterTest {

    /**
     * Started fresh for each test; its state JSON is both the seed the app reads and the record of
     * commands the app sends.
     */
    private StubServer stub;
    /**
     * The page under test; openLive sets it, and tests that expect play to fail or ask for a
     * password set it directly so they do not wait for "playing".
     */
    private Activity live;

    @Before
    public void startServer() throws Exception {
        stub = AppHost.startServer("stubs/seed.json");
    }

    @After
    public void stopServer() {
        // Reset before stopping so that a scheduler hook, such as the TestScheduler that
        // theTickCountsTheSecondsTheCameraPlays installs, does not carry into later tests.
        RxJavaPlugins.reset();
        stub.stop();
    }

    /** The live play page of a camera, from the launcher's camera menu, once the camera plays. */
    private Activity openLive(String camera) throws Exception {
        // Menu entry 3 is the one every test here uses to reach this page; the multi-play tests
        // pass other entries to reach the grid.
        live = DeviceDefenceWarningToneActivityTest.openFromLauncher(camera, 3);
        waitForState("playing");
        return live;
    }

    private String text(int id) {
        // The id must name a TextView, or the cast throws a ClassCastException.
        return ((TextView) live.findViewById(id)).getText().toString();
    }

    private void waitForState(String end) throws InterruptedException {
        // Matches by suffix because the state text carries a prefix; for example "C60481237-1:
        // playing" ends with "playing".
        AppHost.waitUntil(() -> text(R.id.live_state).endsWith(end));
    }

    private static boolean intercepted(String method) {
        // Returns true if any log item of the tag matches. The match is on a prefix, so the
        // arguments after the opening parenthesis do not matter. With nothing logged, the loop
        // does not run and the result is false.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PlayInterceptor")) {
            if (item.msg.startsWith("execution(YsLiveOperationPresenter." + method + "(")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void eventsPostedOnEventBusReachTheirHandlersThroughTheClosureAndTheInterceptor() throws Exception {
        openLive("Front door");
        View battery = live.findViewById(R.id.live_battery);
        // Waits for the seeded battery level before posting, so the later 15% reading can only
        // come from the posted event.
        AppHost.waitUntil(() -> "76%".contentEquals(battery.getContentDescription()));
        EventBus bus = EventBus.getDefault();

        bus.post(new DeviceBatteryStatusEvent("C60481237", 15, false));
        // Drains pending main-looper work so the battery handler's view update has run before the
        // assertion.
        AppHost.idle();
        assertEquals("15%", battery.getContentDescription());
        assertTrue(intercepted("onDeviceBatteryStatusEvent"));

        // No idle is needed for the banner and screen events: the assertions right after each post
        // pass only if the handler has already changed the view.
        bus.post(new PreviewBannerExtendEvent(true));
        assertEquals(live.getString(R.string.liveplay_banner_preview), text(R.id.live_banner));
        bus.post(new SchoolBannerEvent(false));
        assertEquals(View.GONE, live.findViewById(R.id.live_banner).getVisibility());

        bus.post(new ChangeScreenEvent(true));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, live.getRequestedOrientation());

        // Each pair stops and then restarts play: a true casting event, a lost network and a page
        // jump stop it; the false casting event, a restored network and the decrypt event for the
        // same serial start it again.
        bus.post(new LeboPlayEvent(true));
        waitForState("stopped");
        bus.post(new LeboPlayEvent(false));
        waitForState("playing");
        bus.post(new NetworkChangeEvent(false));
        waitForState("stopped");
        bus.post(new NetworkChangeEvent(true));
        waitForState("playing");
        bus.post(LivePlayEvent.newPageJumpEvent());
        waitForState("stopped");
        bus.post(new DeviceDecryptEvent("C60481237"));
        waitForState("playing");

        for (String handler : new String[]{"onPreviewBannerExtendEvent", "onSchoolBannerEvent", "onChangeScreenEvent",
                "onLeboPlayEvent", "onNetworkChangeEvent", "onLivePlayEvent", "onDeviceDecryptEvent"}) {
            // The handler name is the assertion message, so a failure names the handler that was
            // never logged.
            assertTrue(handler, intercepted(handler));
        }
    }

    @Test
    public void theTickCountsTheSecondsTheCameraPlays() throws Exception {
        // Installed before openLive so that the play tick subscribes to this clock; after that it
        // advances only through advanceTimeBy.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        openLive("Front door");

        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        AppHost.idle();
        // Three advanced seconds read "00:04": the count is one ahead of the seconds advanced
        // since play started.
        assertEquals("00:04", text(R.id.live_played_time));
        assertTrue(live.findViewById(R.id.live_played_time).isShown());

        live.findViewById(R.id.live_pause).performClick();
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        AppHost.idle();
        // Two seconds while paused leave the count at 00:04 and only add the paused suffix.
        assertEquals("00:04 · Paused", text(R.id.live_played_time));
        assertTrue(live.findViewById(R.id.live_played_time).isShown());
        live.findViewById(R.id.live_resume).performClick();
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        AppHost.idle();
        // One second after resume reads 00:05, that is 4 + 1, with no extra second for the resume
        // itself.
        assertEquals("00:05", text(R.id.live_played_time));

        live.findViewById(R.id.live_pause).performClick();
        live.findViewById(R.id.live_stop).performClick();
        waitForState("stopped");
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        AppHost.idle();
        // After a stop, further time leaves the count at 00:05 and the view is hidden.
        assertEquals("00:05", text(R.id.live_played_time));
        assertFalse(live.findViewById(R.id.live_played_time).isShown());
        live.findViewById(R.id.live_resume).performClick();
        waitForState("playing");
        // Resuming from the stopped state goes back to playing and logs startUpdateFlow.
        assertTrue(intercepted("startUpdateFlow"));
    }

    @Test
    public void buttonsPushTheirStateToTheView() throws Exception {
        openLive("Front door");
        // The operation line comes from the seeded liveOperations entry for this camera.
        assertTrue(AppHost.texts(live.getWindow().getDecorView()).contains("Cloud video - 7-day plan, 3 days left"));

        Switch privacy = live.findViewById(R.id.live_privacy);
        View playback = live.findViewById(R.id.live_playback);
        privacy.performClick();
        AppHost.waitUntil(() -> privacy.isChecked() && !playback.isEnabled());
        // Reads the last switch command the stub received for the camera. The switch is on when
        // enable is "1", and its type is then listed in the device's switches.
        JsonObject command = stub.state.getAsJsonObject("deviceControls").getAsJsonObject("C60481237").getAsJsonObject("switch");
        assertEquals("1", command.get("enable").getAsString());
        assertTrue(stub.state.getAsJsonObject("deviceStatus").getAsJsonObject("C60481237").getAsJsonArray("switches")
                .contains(new JsonPrimitive(command.get("type").getAsInt())));
        assertEquals(live.getString(R.string.liveplay_privacy_on), statusText());
        // The status view now offers a button to turn privacy off; clicking it re-enables playback
        // and play resumes.
        clickStatusButton(R.string.liveplay_privacy_off);
        AppHost.waitUntil(() -> !privacy.isChecked() && playback.isEnabled());
        waitForState("playing");
        assertTrue(intercepted("onPrivacyClick"));

        Button talk = live.findViewById(R.id.live_talk);
        talk.performClick();
        AppHost.waitUntil(() -> talk.getText().toString().equals(live.getString(R.string.liveplay_talking)));
        talk.performClick();
        AppHost.waitUntil(() -> talk.getText().toString().equals(live.getString(R.string.liveplay_talk)));

        // Replaces this camera's operation list in the stub, so only a fresh fetch through the
        // refresh button can show the 30-day text.
        stub.state.getAsJsonObject("liveOperations").add("C60481237",
                JsonParser.parseString("[{\"name\": \"Cloud video\", \"detail\": \"30-day plan\"}]"));
        live.findViewById(R.id.live_refresh).performClick();
        AppHost.waitUntil(() -> AppHost.texts(live.getWindow().getDecorView()).contains("Cloud video - 30-day plan"));

        live.findViewById(R.id.live_settings).performClick();
        assertTrue(intercepted("onSettingClick"));
        live.findViewById(R.id.live_alarm).performClick();
        // Only the alarm button should have started an activity here; getNextStartedActivity takes
        // it off the queue, which the assertNull below depends on.
        Intent started = shadowOf((Application) AppHost.context()).getNextStartedActivity();
        assertEquals(DeviceDefenceWarningToneActivity.class.getName(), started.getComponent().getClassName());

        // VIP and mall stop play but start no activity.
        live.findViewById(R.id.live_vip).performClick();
        live.findViewById(R.id.live_mall).performClick();
        waitForState("stopped");
        assertNull(shadowOf((Application) AppHost.context()).getNextStartedActivity());
        assertTrue(intercepted("openVipPreview") && intercepted("openMallTab"));

        live.findViewById(R.id.live_grid).performClick();
        Activity grid = AppHost.openStarted();
        assertTrue(grid instanceof MultiPlayActivity);
        // Backing out of the live page also finishes the grid it opened.
        live.onBackPressed();
        assertTrue(live.isFinishing());
        assertTrue(grid.isFinishing());
    }

    private String statusText() {
        // Child 0 of the status view is its message text and child 1 is its action button.
        return ((TextView) ((android.view.ViewGroup) live.findViewById(R.id.live_status)).getChildAt(0)).getText().toString();
    }

    private void clickStatusButton(int text) {
        Button action = (Button) ((android.view.ViewGroup) live.findViewById(R.id.live_status)).getChildAt(1);
        // Checks the button's label before clicking, so a test that reaches the wrong status fails
        // on the label rather than on a later wait.
        assertEquals(live.getString(text), action.getText().toString());
        action.performClick();
    }

    @Test
    public void aFailedPlayPassesItsCodeOnAndTheStatusViewRetries() throws Exception {
        // The Garage NVR is put offline before opening, so play fails and the state carries error
        // code 121.
        stub.state.getAsJsonObject("deviceStatus").add("N71002345", JsonParser.parseString("{\"online\": 0}"));
        live = DeviceDefenceWarningToneActivityTest.openFromLauncher("Garage", 3);
        waitForState(live.getString(R.string.liveplay_error, 121));
        assertEquals(live.getString(R.string.liveplay_failed, 121), statusText());
        assertEquals(live.getString(R.string.liveplay_play_failed), text(R.id.live_play_info));

        // Back online before the retry, so the retry reaches playing and the status view is
        // hidden.
        stub.state.getAsJsonObject("deviceStatus").getAsJsonObject("N71002345").addProperty("online", 1);
        clickStatusButton(R.string.liveplay_retry);
        waitForState("playing");
        assertFalse(live.findViewById(R.id.live_status).isShown());
    }

    @Test
    public void thePageMovesBetweenTheCamerasOfTheSpaceWithTheNeighboursPreloaded() throws Exception {
        openLive("Garage");
        // Garage is first among its space's cameras, so it has no previous neighbour ("-") and
        // Driveway as the next.
        AppHost.waitUntil(() -> text(R.id.live_neighbours).equals("- | Driveway"));

        live.findViewById(R.id.live_next).performClick();
        // After moving, play restarts on channel 1 of the same NVR and the neighbours flip to
        // "Garage | -".
        waitForState("N71002345-1: playing");
        assertEquals("Driveway", text(R.id.live_camera_name));
        AppHost.waitUntil(() -> text(R.id.live_neighbours).equals("Garage | -"));
    }

    @Test
    public void theStandInStreamReportsDelayVideoSizeOfTheChosenQualityAndDeviceMessages() throws Exception {
        // Seeds one device message of type 1 whose JSON content carries seekTime 5; the state
        // shows it as the alarm time "5".
        stub.state.add("deviceMessages", JsonParser.parseString("{\"C60481237\": [{\"type\": 1, \"content\": \"{\\\"seekTime\\\": 5}\"}]}"));
        live = DeviceDefenceWarningToneActivityTest.openFromLauncher("Front door", 3);
        waitForState(live.getString(R.string.liveplay_alarm_time, "5"));
        assertTrue(text(R.id.live_play_info).matches("Delay \\d+\\.\\d s"));
        View area = live.findViewById(R.id.live_video_area);
        assertTrue(area.getWidth() > 0);
        // The area height follows the stream's size, height = width × 1080 / 1920 in integer
        // maths; for example, a width of 1000 gives 562.
        assertEquals(area.getWidth() * 1080 / 1920, area.getLayoutParams().height);

        live.findViewById(R.id.live_quality).performClick();
        // Quality item 0 switches the stream to 640 × 480, so a width of 1000 gives a height of
        // 750.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AppHost.waitUntil(() -> area.getLayoutParams().height == area.getWidth() * 480 / 640);
        assertTrue(intercepted("onPlayDelay") && intercepted("onVideoSizeChanged") && intercepted("onDeviceMessage"));
    }

    @Test
    public void theVideoPasswordIsAskedAgainUntilTheStreamTakesIt() throws Exception {
        JsonObject status = stub.state.getAsJsonObject("deviceStatus").getAsJsonObject("C60481237");
        status.addProperty("encrypt", 1);
        // The stored password is the MD5 digest of "ABCDEF" as 32 lowercase hex digits; %032x
        // restores leading zeros that BigInteger drops.
        status.addProperty("encryptPwd", String.format("%032x", new BigInteger(1,
                MessageDigest.getInstance("MD5").digest("ABCDEF".getBytes(StandardCharsets.UTF_8)))));
        live = DeviceDefenceWarningToneActivityTest.openFromLauncher("Front door", 3);
        // On the first pass the wait is for the error before any password is given; on the second
        // it is for the rejection of "WRONG". Only "ABCDEF" then lets play start.
        for (String password : new String[]{"WRONG", "ABCDEF"}) {
            waitForState(live.getString(R.string.liveplay_error, 260021));
            clickStatusButton(R.string.liveplay_password);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(dialog).getView()).setText(password);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        waitForState("playing");
    }

    @Test
    public void aCameraChangeAsksTheBatteryAgainAndChannelsSwitchOnTheDevice() throws Exception {
        // Channel 2 (Garage) reports 90% and charging, and channel 1 (Driveway) reports 10%, so
        // each camera shows its own value.
        stub.state.getAsJsonObject("deviceBatteries").add("N71002345", JsonParser.parseString(
                "[{\"channelNo\": 2, \"power\": 90, \"charging\": 1}, {\"channelNo\": 1, \"power\": 10, \"charging\": 0}]"));
        openLive("Garage");
        View battery = live.findViewById(R.id.live_battery);
        AppHost.waitUntil(() -> "90%".contentEquals(battery.getContentDescription()));
        live.findViewById(R.id.live_next).performClick();
        // The battery is hidden right after the camera changes and reappears only once the new
        // channel's level has been fetched.
        assertFalse(battery.isShown());
        AppHost.waitUntil(() -> "10%".contentEquals(battery.getContentDescription()) && battery.isShown());

        live.findViewById(R.id.live_sleep).performClick();
        // Sleep and wake-up send switch commands of type 2 with enable "1" and then "0".
        AppHost.waitUntil(() -> "1".equals(sleepSwitch()));
        live.findViewById(R.id.live_wake_up).performClick();
        AppHost.waitUntil(() -> "0".equals(sleepSwitch()));

        live.findViewById(R.id.live_switch_camera).performClick();
        // Switching camera plays channel 2; item 1 of the channel dialog then returns play to
        // channel 1.
        waitForState("N71002345-2: playing");
        live.findViewById(R.id.live_channel).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitForState("N71002345-1: playing");
        assertTrue(intercepted("onSleepClick") && intercepted("onWakeUpClick") && intercepted("onCameraSwitch") && intercepted("onChannelSwitched"));
    }

    /** The sleep switch that the server last got for the NVR: "1" on, "0" off. */
    private String sleepSwitch() {
        JsonObject controls = stub.state.getAsJsonObject("deviceControls");
        // Null while the stub has no controls, no entry for the NVR, or no switch command yet;
        // waitUntil keeps polling through these.
        JsonObject command = controls == null || !controls.has("N71002345") ? null : controls.getAsJsonObject("N71002345").getAsJsonObject("switch");
        // A switch command of another type also gives null, so only a sleep command ends the wait.
        return command == null || !"2".equals(command.get("type").getAsString()) ? null : command.get("enable").getAsString();
    }

    @Test
    public void thePageRunsItsOtherOperations() throws Exception {
        openLive("Front door");
        AppHost.waitUntil(() -> text(R.id.live_presets).equals(live.getString(R.string.liveplay_presets, "Door, Path")));
        // The play button is disabled while the camera plays.
        assertFalse(live.findViewById(R.id.live_play).isEnabled());
        ((SeekBar) live.findViewById(R.id.live_zoom)).setProgress(5);
        // Zoom progress 5 shows as a 1.5 zoom factor.
        assertEquals(live.getString(R.string.liveplay_zoom, 1.5f), text(R.id.live_state));
        live.findViewById(R.id.live_wide_angle).performClick();
        assertEquals(live.getString(R.string.liveplay_picture_fill), text(R.id.live_state));
        live.findViewById(R.id.live_pause).performClick();
        live.findViewById(R.id.live_resume).performClick();
        for (int id : new int[]{R.id.live_message, R.id.live_cloud, R.id.live_share, R.id.live_album, R.id.live_device_info, R.id.live_help}) {
            live.findViewById(id).performClick();
        }
        // None of the six buttons starts an activity.
        assertNull(shadowOf((Application) AppHost.context()).getNextStartedActivity());

        JsonObject status = stub.state.getAsJsonObject("deviceStatus").getAsJsonObject("C60481237");
        status.addProperty("online", 0);
        live.findViewById(R.id.live_talk).performClick();
        // With the camera offline, talk fails and the status view shows error code 121.
        AppHost.waitUntil(() -> live.getString(R.string.liveplay_operation_failed, 121).equals(statusText()));
        status.addProperty("online", 1);
        clickStatusButton(R.string.liveplay_try_again);
        // Trying again restarts the stream; while it is at "start", moving to the next camera is
        // disabled.
        AppHost.waitUntil(() -> text(R.id.live_state).equals("C60481237-1: start") && !live.findViewById(R.id.live_next).isEnabled());
        live.findViewById(R.id.live_talk).performClick();
        AppHost.waitUntil(() -> live.findViewById(R.id.live_next).isEnabled());

        live.findViewById(R.id.live_rotate).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, live.getRequestedOrientation());
        View player = live.findViewById(R.id.live_player);
        long now = SystemClock.uptimeMillis();
        // A down and up at the same point, 50 ms apart, make a tap on the player, which hides the
        // landscape bar.
        player.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        player.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertFalse(live.findViewById(R.id.live_landscape_bar).isShown());
        live.findViewById(R.id.live_sound_switch).performClick();
        assertEquals(live.getString(R.string.liveplay_sound_state, live.getString(R.string.liveplay_off)), text(R.id.live_state));

        for (String operation : new String[]{"onPauseClick", "onResumeClick", "onMessageClick", "onCloudClick", "onShareClick",
                "onAlbumClick", "onDeviceInfoClick", "onHelpClick", "onPlayStateChanged", "onPositionSelected"}) {
            assertTrue(operation, intercepted(operation));
        }
    }
}
