/*
 * Lets the user drag up past the end of its list to reveal a footer placed just below its own
 * bottom edge, scrolling the whole layout by half the finger's travel. Touches are intercepted
 * only once an upward move beyond the touch slop begins while the list cannot scroll further down.
 * Letting go with the footer fully shown keeps it in view, marks a refresh and calls the listener;
 * otherwise the layout scrolls back. No new drag starts while refreshing, so onRefreshComplete
 * must end each refresh.
 */
package com.videogo.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds a list (its first child) and a footer LoadingLayout below it: pulling up at the end of
 * the list reveals the footer, and letting go past its height starts a refresh.
 */
public class PullToRefreshBase extends FrameLayout {

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshBase view);
    }

    /**
     * Divides the finger's travel, so a 200 px drag scrolls the layout 100 px.
     */
    private static final float FRICTION = 2f;

    private final int touchSlop;
    private LoadingLayout footer;
    private OnRefreshListener onRefreshListener;
    private float lastY;
    private boolean dragging;
    private boolean refreshing;
    /**
     * pulled tells whether the footer has been given a state during this drag; readyToRelease
     * tells whether the last pull reached the footer's full height.
     */
    private boolean pulled;
    private boolean readyToRelease;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Needed before any pull works: with no footer, onTouchEvent declines the down event and
     * startDrag never starts.
     */
    public void setFooterLayout(LoadingLayout footer) {
        this.footer = footer;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer.reset();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    /** Ends a refresh: the footer goes back to its pull state and out of sight. */
    public void onRefreshComplete() {
        refreshing = false;
        // Scrolling back to zero puts the footer below the visible area again.
        scrollTo(0, 0);
        footer.reset();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (footer != null) {
            int height = bottom - top;
            // Lays the footer out just under the bottom edge, out of view until the layout scrolls
            // up; a height of 800 and a footer of 120 give top 800 and bottom 920.
            footer.layout(0, height, right - left, height + footer.getMeasuredHeight());
        }
    }

    private boolean atEnd() {
        View list = getChildAt(0);
        // If the footer is child 0 there is no list ahead of it, so any pull counts as being at
        // the end.
        return list == footer || !list.canScrollVertically(1);
    }

    private boolean startDrag(MotionEvent event) {
        // Starts only on an upward move (Y falling) of more than the slop since the down event;
        // lastY is then reset so the pull counts from the drag start, not from the down point.
        if (!dragging && !refreshing && footer != null && lastY - event.getY() > touchSlop && atEnd()) {
            dragging = true;
            lastY = event.getY();
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            // A new gesture clears any drag and records its start; returning false leaves the down
            // event to the children.
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDrag(event);
            default:
                // Up and cancel are kept only while a drag is running.
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Claiming the down event when a footer exists keeps the following moves coming
                // here when no child took them.
                return footer != null;
            case MotionEvent.ACTION_MOVE:
                if (startDrag(event)) {
                    // Clamped at zero, so moving back below the start just hides the footer.
                    pull(Math.max(0, (lastY - event.getY()) / FRICTION));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void pull(float distance) {
        int height = footer.getHeight();
        scrollTo(0, Math.round(distance));
        // onPull receives the shown fraction of the footer; a height of zero (not yet laid out)
        // gives 0 instead of a division by zero.
        footer.onPull(height == 0 ? 0 : distance / height);
        boolean ready = distance >= height;
        // The footer hears a state only on the first pull of a drag or when the distance crosses
        // its height, not on every move.
        if (!pulled || ready != readyToRelease) {
            pulled = true;
            readyToRelease = ready;
            if (ready) {
                footer.releaseToRefresh();
            } else {
                footer.pullToRefresh();
            }
        }
    }

    private void release() {
        pulled = false;
        if (readyToRelease) {
            readyToRelease = false;
            refreshing = true;
            // Holds the footer fully in view while the refresh runs.
            scrollTo(0, footer.getHeight());
            footer.refreshing();
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh(this);
            }
        } else {
            scrollTo(0, 0);
            footer.reset();
        }
    }
}
