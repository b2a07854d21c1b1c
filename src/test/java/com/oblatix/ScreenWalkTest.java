/*
 * Walks the app by simulated touches from the launcher on a 360 by 740 dp configuration, checking
 * the controls it looks at with shown and tapping others through tap. tap dispatches a real down
 * and up pair to the window at the view's centre and takes the view's click or long-click
 * accessibility event as proof the touch got there. shown uses hit, which follows ViewGroup touch
 * dispatch, to find what a touch at the centre would reach. Each screen is fetched with
 * AppHost.openStarted right after the tap that starts it, so that order must hold.
 */
package com.oblatix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.oblatix.stub.StubServer;
import com.oblatix.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Walks the app by touch from its start on a phone of 360 by 740 dp: the account, a camera's live
 * view and its history panel, a camera's menu and one of its screens, and a LAN device's password
 * dialog. Each control that the walk looks at must have a size, lie on the screen and be the view
 * that a touch on its centre reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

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
    public void everyControlOnTheWayFromTheStartIsShownAndTakesATouch() throws Exception {
        Activity main = AppHost.launch();
        // The device list fills from the stub server; waiting for the LAN row means the rows that
        // row searches exist.
        AppHost.waitUntil(() -> AppHost.texts(main.findViewById(R.id.device_list)).contains("L80012345 · LAN"));

        tap(main.findViewById(R.id.account_mgt), false);
        Activity account = AppHost.openStarted();
        AppHost.waitUntil(() -> account.findViewById(R.id.account_actions).isShown());
        tap(account.findViewById(R.id.account_change_email), false);
        tap(account.findViewById(R.id.account_delete), false);
        tap(account.findViewById(R.id.account_change_phone), false);
        Activity verify = AppHost.openStarted();
        shown(verify.findViewById(R.id.verify_code_input), verify.findViewById(R.id.verify_reget));
        tap(verify.findViewById(R.id.verify_next), false);

        tap(row(main, "Garage"), false);
        Activity live = AppHost.openStarted();
        shown(live.findViewById(R.id.realplay_title_back), live.findViewById(R.id.play_btn), live.findViewById(R.id.sound_btn),
                live.findViewById(R.id.video_level_btn), live.findViewById(R.id.multi_btn), live.findViewById(R.id.rea_play_vertical_screen_btn),
                live.findViewById(R.id.simplify_talk_iv), live.findViewById(R.id.history_record_iv));
        tap(live.findViewById(R.id.realplay_playback_ly), false);
        // The history panel builds its title and loading views later, so the test waits for both
        // before measuring them.
        AppHost.waitUntil(() -> live.findViewById(R.id.tab_time_title) != null && ((ViewGroup) live.findViewById(R.id.history_time_loading_container_layout)).getChildCount() > 0);
        settle();
        ViewGroup loading = live.findViewById(R.id.history_time_loading_container_layout);
        shown(live.findViewById(R.id.face_left_iv), live.findViewById(R.id.tab_time_title), live.findViewById(R.id.face_right_iv), loading.getChildAt(0));

        // A long press on this row is expected to open an AlertDialog whose list is the camera's
        // menu; its first item opens the warning tone screen.
        tap(row(main, "Front door"), true);
        ListView menu = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        tap(menu.getChildAt(0), false);
        Activity tone = AppHost.openStarted();
        shown(tone.findViewById(R.id.short_warningtone_onoff), tone.findViewById(R.id.long_warningtone_onoff), tone.findViewById(R.id.silent_warningtone_onoff));
        tap(tone.findViewById(R.id.long_warningtone_lr), false);

        tap(row(main, "NVR-4CH"), false);
        Dialog password = ShadowDialog.getLatestDialog();
        settle();
        shown(((ViewGroup) password.findViewById(android.R.id.custom)).getChildAt(0));
        tap(password.findViewById(android.R.id.button2), false);
    }

    /**
     * Returns the device list row whose device_name text equals name exactly; a missing row fails
     * the walk with an AssertionError.
     */
    private static View row(Activity main, String name) {
        ViewGroup list = main.findViewById(R.id.device_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.device_name)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Each view has a size, lies within its window and is what a touch on its centre reaches first. */
    private static void shown(View... views) {
        for (View view : views) {
            // Views without an id are named by toString in the failure messages.
            String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
            assertTrue(name + " is not shown", view.isShown());
            assertTrue(name + " has no size: " + view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            View window = view.getRootView();
            // Both corners must fall inside the root view: for a 100 by 40 view at 300,10 in a 360
            // wide window, 300 + 100 exceeds 360 and the check fails.
            assertTrue(name + " lies off the screen at " + at[0] + "," + at[1], at[0] >= 0 && at[1] >= 0
                    && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight());
            View hit = hit(window, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
            // Passes when nothing clickable is under the centre, when the clickable view found
            // lies inside this view, such as its own button, or when this view lies inside it,
            // such as a label in a clickable row.
            assertTrue(name + " is covered by " + hit, hit == null || isWithin(hit, view) || isWithin(view, hit));
        }
    }

    /** The deepest clickable view that the window hands a touch at x, y to, as ViewGroup does: the last child drawn first. */
    private static View hit(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A hidden view, or a point outside the view's box in window coordinates, ends the search
        // in this branch.
        if (!view.isShown() || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried last to first, as the last child is drawn on top; the first
            // branch that yields a clickable view wins.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = hit(group.getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        // A view that is not clickable returns null even when the point is inside it, so the
        // search falls through to earlier siblings or to the parent.
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static boolean isWithin(View view, View ancestor) {
        // Climbs parents while they are Views; the root's parent is not a View, which ends the
        // loop.
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at == ancestor) {
                return true;
            }
        }
        return false;
    }

    /** Touches the view's centre through its window and checks that the touch clicked it. */
    private static void tap(View view, boolean hold) {
        shown(view);
        boolean[] clicked = new boolean[1];
        // performClick and performLongClick send TYPE_VIEW_CLICKED and TYPE_VIEW_LONG_CLICKED, so
        // this delegate records whether the expected kind reached this very view.
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int eventType) {
                clicked[0] |= eventType == (hold ? AccessibilityEvent.TYPE_VIEW_LONG_CLICKED : AccessibilityEvent.TYPE_VIEW_CLICKED);
                super.sendAccessibilityEvent(host, eventType);
            }
        });
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advances the paused main looper's clock between down and up; 800 ms passes the
        // long-press timeout, 50 ms stays a plain tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(hold ? 800 : 50));
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // The click is posted after the up event, so a further 300 ms lets it run before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The delegate is removed before asserting, so no later event on this view is counted.
        view.setAccessibilityDelegate(null);
        assertTrue(view + " was not reached by a touch", clicked[0]);
    }

    /**
     * Twenty rounds of idle and a 50 ms sleep, about a second of real time, so work done off the
     * main thread can post back and be laid out.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            AppHost.idle();
            Thread.sleep(50);
        }
    }
}
