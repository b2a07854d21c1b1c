/*
 * Touch listener holding one TV feedback view, which it passes with each touch to TvFeedbackView's
 * static handleViewTouch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.videogo.liveplay.widget.feedback.TvFeedbackView;

public final class TvFeedbackTouchListener implements View.OnTouchListener {

    public final TvFeedbackView tvFeedbackView;

    public TvFeedbackTouchListener(TvFeedbackView tvFeedbackView) {
        this.tvFeedbackView = tvFeedbackView;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        TvFeedbackView.handleViewTouch(this.tvFeedbackView, view, motionEvent);
        // False leaves the event unconsumed, so the view's own touch handling continues
        // afterwards.
        return false;
    }
}
