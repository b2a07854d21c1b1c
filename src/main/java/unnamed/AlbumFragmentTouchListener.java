/*
 * Shared, stateless touch listener that passes each touch on a view to MyAlbumDetailFragment's
 * static handler.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.videogo.ui.album.MyAlbumDetailFragment;

public final class AlbumFragmentTouchListener implements View.OnTouchListener {
    public static final AlbumFragmentTouchListener INSTANCE = new AlbumFragmentTouchListener();

    private AlbumFragmentTouchListener() {
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        MyAlbumDetailFragment.handleViewTouch(view, motionEvent);
        // True marks the event as consumed, which keeps it from the view's own onTouchEvent.
        return true;
    }
}
