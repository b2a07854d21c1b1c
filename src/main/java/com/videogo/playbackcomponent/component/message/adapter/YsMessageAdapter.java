/*
 * Forwards a message's long click, with the message and its position, to the listener set on the
 * adapter.
 */
package com.videogo.playbackcomponent.component.message.adapter;

import android.view.View;

import com.videogo.playerapi.model.message.PlayMsgInfo;

public class YsMessageAdapter {

    public interface OnMessageLongClickListener {
        void onMessageLongClick(PlayMsgInfo message, int position);
    }

    public OnMessageLongClickListener longClickListener;

    /**
     * Static, with the adapter passed in; when no listener is set, the click is dropped.
     */
    public static void onMessageLongClick(YsMessageAdapter adapter, PlayMsgInfo message, int position, View view) {
        if (adapter.longClickListener != null) {
            adapter.longClickListener.onMessageLongClick(message, position);
        }
    }
}
