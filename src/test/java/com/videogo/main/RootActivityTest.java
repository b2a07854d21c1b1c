/*
 * Robolectric tests of app-wide helpers: the stored locale applied to launched screens, AppCompat
 * night mode applied by ContextUtils, and ActivityCommonUtils' list of open activities. The
 * default night mode is static, so followTheSystem restores it after each test.
 */
package com.videogo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;

import com.oblatix.stub.StubServer;
import com.oblatix.testing.AppHost;
import com.oblatix.util.ActivityCommonUtils;
import com.oblatix.util.ContextUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RootActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void followTheSystem() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void screensFromTheLauncherOnOpenInTheStoredLanguageAndAreListed() throws Exception {
        // Committed synchronously before the launch, so the stored locale is already on disk when
        // the app reads it.
        app.getSharedPreferences("local_info", Context.MODE_PRIVATE).edit().putString("system_locale", "de_DE").commit();
        StubServer stub = AppHost.startServer("stubs/seed.json");
        try {
            Activity launcher = AppHost.launch();

            assertEquals("de", launcher.getResources().getConfiguration().getLocales().get(0).getLanguage());
            assertEquals("DE", launcher.getResources().getConfiguration().getLocales().get(0).getCountry());
            ActivityCommonUtils.removeAllActivities();
            assertTrue(launcher.isFinishing());
        } finally {
            stub.stop();
        }
    }

    @Test
    public void contextsTakeTheAppsNightMode() {
        // While night mode follows the system, attachBaseContext returns the very context passed
        // in.
        assertEquals(app, ContextUtils.Companion.attachBaseContext(app));

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        Context night = ContextUtils.Companion.attachBaseContext(app);

        // With night mode forced on, the returned context's resources report the night UI mode.
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                night.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    @Test
    public void openScreensAreListedUntilDestroyedAndCanAllBeFinished() {
        // The returned list is read again after each step. The comparison is against a copy taken
        // first, so activities already listed from earlier work do not break it.
        List<Activity> open = ActivityCommonUtils.INSTANCE.getActivities();
        List<Activity> before = new ArrayList<>(open);
        ActivityController<RootActivity> first = Robolectric.buildActivity(RootActivity.class).setup();
        ActivityController<RootActivity> second = Robolectric.buildActivity(RootActivity.class).setup();

        before.add(first.get());
        before.add(second.get());
        assertEquals(before, open);

        // An activity leaves the list only on destroy.
        first.pause().stop().destroy();
        before.remove(first.get());
        assertEquals(before, open);

        ActivityCommonUtils.removeAllActivities();
        // removeAllActivities finishes the second activity, but it stays listed until it is
        // destroyed.
        assertTrue(second.get().isFinishing());
        second.pause().stop().destroy();
        assertFalse(open.contains(second.get()));
    }
}
