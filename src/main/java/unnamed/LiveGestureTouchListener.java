/*
 * Touch listener that hands each touch, with its captured GestureDetector, to the live operation
 * view holder's landscape handleGestureTouch.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.videogo.liveplay.operation.YsLiveOperationViewHolder;

public final class LiveGestureTouchListener implements View.OnTouchListener {

    public final GestureDetector gestureDetector;

    public LiveGestureTouchListener(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        YsLiveOperationViewHolder.LandscapeView.handleGestureTouch(this.gestureDetector, view, motionEvent);
        // Returning true consumes the event, so the view's own onTouchEvent is skipped.
        return true;
    }
}
