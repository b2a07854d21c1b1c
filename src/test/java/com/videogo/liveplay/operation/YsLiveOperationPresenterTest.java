package com.videogo.liveplay.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonObject;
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
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class YsLiveOperationPresenterTest {

    private StubServer stub;
    private Activity live;

    @Before
    public void startServer() throws Exception {
        stub = AppHost.startServer("stubs/seed.json");
    }

    @After
    public void stopServer() {
        RxJavaPlugins.reset();
        stub.stop();
    }

    /** The live play page of a camera, from the launcher's camera menu, once the camera plays. */
    private Activity openLive(String camera) throws Exception {
        live = DeviceDefenceWarningToneActivityTest.openFromLauncher(camera, 3);
        waitForState("playing");
        return live;
    }

    private String text(int id) {
        return ((TextView) live.findViewById(id)).getText().toString();
    }

    private void waitForState(String end) throws InterruptedException {
        AppHost.waitUntil(() -> text(R.id.live_state).endsWith(end));
    }

    private static boolean intercepted(String method) {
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
        AppHost.waitUntil(() -> "76%".contentEquals(battery.getContentDescription()));
        EventBus bus = EventBus.getDefault();

        bus.post(new DeviceBatteryStatusEvent("C60481237", 15, false));
        AppHost.idle();
        assertEquals("15%", battery.getContentDescription());
        assertTrue(intercepted("onDeviceBatteryStatusEvent"));

        bus.post(new PreviewBannerExtendEvent(true));
        assertEquals(live.getString(R.string.liveplay_banner_preview), text(R.id.live_banner));
        bus.post(new SchoolBannerEvent(false));
        assertEquals(View.GONE, live.findViewById(R.id.live_banner).getVisibility());

        bus.post(new ChangeScreenEvent(true));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, live.getRequestedOrientation());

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
            assertTrue(handler, intercepted(handler));
        }
    }

    @Test
    public void theTickCountsTheSecondsTheCameraPlays() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        openLive("Front door");

        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        AppHost.idle();
        assertEquals("00:04", text(R.id.live_played_time));

        live.findViewById(R.id.live_stop).performClick();
        waitForState("stopped");
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        AppHost.idle();
        assertEquals("00:04", text(R.id.live_played_time));
        assertTrue(intercepted("startUpdateFlow"));
    }

    @Test
    public void buttonsPushTheirStateToTheView() throws Exception {
        openLive("Front door");
        assertTrue(AppHost.texts(live.getWindow().getDecorView()).contains("Cloud video - 7-day plan, 3 days left"));

        Switch privacy = live.findViewById(R.id.live_privacy);
        View playback = live.findViewById(R.id.live_playback);
        privacy.performClick();
        AppHost.waitUntil(() -> privacy.isChecked() && !playback.isEnabled());
        JsonObject command = stub.state.getAsJsonObject("deviceControls").getAsJsonObject("C60481237").getAsJsonObject("switch");
        assertEquals("1", command.get("enable").getAsString());
        assertEquals(live.getString(R.string.liveplay_privacy_on), statusText());
        clickStatusButton(R.string.liveplay_privacy_off);
        AppHost.waitUntil(() -> !privacy.isChecked() && playback.isEnabled());
        waitForState("playing");

        Button talk = live.findViewById(R.id.live_talk);
        talk.performClick();
        AppHost.waitUntil(() -> talk.getText().toString().equals(live.getString(R.string.liveplay_talking)));
        talk.performClick();
        AppHost.waitUntil(() -> talk.getText().toString().equals(live.getString(R.string.liveplay_talk)));

        stub.state.getAsJsonObject("liveOperations").add("C60481237",
                JsonParser.parseString("[{\"name\": \"Cloud video\", \"detail\": \"30-day plan\"}]"));
        live.findViewById(R.id.live_refresh).performClick();
        AppHost.waitUntil(() -> AppHost.texts(live.getWindow().getDecorView()).contains("Cloud video - 30-day plan"));

        live.findViewById(R.id.live_settings).performClick();
        assertTrue(intercepted("onSettingClick"));
        live.findViewById(R.id.live_alarm).performClick();
        Intent started = shadowOf((Application) AppHost.context()).getNextStartedActivity();
        assertEquals(DeviceDefenceWarningToneActivity.class.getName(), started.getComponent().getClassName());

        live.findViewById(R.id.live_vip).performClick();
        live.findViewById(R.id.live_mall).performClick();
        waitForState("stopped");
        assertNull(shadowOf((Application) AppHost.context()).getNextStartedActivity());
        assertTrue(intercepted("openVipPreview") && intercepted("openMallTab"));

        live.findViewById(R.id.live_grid).performClick();
        Activity grid = AppHost.openStarted();
        assertTrue(grid instanceof MultiPlayActivity);
        live.onBackPressed();
        assertTrue(live.isFinishing());
        assertTrue(grid.isFinishing());
    }

    private String statusText() {
        return ((TextView) ((android.view.ViewGroup) live.findViewById(R.id.live_status)).getChildAt(0)).getText().toString();
    }

    private void clickStatusButton(int text) {
        Button action = (Button) ((android.view.ViewGroup) live.findViewById(R.id.live_status)).getChildAt(1);
        assertEquals(live.getString(text), action.getText().toString());
        action.performClick();
    }

    @Test
    public void aFailedPlayPassesItsCodeOnAndTheStatusViewRetries() throws Exception {
        stub.state.getAsJsonObject("deviceStatus").add("N71002345", JsonParser.parseString("{\"online\": 0}"));
        live = DeviceDefenceWarningToneActivityTest.openFromLauncher("Garage", 3);
        waitForState(live.getString(R.string.liveplay_error, 121));
        assertEquals(live.getString(R.string.liveplay_failed, 121), statusText());

        stub.state.getAsJsonObject("deviceStatus").getAsJsonObject("N71002345").addProperty("online", 1);
        clickStatusButton(R.string.liveplay_retry);
        waitForState("playing");
        assertFalse(live.findViewById(R.id.live_status).isShown());
    }

    @Test
    public void thePageMovesBetweenTheCamerasOfTheSpaceWithTheNeighboursPreloaded() throws Exception {
        openLive("Garage");
        AppHost.waitUntil(() -> text(R.id.live_neighbours).equals("- | Driveway"));

        live.findViewById(R.id.live_next).performClick();
        waitForState("N71002345-1: playing");
        assertEquals("Driveway", text(R.id.live_camera_name));
        AppHost.waitUntil(() -> text(R.id.live_neighbours).equals("Garage | -"));
    }
}
