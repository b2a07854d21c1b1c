package com.videogo.widget;

/**
 * Scales the image by the factor zoom over the duration, keeping the point (touchX, touchY)
 * where it is on the screen.
 */
public class ZoomAnimation implements Animation {

    public float zoom;
    public float touchX;
    public float touchY;
    /** Set to take the view's scale and position again as the start. */
    public boolean reset;
    public long elapsedTime;
    public long animationDuration = 200;
    public ZoomAnimationListener listener;

    private float startScale;
    private float startX;
    private float startY;

    @Override
    public boolean update(GestureImageView view, long time) {
        if (reset) {
            reset = false;
            startScale = view.scale;
            startX = view.positionX;
            startY = view.positionY;
        }
        elapsedTime += time;
        float ratio = Math.min(1f, (float) elapsedTime / animationDuration);
        float factor = 1 + (zoom - 1) * ratio;
        if (listener != null) {
            listener.onZoom(startScale * factor, touchX + (startX - touchX) * factor,
                    touchY + (startY - touchY) * factor);
        }
        if (ratio < 1f) {
            return true;
        }
        if (listener != null) {
            listener.onComplete();
        }
        return false;
    }
}
