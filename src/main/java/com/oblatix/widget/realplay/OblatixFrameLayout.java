/*
 * Sizes itself from the orientation and the set heights, then measures every child at one cell:
 * the full frame in single mode or a quarter in multi mode. Layout then shows only the children
 * the mode places and hides the rest. Each setter asks for a new layout, so a change takes effect
 * on the next pass.
 */
package com.oblatix.widget.realplay;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * The live view's windows: one window filling the frame (default mode 1) or the first four in a
 * two by two grid (mode 2). In portrait the frame is 16:9 of the width (32:9 for a horizontal
 * panoramic camera) and leaves the operation area below it free.
 */
public class OblatixFrameLayout extends ViewGroup {

    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTI = 2;

    /**
     * Any value other than MODE_MULTI lays out as single mode.
     */
    private int defaultMode = MODE_SINGLE;
    /** The fisheye display mode of the frame; 5 is the panoramic grid. */
    private int fecMode;
    /**
     * Index of the child shown in single mode; if it matches no child, nothing shows.
     */
    private int selectedIndex;
    /**
     * Height kept free below the frame in portrait.
     */
    private int verticalOperationHeight;
    private boolean horizontalMode;

    public OblatixFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getDefaultMode() {
        return defaultMode;
    }

    public void setDefaultMode(int defaultMode) {
        this.defaultMode = defaultMode;
        requestLayout();
    }

    public int getFecMode() {
        return fecMode;
    }

    /** The window that single mode shows. */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        requestLayout();
    }

    public void setVerticalOperationHeight(int verticalOperationHeight) {
        this.verticalOperationHeight = verticalOperationHeight;
        requestLayout();
    }

    public void setHorizontalMode(boolean horizontalMode) {
        this.horizontalMode = horizontalMode;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            int ratioHeight = horizontalMode ? width * 9 / 32 : width * 9 / 16;
            // With no height limit the frame takes its ratio height; otherwise it may use only
            // what is left after the operation area.
            int room = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? ratioHeight : height - verticalOperationHeight;
            // Clamped between the 32:9 height and the ratio height. Width 1080 gives 607 at 16:9;
            // with 1500 available and 600 reserved, room is 900 and the height is 607. With 1300
            // reserved, room is 200 and is raised to the 32:9 height, 303.
            height = Math.max(0, Math.min(ratioHeight, Math.max(room, width * 9 / 32)));
        }
        setMeasuredDimension(width, height);
        // Every child, even one later hidden, is measured at cell size, e.g. 540 by 303 for a 1080
        // by 607 frame in multi mode.
        int cells = defaultMode == MODE_MULTI ? 2 : 1;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width / cells, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height / cells, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children 0 to 3 fill the grid in reading order, so index 3 gets left width / 2 and
            // top height / 2; any further child is hidden.
            if (defaultMode == MODE_MULTI && i < 4) {
                int left = i % 2 * width / 2;
                int top = i / 2 * height / 2;
                child.setVisibility(VISIBLE);
                child.layout(left, top, left + width / 2, top + height / 2);
            } else if (defaultMode != MODE_MULTI && i == selectedIndex) {
                child.setVisibility(VISIBLE);
                child.layout(0, 0, width, height);
            } else {
                // Visibility is reset on each layout, so a child shown elsewhere is hidden again
                // when the current mode leaves it out.
                child.setVisibility(GONE);
            }
        }
    }
}
