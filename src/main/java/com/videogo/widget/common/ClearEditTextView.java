/*
 * A text input that adds nothing to AppCompatEditText except the attribute-set constructor needed
 * for XML inflation.
 */
package com.videogo.widget.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A text entry.
 */
public class ClearEditTextView extends AppCompatEditText {

    public ClearEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
