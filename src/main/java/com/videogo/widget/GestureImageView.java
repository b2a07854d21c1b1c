/*
 * Draws its drawable centred on a movable point at a chosen scale. On layout it works out a fit
 * scale and a fill scale and builds a GestureImageViewTouchListener for that size. Layout also
 * resets the position to the view's centre, and the scale to fill in landscape or to fit
 * otherwise. animationStart clears the previous Animator's running flag before starting a new one.
 * The click listener is held here so that a touch listener built later still receives it.
 */
package com.videogo.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image that the user pans, pinch-zooms, double-taps and flings (see
 * GestureImageViewTouchListener). It draws its drawable centred on (positionX, positionY) at
 * scale; at rest the image fits the view (fills it in landscape).
 */
public class GestureImageView extends ImageView {

    public float scale = 1;
    public float positionX;
    public float positionY;
    /**
     * The view's centre, set on layout together with the starting position.
     */
    public float centerX;
    public float centerY;
    /** 1: a double tap compares the image's height with the fitted one, else its width. */
    public int scaleMode;
    public Animator animator;
    public GestureImageViewTouchListener touchListener;

    private OnClickListener clickListener;

    public GestureImageView(Context context) {
        super(context);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getImageWidth() {
        Drawable drawable = getDrawable();
        return drawable == null ? 0 : drawable.getIntrinsicWidth();
    }

    public int getImageHeight() {
        Drawable drawable = getDrawable();
        return drawable == null ? 0 : drawable.getIntrinsicHeight();
    }

    public boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void animationStart(Animation animation) {
        if (animator != null) {
            animator.running = false;
        }
        animator = new Animator(this, animation);
        animator.start();
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Kept here because the touch listener exists only after the first layout; onLayout passes
        // this listener on when it builds one.
        clickListener = listener;
        if (touchListener != null) {
            touchListener.clickListener = listener;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        int imageWidth = getImageWidth();
        int imageHeight = getImageHeight();
        // Skips an unchanged relayout once a touch listener exists, so the user's zoom and pan
        // survive. It also stops on a zero view size or a drawable without an intrinsic size (a
        // ColorDrawable reports -1), since the ratios below would divide by it.
        if ((!changed && touchListener != null) || width == 0 || height == 0 || imageWidth <= 0 || imageHeight <= 0) {
            return;
        }
        // Example: a 1080x1920 view and a 1920x1080 image give ratios 0.5625 and 1.778. fitScale
        // is 0.5625 (the whole image shows) and fullScreenScale is 1.778 (the view is covered and
        // the image cropped).
        float fitScale = Math.min((float) width / imageWidth, (float) height / imageHeight);
        float fullScreenScale = Math.max((float) width / imageWidth, (float) height / imageHeight);
        centerX = positionX = width / 2f;
        centerY = positionY = height / 2f;
        scale = isLandscape() ? fullScreenScale : fitScale;
        touchListener = new GestureImageViewTouchListener(this, width, height);
        touchListener.fitScale = fitScale;
        touchListener.fullScreenScale = fullScreenScale;
        // The image's size at fit scale; in the example above, 1920*0.5625 = 1080 and 1080*0.5625
        // = 607.5, rounded to 608.
        touchListener.fitWidth = Math.round(imageWidth * fitScale);
        touchListener.fitHeight = Math.round(imageHeight * fitScale);
        touchListener.clickListener = clickListener;
        setOnTouchListener(touchListener);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        int width = getImageWidth();
        int height = getImageHeight();
        canvas.save();
        canvas.translate(positionX, positionY);
        canvas.scale(scale, scale);
        // Bounds are centred on the origin that the canvas moved to the position; width - width/2
        // keeps odd sizes whole, so a width of 5 spans -2 to 3.
        drawable.setBounds(-width / 2, -height / 2, width - width / 2, height - height / 2);
        drawable.draw(canvas);
        canvas.restore();
    }
}
