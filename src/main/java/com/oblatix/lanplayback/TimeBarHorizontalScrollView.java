/*
 * Reports a horizontal scroll view's motion to one listener: each change of the scroll offset, the
 * touch-down that may start a drag, and the moment the view rests after the finger lifts. The rest
 * is found by polling the offset every STOP_CHECK_DELAY milliseconds from the lift until two reads
 * match, since a fling keeps scrolling after the touch ends.
 */
package com.oblatix.lanplayback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * The scroll view of the day's time bar: its listener hears each scroll, the start of a drag, and
 * the stop once the bar rests after the finger left.
 */
public class TimeBarHorizontalScrollView extends HorizontalScrollView {

    public interface TimeScrollBarScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt, HorizontalScrollView hsv);

        void onScrollStart(HorizontalScrollView hsv);

        void onScrollStop(HorizontalScrollView hsv);
    }

    /**
     * Poll period in milliseconds. A stop is reported only when the offset is unchanged over one
     * whole period.
     */
    private static final int STOP_CHECK_DELAY = 100;
    private TimeScrollBarScrollListener listener;
    private int lastScrollX;
    private final Runnable stopCheck = new Runnable() {
        @Override
        public void run() {
            // An equal read means the view stopped, so onScrollStop fires once. Otherwise the new
            // offset is stored and the check is posted again, so it repeats for as long as a fling
            // moves.
            if (getScrollX() == lastScrollX) {
                if (listener != null) {
                    listener.onScrollStop(TimeBarHorizontalScrollView.this);
                }
            } else {
                lastScrollX = getScrollX();
                postDelayed(this, STOP_CHECK_DELAY);
            }
        }
    };

    public TimeBarHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimeScrollBarScrollListener(TimeScrollBarScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A new touch cancels a check still pending from the previous lift, so no stop is
            // reported while the finger is down again.
            removeCallbacks(stopCheck);
            if (listener != null) {
                listener.onScrollStart(this);
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // The offset at lift time is the base of the first comparison; without a fling the
            // stop is reported after 100 ms.
            lastScrollX = getScrollX();
            postDelayed(stopCheck, STOP_CHECK_DELAY);
        }
        // The parent still handles the touch, so scrolling and flinging work as usual.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // This hook also runs for scrolls set from code, so the listener hears those too, not only
        // drags.
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChanged(l, t, oldl, oldt, this);
        }
    }
}
