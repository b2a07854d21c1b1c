/*
 * Builds the bar in code as a horizontal LinearLayout holding a TextView for the title.
 * addBackButton later puts a back arrow in front of that title.
 */
package com.oblatix.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A screen's title bar: an optional back button and the title.
 */
public class EzTitleBar extends LinearLayout {

    private final TextView mTitle;

    public EzTitleBar(Context context) {
        this(context, null);
    }

    public EzTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        mTitle = new TextView(context);
        // setTextSize with a bare number uses sp, so the title scales with the user's font size.
        mTitle.setTextSize(18);
        addView(mTitle);
    }

    public void setTitle(int resId) {
        mTitle.setText(resId);
    }

    public void addBackButton(OnClickListener listener) {
        ImageView back = new ImageView(getContext());
        back.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        back.setOnClickListener(listener);
        // Index 0 places the arrow before the title; each call adds another arrow.
        addView(back, 0);
    }
}
