package com.videogo.liveplay.item

import android.content.Context
import android.widget.Toast
import com.cydalin.stream.view.PlayerView
import com.oblatix.R
import com.oblatix.devicemgr.model.filter.DeviceSwitchType
import com.videogo.liveplay.operation.YsLiveOperationPresenter
import com.videogo.liveplay.robot.OnStatusClickListenerWrap
import com.videogo.liveplay.widget.PlayItemStatusView
import com.videogo.play.component.base.item.BasePlayerItemPresenter
import com.videogo.play.component.base.item.OperationStatus
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.item.PlayStatus

/**
 * Plays the live play page's current camera; tells the page's presenter what happens and shows it
 * on the status view over the video, whose clicks come back here.
 */
class YsLiveItemPresenter(
    context: Context,
    playerView: PlayerView,
    private val statusView: PlayItemStatusView,
    private val presenter: YsLiveOperationPresenter
) : BasePlayerItemPresenter(context, playerView), YsLiveItemContract.Presenter, PlayItemStatusView.OnStatusClickListener {

    private var status = PlayStatus.STOPPED

    init {
        statusView.onStatusClickListener = OnStatusClickListenerWrap(this)
    }

    override fun dataHolder() = getDataHolder()

    override fun reload() {
        refresh(true)
    }

    override fun onRetryClick() {
        retry()
    }

    override fun onPlayClick() {
        connect()
    }

    override fun onPrivacyClick() {
        performOperation(OPERATION_PRIVACY, false)
    }

    override fun onPlayStatus(status: PlayStatus, errorCode: Int) {
        this.status = status
        showStatus(errorCode)
        presenter.onPlayStatusChanged(this, status, 0)
        presenter.onPlayingChanged(this, status == PlayStatus.PLAYING)
        if (status == PlayStatus.FAILED) {
            presenter.onPlayFailed(this)
            presenter.onPlayError(errorCode)
        }
    }

    private fun showStatus(errorCode: Int) {
        val text = when (status) {
            PlayStatus.LOADING -> context.getString(R.string.liveplay_loading)
            PlayStatus.FAILED -> context.getString(R.string.liveplay_failed, errorCode)
            else -> null
        }
        statusView.setStatus(status, getDataHolder()?.isSwitchOn == true,
            if (getDataHolder()?.isSwitchOn == true) context.getString(R.string.liveplay_privacy_on) else text)
    }

    override fun onOperationStatus(type: OperationType, status: OperationStatus, errorCode: Int) {
        when (type) {
            OperationType.TALK -> presenter.onTalkChanged(this, status == OperationStatus.START, errorCode)
            OperationType.RECORD -> presenter.onRecordChanged(this, status == OperationStatus.START, errorCode)
            else -> {}
        }
        if (status != OperationStatus.START) {
            presenter.onOperationFinished(this, status, errorCode)
        }
    }

    override fun onCaptured(path: String) {
        Toast.makeText(context, context.getString(R.string.liveplay_captured, path), Toast.LENGTH_SHORT).show()
    }

    override fun onSoundChanged(open: Boolean) {
        val holder = getDataHolder() ?: return
        presenter.onLiveStatusChanged(holder.deviceSerial, holder.channelNo, open)
    }

    override fun onSwitchChanged(type: DeviceSwitchType, enable: Boolean) {
        if (type == DeviceSwitchType.PRIVACY) {
            presenter.updateSwitchState(enable)
            showStatus(0)
        }
    }
}
