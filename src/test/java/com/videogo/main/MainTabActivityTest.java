/*
 * Robolectric test of the launcher's device list against the seeded stub. It waits for the last
 * seeded entry, checks the whole list in order, then clicks the base station row and checks the
 * route intent that the click sends.
 */
package com.videogo.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.ViewGroup;

import com.oblatix.R;
import com.oblatix.stub.StubServer;
import com.oblatix.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {

    private StubServer stub;

    @Before
    public void startServer() throws Exception {
        stub = AppHost.startServer("stubs/seed.json");
    }

    @After
    public void stopServer() {
        stub.stop();
    }

    @Test
    public void theLauncherListsTheSeededDevicesInSortOrderAndOpensOne() throws Exception {
        Activity main = AppHost.launch();
        ViewGroup list = main.findViewById(R.id.device_list);
        AppHost.waitUntil(() -> AppHost.texts(list).contains("L80012345 · LAN"));

        // Each device contributes a name text and a detail text, so six devices give these twelve
        // texts in sort order.
        assertEquals(List.of("Garage", "N71002345 · channel 2", "Driveway", "N71002345 · channel 1", "Base station", "B30001122",
                "Front door", "C60481237 · channel 1", "Hall sensor", "D40005566", "NVR-4CH", "L80012345 · LAN"), AppHost.texts(list));

        // Registers an activity for the route action so that the implicit intent resolves in
        // Robolectric's package manager.
        ComponentName page = new ComponentName(main, "com.oblatix.BasestationDetailPage");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(page);
        IntentFilter filter = new IntentFilter("/device/BasestationDetailActivity");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(page, filter);
        // Child 2 is the base station row, the third device in the list.
        list.getChildAt(2).performClick();

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals("/device/BasestationDetailActivity", started.getAction());
        assertEquals("B30001122", started.getStringExtra("com.oblatix.tv.EXTRA_DEVICE_ID"));
    }
}
