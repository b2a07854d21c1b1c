/*
 * Passes each status-view click callback to delegate with its arguments unchanged. The one
 * exception is onChannelSelected, which has an empty body. A caller can hand this wrapper to
 * anything expecting a PlayItemStatusView.OnStatusClickListener, and channel selections will then
 * never reach delegate.
 */
package com.videogo.liveplay.robot

import com.videogo.liveplay.widget.PlayItemStatusView
import com.videogo.play.component.base.item.OperationType

/**
 * Nothing here posts or queues calls, so delegate runs synchronously on whichever thread raised
 * the click.
 */
class OnStatusClickListenerWrap(val delegate: PlayItemStatusView.OnStatusClickListener) : PlayItemStatusView.OnStatusClickListener{
    override fun onPlayTypeClick(playType: OperationType?) {
        delegate.onPlayTypeClick(playType)
    }

    override fun onRetryClick() {
        delegate.onRetryClick()
    }

    override fun onRefreshClick() {
        delegate.onRefreshClick()
    }

    override fun onUpgradeClick() {
        delegate.onUpgradeClick()
    }

    override fun onSleepWakeClick() {
        delegate.onSleepWakeClick()
    }

    override fun onOfflineHelpClick() {
        delegate.onOfflineHelpClick()
    }

    /**
     * The flag is forwarded exactly as received and is not inverted or stored.
     */
    override fun onSoundToggle(z: Boolean) {
        delegate.onSoundToggle(z)
    }

    override fun onPasswordClick() {
       delegate.onPasswordClick()
    }

    override fun onPrivacyClick() {
        delegate.onPrivacyClick()
    }

    override fun onPlayClick() {
        delegate.onPlayClick()
    }

    override fun onOperationClick(type: OperationType?) {
        delegate.onOperationClick(type)
    }

    override fun onOperationCancel(type: OperationType?) {
        delegate.onOperationCancel(type)
    }

    // Channel selection is intentionally not forwarded.
    override fun onChannelSelected(channelNum: Int) {
    }

}
