/*
 * Touch listener holding one talk feedback view, which it passes with each touch to
 * TalkFeedbackView's static handleViewTouch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.videogo.liveplay.widget.feedback.TalkFeedbackView;

public final class TalkFeedbackTouchListener implements View.OnTouchListener {

    public final TalkFeedbackView talkFeedbackView;

    public TalkFeedbackTouchListener(TalkFeedbackView talkFeedbackView) {
        this.talkFeedbackView = talkFeedbackView;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        TalkFeedbackView.handleViewTouch(this.talkFeedbackView, view, motionEvent);
        // Returning false leaves the event unconsumed, so the touched view's own onTouchEvent
        // still runs.
        return false;
    }
}
