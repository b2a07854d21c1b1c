/*
 * Subclass of ScrollView whose measure and touch overrides only delegate to ScrollView, so it
 * scrolls exactly like its parent. bounceState starts at the completion constant and is not
 * changed here.
 */
package com.videogo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 头部回弹的scrollView
 */
public class HeaderBounceScrollView extends ScrollView {
    /**
     * Class name, suitable as a log tag.
     */
    public static final String TAG = HeaderBounceScrollView.class.getSimpleName();

    /** 回弹状态 */
    public int bounceState = BOUNCE_STATE_COMPLETION;

    /** 回弹状态：完成 */
    private static final int BOUNCE_STATE_COMPLETION = 1;

    public HeaderBounceScrollView(Context context) {
        this(context, null);
    }

    public HeaderBounceScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderBounceScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Returns ScrollView's own consumption result unchanged.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }
}
