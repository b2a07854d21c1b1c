package com.oblatix.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps a screen's content above the soft keyboard where the window does not resize for it:
 * the content view takes the height left visible while the keyboard shows.
 */
public class AndroidBug5497Workaround {

    private final View mChild;
    private int mUsableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        mChild = content.getChildAt(0);
        mChild.getViewTreeObserver().addOnGlobalLayoutListener(this::resizeChild);
    }

    private void resizeChild() {
        Rect visible = new Rect();
        mChild.getWindowVisibleDisplayFrame(visible);
        int usableHeight = visible.height();
        if (usableHeight != mUsableHeightPrevious) {
            int fullHeight = mChild.getRootView().getHeight();
            boolean keyboardShown = fullHeight - usableHeight > fullHeight / 4;
            mChild.getLayoutParams().height = keyboardShown ? usableHeight : ViewGroup.LayoutParams.MATCH_PARENT;
            mChild.requestLayout();
            mUsableHeightPrevious = usableHeight;
        }
    }
}
