/*
 * Turns raw touch events into tap, drag and pinch callbacks for a video view. touch() tracks each
 * gesture in fields reset when the first finger goes down, but the pinch scale is kept across
 * gestures, so a new pinch starts from the last zoom. When double taps are on, a tap waits on a
 * main-looper Handler.
 */
package com.videogo.widget;

import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Reads a video view's gestures: a tap (or a double tap when asked), a one-finger drag in one of
 * four directions (1 left, 2 right, 3 up, 4 down), and a two-finger pinch whose scale is kept
 * within 1 and the limit given with the scale rect. The gesture's end reports how many fingers it
 * used.
 */
public abstract class CustomTouchListener implements View.OnTouchListener {

    private static final int DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean doubleClick;
    /**
     * At 1, the clamp in ACTION_MOVE holds the scale at 1 until setSacaleRect raises the limit.
     */
    private float maxScale = 1f;
    private final RectF rect = new RectF();
    private float scale = 1f;
    private float downX;
    private float downY;
    /**
     * Finger spacing and scale at the moment the second finger went down; a pinch scales relative
     * to these.
     */
    private float downSpacing;
    private float downScale;
    private int touchCount;
    private boolean moved;
    private long lastTapTime;
    /**
     * Posted on a first tap when double taps are on, and removed if a second tap comes in time.
     */
    private final Runnable singleTap = this::onSingleClick;

    public void setDoubleClick(boolean doubleClick) {
        this.doubleClick = doubleClick;
    }

    /** The largest scale, and the area (left, top, right, bottom) that a pinch zooms. */
    public void setSacaleRect(float maxScale, int left, int top, int right, int bottom) {
        this.maxScale = maxScale;
        rect.set(left, top, right, bottom);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return touch(v, event);
    }

    public boolean touch(View v, MotionEvent event) {
        int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                touchCount = 1;
                moved = false;
                onDown(v, event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Keeps the most fingers seen, so a gesture that once used two fingers still
                // reports two at its end after one lifts.
                touchCount = Math.max(touchCount, event.getPointerCount());
                downSpacing = spacing(event);
                downScale = scale;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    // Example: maxScale 4, downScale 1 and spacing growing from 100 to 250 px
                    // gives 2.5; growing from 100 to 500 gives 5, which is clamped to 4. A spacing
                    // under 1 px counts as 1, which avoids dividing by zero.
                    float newScale = Math.max(1f, Math.min(maxScale, downScale * spacing(event) / Math.max(1f, downSpacing)));
                    // dScale is the step from the previous scale, e.g. 2 to 2.5 gives 1.25.
                    // canZoom can refuse a step, which leaves the scale unchanged.
                    if (newScale != scale && canZoom(newScale)) {
                        float dScale = newScale / scale;
                        scale = newScale;
                        onZoom(v, dScale, downSpacing);
                        onZoom(scale);
                        onZoomChange(dScale, new RectF(rect), zoomedRect());
                    }
                    moved = true;
                } else {
                    float dx = event.getX() - downX;
                    float dy = event.getY() - downY;
                    // Once the finger passes the touch slop, every later move is reported, even
                    // one back within the slop.
                    if (moved || Math.abs(dx) > slop || Math.abs(dy) > slop) {
                        moved = true;
                        // The larger offset picks the axis, and ties go horizontal. Example: dx
                        // -30, dy 10 gives 1 (left); dx 5, dy 40 gives 4 (down).
                        int orientation = Math.abs(dx) >= Math.abs(dy) ? (dx < 0 ? 1 : 2) : (dy < 0 ? 3 : 4);
                        if (canDrag(orientation)) {
                            onDrag(orientation, dx, dy);
                        }
                        onMove(v, event);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only a one-finger touch that never moved counts as a tap.
                if (!moved && touchCount == 1) {
                    tap(event);
                }
                onEnd(touchCount);
                break;
            case MotionEvent.ACTION_CANCEL:
                onEnd(touchCount);
                break;
            default:
                break;
        }
        return true;
    }

    private void tap(MotionEvent event) {
        long now = event.getEventTime();
        // A second tap within the system double-tap timeout cancels the pending single tap.
        // Resetting lastTapTime to 0 makes a third tap start afresh.
        if (doubleClick && now - lastTapTime <= DOUBLE_TAP_TIMEOUT) {
            handler.removeCallbacks(singleTap);
            lastTapTime = 0;
            onDoubleClick(event);
        } else if (doubleClick) {
            lastTapTime = now;
            handler.postDelayed(singleTap, DOUBLE_TAP_TIMEOUT);
        } else {
            onSingleClick();
        }
    }

    private RectF zoomedRect() {
        // The centred part of rect that the current scale shows: rect 0,0,400,200 at scale 2 gives
        // 100,50,300,150.
        float w = rect.width() / scale;
        float h = rect.height() / scale;
        return new RectF(rect.centerX() - w / 2, rect.centerY() - h / 2, rect.centerX() + w / 2, rect.centerY() + h / 2);
    }

    private static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    public abstract void onEnd(int touchCount);

    public abstract void onSingleClick();

    public abstract void onDoubleClick(MotionEvent event);

    public abstract void onDown(View view, MotionEvent event);

    public abstract void onZoom(View view, float dScale, float downSpacing);

    public abstract void onMove(View view, MotionEvent event);

    public abstract void onZoom(float scale);

    public abstract void onZoomChange(float dScale, RectF oldRect, RectF newRect);

    public abstract void onDrag(int orientation, float offsetX, float offsetY);

    public abstract boolean canDrag(int orientation);

    public abstract boolean canZoom(float scale);
}
