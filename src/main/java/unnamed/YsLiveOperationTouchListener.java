/*
 * Touch listener bound to one YsLiveOperationViewHolder; each touch goes, with the view and event,
 * to YsLiveOperationViewHolder.LandscapeView.onLandscapeTouch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.videogo.liveplay.operation.YsLiveOperationViewHolder;

public final class YsLiveOperationTouchListener implements View.OnTouchListener {
    public final YsLiveOperationViewHolder viewHolder;

    public YsLiveOperationTouchListener(YsLiveOperationViewHolder ysLiveOperationViewHolder) {
        this.viewHolder = ysLiveOperationViewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        YsLiveOperationViewHolder.LandscapeView.onLandscapeTouch(this.viewHolder, view, motionEvent);
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
