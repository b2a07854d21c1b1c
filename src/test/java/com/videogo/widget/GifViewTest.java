/*
 * Checks that GifView plays a GIF named in its XML attributes, scaled to a 160 x 160 view, and
 * that the paused attribute stops playback. show inflates the view from a built attribute set and
 * lays it out at that exact size, and centre draws it into a bitmap and reads the middle pixel.
 * The NATIVE graphics mode makes drawing produce real pixels, and ShadowGifMovie stands in for the
 * platform's GIF decoding.
 */
package com.videogo.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.oblatix.testing.ShadowGifMovie;
import com.oblatix.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGifMovie.class)
public class GifViewTest {

    private static GifView show(String paused) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The paused value is given as the string that the test passes in, "true" or "false".
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.gif, "@raw/gif_sample")
                .addAttribute(R.attr.paused, paused)
                .build();
        GifView view = new GifView(activity, attrs);
        FrameLayout host = new FrameLayout(activity);
        host.addView(view, new FrameLayout.LayoutParams(160, 160));
        activity.setContentView(host);
        host.measure(View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY));
        host.layout(0, 0, 160, 160);
        return view;
    }

    private static int centre(GifView view) {
        Bitmap bitmap = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The middle pixel, (80, 80), is read so that each frame's colour can be checked wherever
        // the scaled GIF is drawn.
        return bitmap.getPixel(80, 80);
    }

    @Test
    public void playsTheGifScaledToTheViewFrameByFrame() {
        GifView view = show("false");

        assertEquals(160, view.getMeasuredWidth());
        assertEquals(Color.RED, centre(view));
        // After 150 ms the next draw shows the blue frame, and after 100 ms more it is red again.
        SystemClock.sleep(150);
        assertEquals(Color.BLUE, centre(view));
        SystemClock.sleep(100);
        assertEquals(Color.RED, centre(view));
    }

    @Test
    public void aPausedGifStaysOnItsFrame() {
        GifView view = show("true");

        assertEquals(Color.RED, centre(view));
        // With paused set, the same wait leaves the view on its first, red frame.
        SystemClock.sleep(150);
        assertEquals(Color.RED, centre(view));
    }
}
