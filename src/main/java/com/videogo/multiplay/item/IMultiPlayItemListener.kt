/*
 * Callbacks for a grid window's buttons, set through IMultiPlayItemViewHolder.setItemListener;
 * each is an action returning nothing except getTalkState, which reports a nullable talk state.
 */
package com.videogo.multiplay.item

import com.videogo.play.component.base.item.OperationType

/** What a grid window's buttons do. */
interface IMultiPlayItemListener {

    fun onTalkClick(type: OperationType?)

    fun onStopTalk()

    fun onStop()

    fun onReconnect()

    fun onRefresh()

    fun onSoundClick()

    fun onPrivacyClick()

    fun onSnapshot()

    fun onMute()

    fun onOperation(type: OperationType?)

    fun onPause()

    fun onResume()

    fun onRetry()

    fun getTalkState(): Boolean?
}
