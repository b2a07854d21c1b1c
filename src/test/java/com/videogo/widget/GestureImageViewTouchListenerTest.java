/*
 * Checks GestureImageView's handling of pinch, pan, fling, double-tap and tap, using a laid-out
 * view and synthetic MotionEvents. touch builds one multi-pointer event from x,y pairs and
 * dispatches it to the view. pass advances the main looper so that delayed work, such as fling
 * motion and tap confirmation, gets to run. Each test reads the view's public scale and position
 * fields, where position is the image centre in view pixels.
 */
package com.videogo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GestureImageViewTouchListenerTest {

    private GestureImageView image;

    /** An 800 x 400 image in a 400 x 400 view: it fits at scale 0.5, centred on (200, 200). */
    @Before
    public void showImage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        image = new GestureImageView(activity);
        image.setImageDrawable(new BitmapDrawable(activity.getResources(),
                Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888)));
        FrameLayout host = new FrameLayout(activity);
        host.addView(image, new FrameLayout.LayoutParams(400, 400));
        activity.setContentView(host);
        // Layout gives the view its 400 x 400 bounds directly, so the tests do not wait for a
        // window layout pass.
        host.measure(0, 0);
        host.layout(0, 0, 400, 400);
    }

    private void touch(long downTime, long time, int action, float... xy) {
        // xy holds one x,y pair per pointer, and pointer ids are given in order from 0.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // Every other field of the event is fixed: no meta or button state, precision 1, and
        // device, edge flags, source and flags all 0.
        image.dispatchTouchEvent(MotionEvent.obtain(downTime, time, action, count, properties, coords,
                0, 0, 1, 1, 0, 0, 0, 0));
    }

    private static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Two fingers 100 px apart around the centre spread to 200 px, and let go. */
    private void pinchToDouble() {
        long t = SystemClock.uptimeMillis();
        touch(t, t, MotionEvent.ACTION_DOWN, 150, 200);
        // The pointer index goes in the action's index bits, so this marks pointer 1 going down.
        touch(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150, 200, 250, 200);
        touch(t, t + 20, MotionEvent.ACTION_MOVE, 150, 200, 250, 200);
        // The spread from 100 to 200 px doubles the fitted scale of 0.5 to 1.
        touch(t, t + 300, MotionEvent.ACTION_MOVE, 100, 200, 300, 200);
        touch(t, t + 600, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 300, 200);
        touch(t, t + 610, MotionEvent.ACTION_UP, 100, 200);
        // Idling lets any delayed callback from the gesture finish before the next assert.
        pass(1000);
    }

    private void doubleTap(float x, float y) {
        long t = SystemClock.uptimeMillis();
        touch(t, t, MotionEvent.ACTION_DOWN, x, y);
        touch(t, t + 50, MotionEvent.ACTION_UP, x, y);
        // The second tap comes 150 ms after the first, close enough to count as a double tap.
        touch(t + 150, t + 150, MotionEvent.ACTION_DOWN, x, y);
        touch(t + 150, t + 200, MotionEvent.ACTION_UP, x, y);
        pass(1000);
    }

    @Test
    public void pinchZoomsThenOneFingerPansWithinTheImage() {
        pinchToDouble();

        assertEquals(1f, image.scale, 0.001f);

        long t = SystemClock.uptimeMillis();
        touch(t, t, MotionEvent.ACTION_DOWN, 200, 200);
        touch(t, t + 300, MotionEvent.ACTION_MOVE, 150, 230);
        // At scale 1, moving the finger 50 px left moves the centre from 200 to 150.
        assertEquals(150f, image.positionX, 0.001f);
        // The 30 px move down is ignored because the image, 400 px high at scale 1, exactly fills
        // the 400 px view height.
        assertEquals(200f, image.positionY, 0.001f);

        touch(t, t + 600, MotionEvent.ACTION_MOVE, -500, 230);
        touch(t, t + 900, MotionEvent.ACTION_UP, -500, 230);
        // The image is 800 px wide at scale 1, so its centre cannot go below 400 - 400 = 0 without
        // showing a gap on the right; the drag to -500 is clamped there.
        assertEquals(0f, image.positionX, 0.001f);
    }

    @Test
    public void aFlingKeepsTheImageMovingAfterTheFingerLeaves() {
        pinchToDouble();

        long t = SystemClock.uptimeMillis();
        touch(t, t, MotionEvent.ACTION_DOWN, 300, 200);
        touch(t, t + 10, MotionEvent.ACTION_MOVE, 280, 200);
        touch(t, t + 20, MotionEvent.ACTION_MOVE, 260, 200);
        touch(t, t + 30, MotionEvent.ACTION_UP, 260, 200);
        // Two 20 px steps drag the centre from 200 to 160 before the finger lifts.
        assertEquals(160f, image.positionX, 0.001f);

        pass(1000);

        // A second of looper time lets the fling keep moving until it stops at the clamp of 0.
        assertEquals(0f, image.positionX, 0.001f);
    }

    @Test
    public void doubleTapZoomsAboutTheTapAndBackAndATapClicks() {
        List<View> clicked = new ArrayList<>();
        image.setOnClickListener(clicked::add);
        // This mode is set before the double taps are sent.
        image.scaleMode = 1;

        doubleTap(100, 200);

        assertEquals(1f, image.scale, 0.001f);
        // The tap at x 100 is 100 px left of the centre, which is 200 image pixels at scale 0.5;
        // keeping that point under the tap at scale 1 puts the centre at 100 + 200 = 300.
        assertEquals(300f, image.positionX, 0.001f);
        assertEquals(200f, image.positionY, 0.001f);

        doubleTap(100, 200);

        assertEquals(0.5f, image.scale, 0.001f);
        assertEquals(200f, image.positionX, 0.001f);
        // Neither double tap counts as a click.
        assertEquals(0, clicked.size());

        long t = SystemClock.uptimeMillis();
        touch(t, t, MotionEvent.ACTION_DOWN, 200, 200);
        touch(t, t + 50, MotionEvent.ACTION_UP, 200, 200);
        // The single tap only becomes a click once the wait has passed, which is why the count is
        // checked after it.
        pass(1000);

        assertEquals(1, clicked.size());
        assertSame(image, clicked.get(0));
    }
}
