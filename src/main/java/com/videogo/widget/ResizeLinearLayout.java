package com.videogo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A layout that tells its listener when the soft keyboard shrinks it (pops up) or lets it grow
 * back (hides).
 */
public class ResizeLinearLayout extends LinearLayout {

    public KeyboardPopupListener keyboardPopupListener;

    public ResizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (keyboardPopupListener == null || oldh == 0) {
            return;
        }
        if (oldh - h > oldh / 4) {
            keyboardPopupListener.onKeyboardPopUp();
        } else if (h - oldh > h / 4) {
            keyboardPopupListener.onKeyboardeHide();
        }
    }

    public interface KeyboardPopupListener {
        void onKeyboardPopUp();

        void onKeyboardeHide();
    }
}
