/*
 * Adds nothing to ProgressBar; its round look comes from the style or attributes its layout gives
 * it.
 */
package com.oblatix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A round progress indicator.
 */
public class CircleProgressBar extends ProgressBar {

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
