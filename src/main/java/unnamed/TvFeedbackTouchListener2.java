/*
 * Touch listener bound to one TvFeedbackView; each touch is forwarded, with the view and event, to
 * TvFeedbackView.onFeedbackTouch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.videogo.liveplay.widget.feedback.TvFeedbackView;

public final class TvFeedbackTouchListener2 implements View.OnTouchListener {
    public final TvFeedbackView feedbackView;

    public TvFeedbackTouchListener2(TvFeedbackView tvFeedbackView) {
        this.feedbackView = tvFeedbackView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        TvFeedbackView.onFeedbackTouch(this.feedbackView, view, motionEvent);
        // Returning false leaves the event unconsumed, so the view's normal touch handling still
        // runs.
        return false;
    }
}
