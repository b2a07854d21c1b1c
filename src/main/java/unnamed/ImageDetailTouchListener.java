/*
 * Shared, stateless touch listener that forwards each touch on a view to ImageDetailActivity's
 * static handler.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.oblatix.filesmgt.preview.ImageDetailActivity;

public final class ImageDetailTouchListener implements View.OnTouchListener {
    public static final ImageDetailTouchListener INSTANCE = new ImageDetailTouchListener();

    private ImageDetailTouchListener() {
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ImageDetailActivity.handleViewTouch(view, motionEvent);
        // True reports the event as consumed, so the view's own onTouchEvent does not receive it.
        return true;
    }
}
