package com.oblatix.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Holds the phone or email entry of an account.
 */
public class AccountSelectView extends LinearLayout {

    public AccountSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
