/*
 * Replaces android.graphics.Movie under Robolectric by decoding GIFs with the JDK's ImageIO.
 * decodeStream reads every frame into an ARGB_8888 Bitmap and records when each frame ends,
 * setTime stores a playback time, and draw paints the frame that covers that time. The frames and
 * ends lists grow together, one entry per frame, so index i in one matches index i in the other.
 */
package com.oblatix.testing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Paint;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.w3c.dom.Node;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;

/**
 * The host's GIF movie (Robolectric has none): decodes the frames with the JDK's GIF reader and
 * draws the frame of the set time.
 */
@Implements(Movie.class)
public class ShadowGifMovie {

    private final List<Bitmap> frames = new ArrayList<>();
    /**
     * Cumulative end time of each frame in milliseconds; for example, frame delays of 10 and 20
     * give 100 and 300.
     */
    private final List<Integer> ends = new ArrayList<>();
    /**
     * Set again from each frame, so width and height end up holding the last frame's size.
     */
    private int width;
    private int height;
    private int time;

    @Implementation
    protected static Movie decodeStream(InputStream is) {
        try {
            ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
            reader.setInput(ImageIO.createImageInputStream(is));
            // The Movie is built by reflection through its constructor that takes a long, and its
            // shadow is then filled in directly.
            Movie movie = ReflectionHelpers.callConstructor(Movie.class, ClassParameter.from(long.class, 1L));
            ShadowGifMovie shadow = Shadow.extract(movie);
            int end = 0;
            for (int i = 0; i < reader.getNumImages(true); i++) {
                BufferedImage image = reader.read(i);
                shadow.width = image.getWidth();
                shadow.height = image.getHeight();
                int[] pixels = image.getRGB(0, 0, shadow.width, shadow.height, null, 0, shadow.width);
                shadow.frames.add(Bitmap.createBitmap(pixels, shadow.width, shadow.height, Bitmap.Config.ARGB_8888));
                // GIF delay times count hundredths of a second, so multiplying by 10 gives
                // milliseconds.
                end += 10 * delay(reader.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0"));
                shadow.ends.add(end);
            }
            return movie;
        } catch (Exception e) {
            // Any failure, such as no GIF reader or an unreadable stream, returns null instead of
            // throwing.
            return null;
        }
    }

    private static int delay(Node node) {
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            if ("GraphicControlExtension".equals(child.getNodeName())) {
                // Only the first GraphicControlExtension child is read; a frame without one adds
                // no time.
                return Integer.parseInt(child.getAttributes().getNamedItem("delayTime").getNodeValue());
            }
        }
        return 0;
    }

    @Implementation
    protected int width() {
        return width;
    }

    @Implementation
    protected int height() {
        return height;
    }

    @Implementation
    protected int duration() {
        // Needs at least one decoded frame; the total length is the last cumulative end.
        return ends.get(ends.size() - 1);
    }

    @Implementation
    protected boolean setTime(int relativeMilliseconds) {
        time = relativeMilliseconds;
        return true;
    }

    @Implementation
    protected void draw(Canvas canvas, float x, float y, Paint paint) {
        int i = 0;
        // With ends 100 and 300, time 50 draws frame 0, time 150 draws frame 1, and time 500 also
        // draws frame 1, because the loop never passes the last index.
        while (i < ends.size() - 1 && time >= ends.get(i)) {
            i++;
        }
        canvas.drawBitmap(frames.get(i), x, y, paint);
    }
}
