/*
 * Turns the player callbacks of BasePlayerItemPresenter into calls on YsLiveOperationPresenter,
 * which builds this item and forwards the page's buttons back into it. The last play status and
 * error code are kept here because the status view is redrawn on more than a new status: also
 * after an operation click and after a privacy change. Talk and record states go to the presenter,
 * so the page can lock camera changes while either runs.
 */
package com.videogo.liveplay.item

import android.app.AlertDialog
import android.content.Context
import android.text.InputType
import android.widget.EditText
import android.widget.Toast
import com.cydalin.stream.listener.PlayAdditionalInfo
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
 * on the status view over the video, whose clicks come back here (a refused video password asks
 * for the password, a failed operation offers to run it again).
 */
class YsLiveItemPresenter(
    context: Context,
    playerView: PlayerView,
    private val statusView: PlayItemStatusView,
    private val presenter: YsLiveOperationPresenter
) : BasePlayerItemPresenter(context, playerView), YsLiveItemContract.Presenter, PlayItemStatusView.OnStatusClickListener {

    /**
     * Read by showStatus; only onPlayStatus changes these two.
     */
    private var status = PlayStatus.STOPPED
    private var errorCode = 0

    init {
        // Clicks on the status view reach the click methods below through
        // OnStatusClickListenerWrap.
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
        presenter.onPrivacyClick()
    }

    /**
     * Redraws the status from the kept error code. YsLiveOperationPresenter then hands the type to
     * handleOperation so the operation runs again.
     */
    override fun onOperationClick(type: OperationType?) {
        showStatus(errorCode)
        presenter.onOperationClick(type)
    }

    override fun onPasswordClick() {
        // Without a bound camera no dialog opens.
        val holder = getDataHolder() ?: return
        val password = EditText(context)
        // The text class with the password variation hides the typed characters.
        password.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        // On confirm, the presenter stores the password on the device and posts
        // DeviceDecryptEvent; its handler retries the current camera if it is that device. Cancel
        // only closes the dialog.
        AlertDialog.Builder(context).setTitle(R.string.liveplay_password).setView(password)
            .setPositiveButton(R.string.confirm) { _, _ -> presenter.onPasswordEntered(holder.deviceSerial, holder.channelNo, password.text.toString()) }
            .setNegativeButton(R.string.cancel, null).show()
    }

    override fun onPlayStatus(status: PlayStatus, errorCode: Int) {
        // The previous status is read before it is overwritten, since onPlayStateChanged gets its
        // ordinal. Status and code are stored before showStatus runs, because it reads the fields.
        val preState = this.status
        this.status = status
        this.errorCode = errorCode
        showStatus(errorCode)
        presenter.onPlayStatusChanged(this, status, 0)
        presenter.onPlayStateChanged(preState.ordinal)
        // Sent on every status, so each reported PLAYING makes the presenter call onPlayStarted
        // again.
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
        // Privacy on replaces the text. The last argument is true only for a failed play with
        // PASSWORD_ERROR, e.g. FAILED with 260021, which is the flag the status view gets for the
        // password prompt.
        statusView.setStatus(status, getDataHolder()?.isSwitchOn == true,
            if (getDataHolder()?.isSwitchOn == true) context.getString(R.string.liveplay_privacy_on) else text,
            status == PlayStatus.FAILED && errorCode == PASSWORD_ERROR)
    }

    override fun onOperationStatus(type: OperationType, status: OperationStatus, errorCode: Int) {
        getDataHolder()?.let { presenter.statusListener?.onOperationStatusChanged(it.deviceSerial, it.channelNo, status) }
        // isTalking may be null, which counts as not talking; camera changes stay locked while
        // talking or recording.
        presenter.onChangeEnabled(isTalking() != true && !isRecording)
        if (status == OperationStatus.FAIL) {
            statusView.showOperation(type, context.getString(R.string.liveplay_operation_failed, errorCode))
        }
        // Only talk and record keep state in the presenter: the holder's talking flag and the
        // bar's recording mark.
        when (type) {
            OperationType.TALK -> presenter.onTalkChanged(this, status == OperationStatus.START, errorCode)
            OperationType.RECORD -> presenter.onRecordChanged(this, status == OperationStatus.START, errorCode)
            else -> {}
        }
        // Every status but START counts as finished, failures included.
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

    override fun onPlayDelay(delayTime: Float) {
        presenter.onPlayDelay(delayTime)
    }

    override fun onVideoSizeChange(width: Int, height: Int) {
        presenter.onVideoSizeChanged(width.toFloat(), height.toFloat())
    }

    override fun onPlayAdditionalInfo(info: PlayAdditionalInfo) {
        // Channel 0 is sent when no camera is bound.
        presenter.onDeviceMessage(info.type, info.content, getDataHolder()?.channelNo ?: 0)
    }

    override fun onSwitchChanged(type: DeviceSwitchType, enable: Boolean) {
        // Other switches are ignored. The redraw with code 0 shows or clears the privacy text.
        if (type == DeviceSwitchType.PRIVACY) {
            presenter.updateSwitchState(enable)
            showStatus(0)
        }
    }

    companion object {
        /** The stream's answer to a missing or wrong video password. */
        const val PASSWORD_ERROR = 260021
    }
}
