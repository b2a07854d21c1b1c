/*
 * Drives a pull-to-refresh container holding a scroll view and the history footer with synthetic
 * touch streams under Robolectric, checking how the list scroll and the footer pull share one
 * gesture. The show helper builds and lays out a new hierarchy and stores the container and list
 * in fields that drag and the tests then read, so show must run before drag. The first test
 * scrolls the list to its end, pulls up past the footer to trigger one refresh and then completes
 * it; the second checks that a short pull springs back without refreshing and how showNoMore
 * differs by style.
 */
package com.videogo.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.videogo.widget.pulltorefresh.PullToRefreshBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryPullToRefreshFooterTest {

    /**
     * Set by show and read by drag and the assertions; each show call replaces both with a new
     * hierarchy.
     */
    private PullToRefreshBase refresh;
    private HeaderBounceScrollView list;

    /** A 400 px high list of 600 px content, with the playback history footer below it. */
    private HistoryPullToRefreshFooter show(HistoryPullToRefreshFooter.Style style) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        refresh = new PullToRefreshBase(activity);
        list = new HeaderBounceScrollView(activity);
        LinearLayout content = new LinearLayout(activity);
        // A 600 px child inside a 400 px high list leaves 200 px of scroll range, the list scroll
        // the first test expects once the list reaches its end.
        content.addView(new View(activity), new LinearLayout.LayoutParams(400, 600));
        list.addView(content);
        refresh.addView(list, new FrameLayout.LayoutParams(400, 400));
        HistoryPullToRefreshFooter footer = new HistoryPullToRefreshFooter(activity, style);
        refresh.setFooterLayout(footer);
        activity.setContentView(refresh);
        // Measuring and laying out by hand at 400 by 400 gives every view its size at once, so the
        // scroll limits and the footer height are set before the first touch.
        refresh.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        refresh.layout(0, 0, 400, 400);
        return footer;
    }

    /** A slow drag (no fling) through the given heights. */
    private void drag(float... ys) {
        // All events share the down time t and later events step 300 ms apart, keeping the finger
        // slow enough that the release is not a fling.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, ys[0], 0));
        long time = t;
        for (int i = 1; i < ys.length; i++) {
            time += 300;
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, time, MotionEvent.ACTION_MOVE, 200, ys[i], 0));
        }
        float last = ys[ys.length - 1];
        // One more move at the final height, 300 ms later, means the last movement before the up
        // covers no distance.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, time + 300, MotionEvent.ACTION_MOVE, 200, last, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, time + 600, MotionEvent.ACTION_UP, 200, last, 0));
        // Advancing the main looper by one second lets anything posted on release, such as a
        // spring-back, finish before the caller checks positions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void theListScrollsToItsEndThenPullingUpLoadsMore() {
        HistoryPullToRefreshFooter footer = show(HistoryPullToRefreshFooter.Style.NORMAL);
        List<PullToRefreshBase> refreshed = new ArrayList<>();
        refresh.setOnRefreshListener(refreshed::add);

        // The drag moves up 360 px from 380 to 20, more than the list's 200 px range, yet the list
        // ends at its end and the container stays at 0, so this drag only scrolls the list.
        drag(380, 300, 200, 100, 20);

        assertEquals(200, list.getScrollY());
        assertEquals(0, refresh.getScrollY());
        assertEquals(0, refreshed.size());

        // A new gesture with the list at its end: 20 px and then 10 px more up shows the pull
        // hint, while reaching 100, 200 px from the start, shows the release hint.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 200, 280, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, 200, 270, 0));
        assertEquals("Pull up to load more", footer.hintView.getText().toString());

        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_MOVE, 200, 100, 0));
        assertEquals("Release to load more", footer.hintView.getText().toString());

        // Releasing past the threshold calls the listener once with the container, swaps the hint
        // for the loading layout and holds the container scrolled by exactly the footer height.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 200, 100, 0));
        assertEquals(List.of(refresh), refreshed);
        assertEquals(View.VISIBLE, footer.loadingLayout.getVisibility());
        assertEquals(View.GONE, footer.hintView.getVisibility());
        assertEquals(footer.getHeight(), refresh.getScrollY());

        // Completing the refresh scrolls back to 0; in NORMAL style showNoMore hides the loading
        // layout and the extra hint and shows the no-more text.
        refresh.onRefreshComplete();
        footer.showNoMore();

        assertEquals(0, refresh.getScrollY());
        assertEquals(View.GONE, footer.loadingLayout.getVisibility());
        assertEquals("No more videos", footer.hintView.getText().toString());
        assertEquals(View.GONE, footer.moreHintView.getVisibility());
    }

    @Test
    public void aShortPullSpringsBackAndNoMoreFollowsTheStyle() {
        HistoryPullToRefreshFooter more = show(HistoryPullToRefreshFooter.Style.MORE);
        List<PullToRefreshBase> refreshed = new ArrayList<>();
        refresh.setOnRefreshListener(refreshed::add);
        // This first drag only brings the list to its end, as in the other test.
        drag(380, 300, 200, 100, 20);

        // A 30 px pull stays under the release threshold, so after the settle inside drag the
        // container is back at 0 and no refresh was called.
        drag(300, 280, 270);

        assertEquals(0, refresh.getScrollY());
        assertEquals(0, refreshed.size());
        // MORE style keeps both hint views visible after showNoMore.
        more.showNoMore();
        assertEquals(View.VISIBLE, more.moreHintView.getVisibility());
        assertEquals(View.VISIBLE, more.hintView.getVisibility());

        // A second show replaces the fields with a new hierarchy; EMPTY_NO_MORE hides both hint
        // views after showNoMore.
        HistoryPullToRefreshFooter empty = show(HistoryPullToRefreshFooter.Style.EMPTY_NO_MORE);
        empty.showNoMore();
        assertEquals(View.GONE, empty.hintView.getVisibility());
        assertEquals(View.GONE, empty.moreHintView.getVisibility());
    }
}
