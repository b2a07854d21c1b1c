/*
 * Places a HikGuideView of 480 by 800 pixels in a plain activity and records each position that it
 * reports through onItemAreaListener. swipe() sends a down event, five moves and an up event at
 * mid-height, then waits for rotationThread and drains the main looper so that the snap has
 * finished before the rotation and paints are read. The assertions show the angle as -90 degrees
 * per page after page 1, so pages 2, 3 and 4 sit at -90, -180 and -270.
 */
package com.oblatix.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HikGuideViewTest {

    private HikGuideView guide;
    private final List<Integer> pages = new ArrayList<>();

    @Before
    public void showGuide() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        guide = new HikGuideView(activity);
        FrameLayout host = new FrameLayout(activity);
        host.addView(guide, new FrameLayout.LayoutParams(480, 800));
        activity.setContentView(host);
        // Exact 480x800 layout params give the guide that size even under an unspecified measure
        // spec.
        host.measure(0, 0);
        host.layout(0, 0, 480, 800);
        guide.setOnRotationClickListener(new HikGuideView.OnRotationClickListener() {
            @Override
            public void onLeftComputerListener() {
            }

            @Override
            public void onRightComputerListener() {
            }

            @Override
            public void onItemAreaListener(int position) {
                pages.add(position);
            }
        });
    }

    /** Swipes across the guide at one height and lets go, then lets the snap animation run. */
    private void swipe(float fromX, float toX) throws InterruptedException {
        long down = SystemClock.uptimeMillis();
        // y = 400 is the vertical middle of the 800 pixel view.
        guide.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, 400, 0));
        for (int i = 1; i <= 5; i++) {
            // For 400 to 100 the moves land at 340, 280, 220, 160 and 100, ten milliseconds apart,
            // and the up event follows 60 ms after the down.
            float x = fromX + (toX - fromX) * i / 5;
            guide.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE, x, 400, 0));
        }
        guide.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, toX, 400, 0));
        // The join has to come before idle, or the looper could be drained before the animation
        // thread has finished.
        guide.rotationThread.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void draggingTheWheelSnapsToTheNextPageWithItsColour() throws Exception {
        // A leftward drag of 300 pixels turns the wheel to the next page, 2, and brings its colour
        // and full text alpha.
        swipe(400, 100);

        assertEquals(-90f, guide.rotationDegree, 0.01f);
        assertEquals(List.of(2), pages);
        assertColour(HikGuideView.PAGE_TWO_COLORS, guide.colorPaint.getColor());
        assertEquals(255, guide.text2Paint.getAlpha(), 1);

        swipe(460, 20);

        assertEquals(-180f, guide.rotationDegree, 0.01f);
        assertEquals(List.of(2, 3), pages);
        assertColour(HikGuideView.PAGE_THREE_COLORS, guide.colorPaint.getColor());
    }

    @Test
    public void aShortDragSnapsBackAndATapKeepsThePage() throws Exception {
        guide.setSelectPosition(4);
        // A rightward drag of 50 pixels is too short to change page, so the wheel returns to -270
        // and still reports 4.
        swipe(200, 250);

        assertEquals(-270f, guide.rotationDegree, 0.01f);
        assertEquals(List.of(4), pages);

        // A rightward drag of 200 pixels moves back one page, to 3.
        swipe(100, 300);

        assertEquals(-180f, guide.rotationDegree, 0.01f);
        assertEquals(List.of(4, 3), pages);

        guide.setSelectPosition(2);
        // A tap with no movement keeps page 2 at exactly -90, still reports it, and shows that
        // page's colour.
        swipe(240, 240);

        assertEquals(-90f, guide.rotationDegree, 0f);
        assertEquals(List.of(4, 3, 2), pages);
        assertEquals(Color.rgb(56, 177, 222), guide.colorPaint.getColor());
    }

    private static void assertColour(int[] rgb, int colour) {
        // Each channel may differ by one unit.
        assertEquals(rgb[0], Color.red(colour), 1);
        assertEquals(rgb[1], Color.green(colour), 1);
        assertEquals(rgb[2], Color.blue(colour), 1);
    }
}
