package com.oblatix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

/**
 * The history panel below the live view's bars: it holds the day's time bar (the LAN playback
 * fragment), takes the height left below the bars, and slides open and shut.
 */
public class HistoryView extends RelativeLayout {

    /** The panel is shut (the simplified bar shows in its place). */
    public static final int STATUS_HIDE = 70;
    public static final int STATUS_SHOW = 71;

    private int showHeight;
    private int titleHeight;
    private int lastTimeStatus = STATUS_HIDE;

    public HistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowHeight(int showHeight) {
        this.showHeight = showHeight;
    }

    /** The title bar's height, by which the panel may rise over the video at most. */
    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }

    /** Puts the panel in its place below the bars, at the height left there. */
    public void invalidateLayoutParams() {
        LayoutParams params = (LayoutParams) getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        params.height = Math.max(showHeight, titleHeight);
        setLayoutParams(params);
    }

    public void updateHistoryHeight() {
        invalidateLayoutParams();
    }

    public void showAnimation() {
        lastTimeStatus = STATUS_SHOW;
        setVisibility(VISIBLE);
        slide(1f, 0f);
    }

    public void hideAnimation() {
        lastTimeStatus = STATUS_HIDE;
        slide(0f, 1f);
        Animation animation = getAnimation();
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                if (lastTimeStatus == STATUS_HIDE) {
                    setVisibility(GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
    }

    private void slide(float from, float to) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
        animation.setDuration(300);
        startAnimation(animation);
    }

    public int getLastTimeStatus() {
        return lastTimeStatus;
    }

    public boolean isShowing() {
        return lastTimeStatus == STATUS_SHOW;
    }
}
