/*
 * Long-click listener for one message row. It keeps the adapter, the message info and the position
 * from bind time and passes them, with the pressed view, to the adapter's static
 * onMessageLongClick.
 */
package unnamed;

import android.view.View;

import com.videogo.playbackcomponent.component.message.adapter.YsMessageAdapter;
import com.videogo.playerapi.model.message.PlayMsgInfo;

public final class MessageLongClickListener implements View.OnLongClickListener {

    public final YsMessageAdapter ysMessageAdapter;
    public final PlayMsgInfo playMsgInfo;
    public final int position;

    public MessageLongClickListener(YsMessageAdapter ysMessageAdapter, PlayMsgInfo playMsgInfo, int position) {
        this.ysMessageAdapter = ysMessageAdapter;
        this.playMsgInfo = playMsgInfo;
        this.position = position;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        YsMessageAdapter.onMessageLongClick(this.ysMessageAdapter, this.playMsgInfo, this.position, view);
        // True consumes the long press, so the row's click listener does not also fire.
        return true;
    }
}
