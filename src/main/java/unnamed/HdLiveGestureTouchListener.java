/*
 * Touch listener that passes each touch, with its captured GestureDetector, to the HD landscape
 * view's static handleGestureTouch.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.videogo.liveplay.operation.hd.HDLiveOperationViewHolder;

public final class HdLiveGestureTouchListener implements View.OnTouchListener {

    public final GestureDetector gestureDetector;

    public HdLiveGestureTouchListener(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        HDLiveOperationViewHolder.LandscapeView.handleGestureTouch(this.gestureDetector, view, motionEvent);
        // Returning true consumes every event, so the touched view's own onTouchEvent never runs.
        return true;
    }
}
