/*
 * Touch listener that keeps a GestureDetector and a ShareDeviceFragment from construction and
 * passes both, with each touched view and event, to ShareDeviceFragment.onShareTouch.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.videogo.liveplay.extention.share.ShareDeviceFragment;

public final class ShareDeviceTouchListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;
    public final ShareDeviceFragment fragment;

    public ShareDeviceTouchListener(GestureDetector gestureDetector, ShareDeviceFragment shareDeviceFragment) {
        this.gestureDetector = gestureDetector;
        this.fragment = shareDeviceFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ShareDeviceFragment.onShareTouch(this.gestureDetector, this.fragment, view, motionEvent);
        // Returning true marks every event as consumed, so the view's own touch handling never
        // sees it, unlike the other touch listeners here that return false.
        return true;
    }
}
