/*
 * A plain image view with only the attribute-set constructor, so it can be inflated from layout
 * XML but not built from a context alone.
 */
package com.videogo.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view.
 */
public class RoundAngleImageView extends AppCompatImageView {

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
