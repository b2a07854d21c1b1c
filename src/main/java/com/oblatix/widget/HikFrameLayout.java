package com.oblatix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame of the live view: a window with its screen index, or an overlay of one whose showing
 * and hiding (with the message it shows) a listener hears.
 */
public class HikFrameLayout extends FrameLayout {

    public interface OnVisibleChangeListener {
        void onVisibleChangeListener(int visibility, String msg, boolean isNeedPlayVoice);
    }

    private int screenIndex;
    private OnVisibleChangeListener onVisibleChangeListener;

    public HikFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getScreenIndex() {
        return screenIndex;
    }

    public void setScreenIndex(int screenIndex) {
        this.screenIndex = screenIndex;
    }

    public void setOnVisibleChangeListener(OnVisibleChangeListener listener) {
        onVisibleChangeListener = listener;
    }

    /** Shows or hides the frame and tells the listener, with the message it shows. */
    public void setVisibility(int visibility, String msg, boolean isNeedPlayVoice) {
        super.setVisibility(visibility);
        if (onVisibleChangeListener != null) {
            onVisibleChangeListener.onVisibleChangeListener(visibility, msg, isNeedPlayVoice);
        }
    }
}
