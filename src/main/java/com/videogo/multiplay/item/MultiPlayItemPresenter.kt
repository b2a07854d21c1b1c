/*
 * Turns the base presenter's callbacks into view calls: play status becomes progress, a refresh,
 * failure text or a cleared view, and operation, capture, sound and privacy changes become short
 * hints. The talking flag lives in the grid's shared operation data holder, set by this window's
 * talk status and read by canTalk, so one window talking blocks the others.
 */
package com.videogo.multiplay.item

import android.content.Context
import com.cydalin.stream.view.PlayerView
import com.oblatix.devicemgr.model.filter.DeviceSwitchType
import com.videogo.mutilplay.R
import com.videogo.play.component.base.item.BasePlayerItemPresenter
import com.videogo.play.component.base.item.OperationStatus
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.item.PlayStatus
import com.videogo.play.component.base.operation.PlayerOperationDataHolder

/**
 * Plays one grid window's camera and tells the window what happens. A camera on the grid's black
 * list does not play by itself: the window asks first. One window of the grid talks at a time: the
 * grid's data holder keeps whether one talks.
 */
class MultiPlayItemPresenter(
    context: Context,
    playerView: PlayerView,
    private val view: IMultiPlayItemContract.IView<IMultiPlayItemContract.IPresenter?>,
    private val blackListed: Boolean,
    private val operationDataHolder: PlayerOperationDataHolder<*>
) : BasePlayerItemPresenter(context, playerView), IMultiPlayItemContract.IPresenter {

    /** The window's first play: a camera on the black list waits to be asked for. */
    fun start() {
        // Called from the adapter's bind; a black-listed camera only shows a notice here and plays
        // only through playIfAllowed.
        if (blackListed) {
            view.showFailure(context.getString(R.string.multiplay_black_list), 0)
        } else {
            connect()
        }
    }

    /**
     * False while any window sharing this data holder is talking.
     */
    override fun canTalk(): Boolean = !operationDataHolder.isTalking

    override fun playIfAllowed() {
        // Here a black-listed camera gets the dialog that asks, not the notice start shows.
        if (blackListed) view.showBlackListDialog() else connect()
    }

    override fun onPlayStatus(status: PlayStatus, errorCode: Int) {
        when (status) {
            // Loading resets the bar to 0 of 100 before the progress callbacks move it.
            PlayStatus.LOADING -> view.setProgress(0, 100)
            PlayStatus.PLAYING -> view.refreshView()
            // The error code both fills the failure text and goes to the view as tipsId.
            PlayStatus.FAILED -> view.showFailure(context.getString(R.string.multiplay_play_failed, errorCode), errorCode)
            PlayStatus.STOPPED -> view.clearView()
        }
    }

    override fun onLoadProgress(progress: Int) {
        view.setProgress(progress, 100)
    }

    override fun onOperationStatus(type: OperationType, status: OperationStatus, errorCode: Int) {
        // Any talk status other than START, FAIL included, clears the shared flag.
        if (type == OperationType.TALK) operationDataHolder.setTalking(status == OperationStatus.START)
        // FAIL is tested first, so a failed talk shows the failure text with its code; other
        // operations that did not fail return before any hint.
        val text = when {
            status == OperationStatus.FAIL -> context.getString(R.string.multiplay_operation_failed, errorCode)
            type == OperationType.TALK -> context.getString(if (status == OperationStatus.START) R.string.multiplay_talking else R.string.multiplay_talk_ended)
            else -> return
        }
        view.showHint(text, true, false)
    }

    override fun onCaptured(path: String) {
        view.showHint(context.getString(R.string.multiplay_captured, path), true, false)
    }

    override fun onSoundChanged(open: Boolean) {
        view.showHint(context.getString(if (open) R.string.multiplay_sound_on else R.string.multiplay_muted), true, false)
    }

    override fun onSwitchChanged(type: DeviceSwitchType, enable: Boolean) {
        // Only the privacy switch is handled; other switch types change nothing.
        if (type == DeviceSwitchType.PRIVACY) {
            // A missing data holder skips the flag, but the hint still shows.
            getDataHolder()?.isSwitchOn = enable
            view.showHint(context.getString(if (enable) R.string.multiplay_privacy_on else R.string.multiplay_privacy_off), true, false)
        }
    }
}
