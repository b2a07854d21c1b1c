/*
 * Long-click listener with the same captured state as AlbumItemLongClickListener. It sends the
 * holder, callback, position, task and image with the pressed view to the holder's static
 * handleItemLongClick.
 */
package unnamed;

import android.view.View;

import com.videogo.local.download.TaskBean;
import com.videogo.local.filesmgt.Image;
import com.videogo.ui.album.adapter.MyAlbumAdapter;

public final class AlbumItemLongClickListenerB implements View.OnLongClickListener {

    /**
     * These values are fixed at construction and do not follow later rebinding of the holder.
     */
    public final MyAlbumAdapter.AlbumViewHolder albumViewHolder;
    public final MyAlbumAdapter.OnAlbumItemClickListener onAlbumItemClickListener;
    public final int position;
    public final TaskBean taskBean;
    public final Image image;

    public AlbumItemLongClickListenerB(MyAlbumAdapter.AlbumViewHolder albumViewHolder, MyAlbumAdapter.OnAlbumItemClickListener onAlbumItemClickListener, int position, TaskBean taskBean, Image image) {
        this.albumViewHolder = albumViewHolder;
        this.onAlbumItemClickListener = onAlbumItemClickListener;
        this.position = position;
        this.taskBean = taskBean;
        this.image = image;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        MyAlbumAdapter.AlbumViewHolder.handleItemLongClick(this.albumViewHolder, this.onAlbumItemClickListener, this.position, this.taskBean, this.image, view);
        // Returning true consumes the long press, so the view does not also perform a click.
        return true;
    }
}
