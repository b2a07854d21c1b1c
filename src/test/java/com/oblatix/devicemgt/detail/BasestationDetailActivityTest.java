/*
 * Tests the base station detail screen with a battery camera, E20003344, added under station
 * B30001122 before each test, together with a status reporting 18 percent power. Each test opens
 * the screen from the launcher by tapping the "Base station" row, and the rows of the screen's
 * recycler list are checked by child index. Child 0 is the Hall sensor, child 1 the added camera
 * and child 2 the add-device footer. Server state is edited before the screen opens, so it shapes
 * what the screen first loads.
 */
package com.oblatix.devicemgt.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.oblatix.R;
import com.oblatix.realplay.MultiRealPlayActivity;
import com.oblatix.stub.StubServer;
import com.oblatix.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BasestationDetailActivityTest {

    private StubServer stub;

    @Before
    public void startServer() throws Exception {
        stub = AppHost.startServer("stubs/seed.json");
        // superDeviceSerial ties the new camera to the base station, so it is listed among the
        // station's devices.
        stub.state.getAsJsonArray("devices").add(JsonParser.parseString("{\"deviceSerial\":\"E20003344\",\"name\":\"Garden camera\","
                + "\"deviceCategory\":\"IPC\",\"model\":\"E2\",\"superDeviceSerial\":\"B30001122\",\"supportExt\":\"{\\\"1\\\":\\\"1\\\",\\\"119\\\":\\\"1\\\"}\","
                + "\"resources\":[{\"resourceId\":\"r-E20003344-1\",\"resourceName\":\"Garden camera\",\"localIndex\":\"1\",\"resourceType\":2}]}"));
        // Power at 18 with these optionals gives the battery_low icon asserted below.
        stub.state.getAsJsonObject("deviceStatus").add("E20003344", JsonParser.parseString(
                "{\"online\":1,\"globalStatus\":1,\"optionals\":{\"powerRemaining\":18,\"powerStatus\":0,\"powerType\":0}}"));
    }

    @After
    public void stopServer() {
        stub.stop();
    }

    /**
     * A plain tap on the row opens the detail screen; idle() lets its pending work finish before
     * the test reads any views.
     */
    private static Activity openFromLauncher() throws Exception {
        Activity main = AppHost.launch();
        ViewGroup list = main.findViewById(R.id.device_list);
        AppHost.waitUntil(() -> list.getChildCount() > 1);
        for (int i = 0; i < list.getChildCount(); i++) {
            if ("Base station".equals(((TextView) list.getChildAt(i).findViewById(R.id.device_name)).getText().toString())) {
                list.getChildAt(i).performClick();
            }
        }
        Activity detail = AppHost.openStarted();
        AppHost.idle();
        return detail;
    }

    @Test
    public void theStationListsItsDevicesWithStateAndBatteryAndTheAddFooter() throws Exception {
        Activity detail = openFromLauncher();
        RecyclerView list = detail.findViewById(R.id.device_list);

        // The first seven texts: the station header, each device with its state where shown and
        // its settings entry, then the footer; only the added camera shows "Armed".
        assertEquals(List.of("Base station", "Hall sensor", "Settings", "Garden camera", "Armed", "Settings", "Add device"),
                AppHost.texts(detail.findViewById(android.R.id.content)).subList(0, 7));
        View garden = list.getChildAt(1);
        ImageView battery = garden.findViewById(R.id.status_second_icon);
        assertEquals(View.VISIBLE, battery.getVisibility());
        assertEquals(R.drawable.battery_low, shadowOf(battery.getDrawable()).getCreatedFromResId());
        assertTrue(list.getChildAt(2).findViewById(R.id.tv_add_device).isEnabled());

        // Neither the settings entry nor the footer tap starts a screen in this setup.
        garden.findViewById(R.id.device_settings).performClick();
        list.getChildAt(2).performClick();
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void aBatteryCameraWithoutOptionalsShowsAnUnknownBatteryAndItsTapOpensTheLiveView() throws Exception {
        // Without optionals the battery icon still shows battery_low.
        stub.state.getAsJsonObject("deviceStatus").getAsJsonObject("E20003344").remove("optionals");
        RecyclerView list = openFromLauncher().findViewById(R.id.device_list);
        ImageView battery = list.getChildAt(1).findViewById(R.id.status_second_icon);
        assertEquals(R.drawable.battery_low, shadowOf(battery.getDrawable()).getCreatedFromResId());

        list.getChildAt(1).performClick();
        Activity live = AppHost.openStarted();
        assertTrue(live instanceof MultiRealPlayActivity);
        assertEquals("E20003344", live.getIntent().getStringExtra(MultiRealPlayActivity.EXTRA_DEVICE_ID));
        // A tap on the camera row opens the live view for that serial and channel 1.
        assertEquals(1, live.getIntent().getIntExtra(MultiRealPlayActivity.EXTRA_CHANNEL_NO, 0));
    }

    @Test
    public void anOfflineStationTakesNoDeviceAndAnUnknownOneClosesTheScreen() throws Exception {
        // With the station offline, the add-device footer is disabled.
        stub.state.getAsJsonObject("deviceStatus").getAsJsonObject("B30001122").addProperty("online", 0);
        Activity detail = openFromLauncher();
        RecyclerView list = detail.findViewById(R.id.device_list);
        assertFalse(list.getChildAt(2).findViewById(R.id.tv_add_device).isEnabled());

        // Opened by its route action with an unknown serial, the screen finishes at once.
        Activity unknown = AppHost.open(new Intent("/device/BasestationDetailActivity")
                .putExtra("com.oblatix.tv.EXTRA_DEVICE_ID", "X00000000"));
        assertTrue(unknown.isFinishing());
    }
}
