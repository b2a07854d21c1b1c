/*
 * Lists what the multi-play operation screen's holder must offer: an adapter and a listener to
 * wire in, window count, selection and lookup, mute, record and sound toggles, visibility of the
 * title, toolbar and operation controls, and key handling.
 */
package com.videogo.multiplay.operation

import android.view.KeyEvent
import android.view.View
import com.videogo.multiplay.adapter.MultiPlayAdapter
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.operation.PlayerOperationViewHolder

interface IMultiPlayOperationViewHolder : PlayerOperationViewHolder {

    fun setAdapter(adapter: MultiPlayAdapter)

    fun setListener(listener: IMultiPlayOperationListener)

    fun setWindowCount(count: Int)

    fun setWindowSelected(operationPosition: Int, selected: Boolean)

    fun setOperation(type: OperationType)

    fun setWindowIndexValue(index: Int)

    fun getWindowView(windowIndex: Int): View

    fun setMuted(muted: Boolean)

    fun setRecordEnabled(enabled: Boolean)

    fun setSoundEnabled(enabled: Boolean)

    fun isPlaying(): Boolean

    fun isFullScreen(): Boolean

    fun hideOperations()

    fun hideToolbar()

    fun clearWindows()

    fun setControlsVisible(showTitle: Boolean, showToolbar: Boolean, showOperations: Boolean)

    /**
     * Sets the three buttons' enabled states in one call.
     */
    fun setButtonsEnabled(muteEnabled: Boolean, talkEnabled: Boolean, recordEnabled: Boolean)

    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean
}
