package com.videogo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A screen's title bar: back button, title, and an optional button on the right.
 */
public class TitleBar extends LinearLayout {

    private final TextView mTitle;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        mTitle = new TextView(context);
        mTitle.setTextSize(18);
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /** Sets the title. */
    public void setTitle(int resId) {
        mTitle.setText(resId);
    }

    /** Adds the back button. */
    public void addBackButton(View.OnClickListener listener) {
        ImageView back = new ImageView(getContext());
        back.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        back.setOnClickListener(listener);
        addView(back, 0);
    }

    /** Adds a button with this background on the right. */
    public TextView addRightButton(int drawable, View.OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setBackgroundResource(drawable);
        button.setText(android.R.string.ok);
        button.setTextColor(0xFFFFFFFF);
        button.setPadding(16, 8, 16, 8);
        button.setOnClickListener(listener);
        addView(button);
        return button;
    }
}
