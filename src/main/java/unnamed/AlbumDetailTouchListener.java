/*
 * Shared, stateless touch listener that hands every touch on a view to MyAlbumDetailFragmentNew's
 * static handler.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.videogo.ui.album.MyAlbumDetailFragmentNew;

public final class AlbumDetailTouchListener implements View.OnTouchListener {
    public static final AlbumDetailTouchListener INSTANCE = new AlbumDetailTouchListener();

    private AlbumDetailTouchListener() {
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        MyAlbumDetailFragmentNew.handleViewTouch(view, motionEvent);
        // Returning true consumes the event, so the view's own onTouchEvent is not called.
        return true;
    }
}
