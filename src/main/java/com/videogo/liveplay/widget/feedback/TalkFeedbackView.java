/*
 * A frame layout whose static handleViewTouch dims the given view to half opacity on press and
 * restores it on release or cancel; moves and other actions leave the opacity as it is.
 */
package com.videogo.liveplay.widget.feedback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class TalkFeedbackView extends FrameLayout {

    public TalkFeedbackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A pressed option dims until it is released. */
    public static void handleViewTouch(TalkFeedbackView feedbackView, View view, MotionEvent event) {
        // Masked, so a second finger's ACTION_POINTER_DOWN or ACTION_POINTER_UP is its own action
        // and changes nothing here.
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            view.setAlpha(0.5f);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            view.setAlpha(1f);
        }
    }
}
