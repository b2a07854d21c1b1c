/*
 * Routes long presses on album cells to one listener. Both static helpers forward the same
 * position, task and image, so a download task's cell and a file's cell reach the same callback.
 */
package com.videogo.ui.album.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.videogo.local.download.TaskBean;
import com.videogo.local.filesmgt.Image;

public class MyAlbumAdapter {

    public interface OnAlbumItemClickListener {
        void onItemLongClick(int position, TaskBean taskBean, Image image);
    }

    public static class AlbumViewHolder extends RecyclerView.ViewHolder {

        public AlbumViewHolder(View itemView) {
            super(itemView);
        }

        /** Long press on a download task's cell. */
        public static void handleLongClick(AlbumViewHolder holder, OnAlbumItemClickListener listener, int position, TaskBean taskBean, Image image, View view) {
            // With no listener set, the press is dropped; nothing else in the holder reacts to it.
            if (listener != null) {
                listener.onItemLongClick(position, taskBean, image);
            }
        }

        /** Long press on a file's cell. */
        public static void handleItemLongClick(AlbumViewHolder holder, OnAlbumItemClickListener listener, int position, TaskBean taskBean, Image image, View view) {
            if (listener != null) {
                listener.onItemLongClick(position, taskBean, image);
            }
        }
    }
}
