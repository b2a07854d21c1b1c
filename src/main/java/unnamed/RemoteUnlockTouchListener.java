/*
 * Shared, stateless touch listener that passes each touch on a view to RemoteUnlockFragment's
 * static handler.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.videogo.liveplay.extention.unlock.RemoteUnlockFragment;

public final class RemoteUnlockTouchListener implements View.OnTouchListener {
    public static final RemoteUnlockTouchListener INSTANCE = new RemoteUnlockTouchListener();

    private RemoteUnlockTouchListener() {
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        RemoteUnlockFragment.handleViewTouch(view, motionEvent);
        // Returning true consumes the event, so the view's own onTouchEvent is not invoked.
        return true;
    }
}
