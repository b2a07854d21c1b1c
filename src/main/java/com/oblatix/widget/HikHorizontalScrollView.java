/*
 * Turns each scroll change into one of three callbacks, judged from the new left offset and the
 * first child's width.
 */
package com.oblatix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/** A horizontal scroll view that tells a listener of each scroll and of reaching either end. */
public class HikHorizontalScrollView extends HorizontalScrollView {

    public interface OnScrollListener1 {
        void onRight();

        void onScroll();

        void onLeft();
    }

    private OnScrollListener1 onScrollListener;

    public HikHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener1 listener) {
        onScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a listener, only the default scrolling runs.
        if (onScrollListener == null) {
            return;
        }
        // The right end is tested first. With a child 2000 wide and a view 720 wide, an offset of
        // 1280 reports onRight. If the child is no wider than the view, every change reports
        // onRight, even at offset 0.
        if (getChildCount() > 0 && l + getWidth() >= getChildAt(0).getWidth()) {
            onScrollListener.onRight();
        } else if (l <= 0) {
            onScrollListener.onLeft();
        } else {
            onScrollListener.onScroll();
        }
    }
}
