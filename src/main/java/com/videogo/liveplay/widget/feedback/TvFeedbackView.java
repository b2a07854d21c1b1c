package com.videogo.liveplay.widget.feedback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class TvFeedbackView extends FrameLayout {

    public TvFeedbackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A pressed option dims until it is released. */
    public static void handleViewTouch(TvFeedbackView feedbackView, View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            view.setAlpha(0.5f);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            view.setAlpha(1f);
        }
    }

    /** Once an answer is released the feedback panel closes; the answer's own click still runs. */
    public static void onFeedbackTouch(TvFeedbackView feedbackView, View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            feedbackView.setVisibility(View.GONE);
        }
    }
}
