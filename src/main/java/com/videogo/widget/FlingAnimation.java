package com.videogo.widget;

/** Moves the image at the fling's velocity (pixels per second), slowing each step until it stops. */
public class FlingAnimation implements Animation {

    public float velocityX;
    public float velocityY;
    public float factor = 0.9f;
    public float threshold = 20;
    public FlingAnimationListener listener;

    @Override
    public boolean update(GestureImageView view, long time) {
        float seconds = time / 1000f;
        float dx = velocityX * seconds;
        float dy = velocityY * seconds;
        velocityX *= factor;
        velocityY *= factor;
        if (listener != null) {
            listener.onMove(dx, dy);
        }
        return Math.abs(velocityX) > threshold || Math.abs(velocityY) > threshold;
    }
}
