/*
 * Touch listener bound to one HDLiveOperationViewHolder; each touch is passed, with the view and
 * event, to HDLiveOperationViewHolder.LandscapeView.onLandscapeTouch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.videogo.liveplay.operation.hd.HDLiveOperationViewHolder;

public final class HDLiveOperationTouchListener implements View.OnTouchListener {
    public final HDLiveOperationViewHolder viewHolder;

    public HDLiveOperationTouchListener(HDLiveOperationViewHolder hDLiveOperationViewHolder) {
        this.viewHolder = hDLiveOperationViewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        HDLiveOperationViewHolder.LandscapeView.onLandscapeTouch(this.viewHolder, view, motionEvent);
        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // after the holder's.
        return false;
    }
}
