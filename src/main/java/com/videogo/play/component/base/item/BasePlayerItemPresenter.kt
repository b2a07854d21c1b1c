/*
 * Drives one camera's live stream through its PlayerView and runs the operations beside it,
 * reporting each outcome to subclasses through the abstract on… callbacks. bind must come first:
 * it stops any earlier camera, points the view at the new camera's source and registers this
 * object as the view's listener, so the view's status changes arrive in onStatusChange and become
 * PlayStatus reports. connect, pause, resume, stop and retry move the stream, and isPaused tells
 * resume whether to resume or start again. Talk runs on its own intercom controller, recording is
 * tracked from the view's callbacks, and device switches go to the server off the main thread.
 */
package com.videogo.play.component.base.item

import android.content.Context
import com.cydalin.PlayerManager
import com.cydalin.stream.StreamStatus
import com.cydalin.stream.controller.IIntercomController
import com.cydalin.stream.listener.LimitHandler
import com.cydalin.stream.listener.PlayAdditionalInfo
import com.cydalin.stream.listener.PlayListener
import com.cydalin.stream.listener.StreamListener
import com.cydalin.stream.source.IntercomSource
import com.cydalin.stream.source.RealPlaySource
import com.cydalin.stream.view.PlayerView
import com.oblatix.devicemgr.model.filter.DeviceSwitchType
import com.oblatix.playerdata_oblatix.PlayDataInfo
import com.videogo.device.DeviceManager
import com.videogo.midware.ext.CaptureCallback
import com.videogo.midware.ext.StartRecordCallback
import com.videogo.playerapi.PlayApiManager
import com.videogo.util.GenerateFilePath
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Plays one camera's live view in its player view and runs the camera's operations: sound, talk,
 * snapshot, recording and the device switches. Subclasses tell their view what happens.
 */
abstract class BasePlayerItemPresenter(protected val context: Context, protected val playerView: PlayerView) :
    PlayerItemContract.ItemPresenter, PlayListener {

    /**
     * Null until bind; each operation that needs the camera returns early while it is null.
     */
    private var dataHolder: PlayerItemDataHolder? = null
    /**
     * Non-null from startTalk until its stream reports Stop, so non-null means a talk is running.
     */
    private var intercom: IIntercomController? = null
    /**
     * The latest device-switch request; it is disposed when a newer one starts, so only the newest
     * result is reported.
     */
    private var switching: Disposable? = null
    /** Paused by the user: the stream holds its picture and the camera doesn't count as playing. */
    var isPaused = false
        private set
    /**
     * Kept across streams: connect applies it to each new play.
     */
    var isSoundOpen = true
        private set
    /**
     * Becomes true only when the view confirms the recording started, and false again in
     * onRecordStop.
     */
    var isRecording = false
        private set

    override fun getDataHolder(): PlayerItemDataHolder? = dataHolder

    /** The camera this presenter plays from now on; the one before stops. */
    fun bind(dataHolder: PlayerItemDataHolder) {
        // Stopping first ends the earlier camera's stream and talk before the source changes.
        stop()
        this.dataHolder = dataHolder
        (dataHolder.playDataInfo as PlayDataInfo?)?.let { playerView.setSource(RealPlaySource(it)) }
        playerView.setControllerListener(this)
    }

    /** Plays the camera now. */
    fun connect() {
        isPaused = false
        playerView.start(null)
        // Sound is applied after start, so each new stream follows the kept sound setting.
        playerView.setSoundOpen(isSoundOpen)
    }

    fun stop() {
        // Clearing the pause flag here means a later resume starts the camera through
        // playIfAllowed instead of resuming.
        isPaused = false
        stopTalk()
        playerView.stop()
    }

    fun pause() {
        isPaused = true
        playerView.pause()
    }

    /** Goes on after a pause, or plays a stopped camera when it may play by itself. */
    fun resume() {
        // After pause, this resumes the view; after stop, the status is Stop and playIfAllowed
        // runs; while loading or playing, nothing happens.
        if (isPaused) {
            isPaused = false
            playerView.resume()
        } else if (playerView.status is StreamStatus.Stop) {
            playIfAllowed()
        }
    }

    /**
     * Subclasses override this to decide whether the camera may play by itself; the base version
     * always connects.
     */
    protected open fun playIfAllowed() {
        connect()
    }

    fun retry() {
        stop()
        playIfAllowed()
    }

    /** Reads the camera's data again; plays it again when forced or not playing. */
    fun refresh(force: Boolean) {
        val holder = dataHolder ?: return
        // Rebinding stops the stream and sets the source from freshly read play data, so the
        // camera has to be played again afterwards.
        bind(holder)
        // force true always connects; otherwise the subclass's playIfAllowed decides.
        if (force) connect() else playIfAllowed()
    }

    /**
     * The pause flag is checked as well as the status, so a paused camera counts as not playing.
     */
    fun isPlaying(): Boolean = !isPaused && playerView.status === StreamStatus.Doing

    /**
     * Null when no camera is bound; otherwise true while a talk controller exists.
     */
    fun isTalking(): Boolean? = dataHolder?.let { intercom != null }

    fun mute() {
        // Flips the sound: open becomes closed and closed becomes open, and the subclass is told.
        setSound(!isSoundOpen)
    }

    private fun setSound(open: Boolean) {
        isSoundOpen = open
        playerView.setSoundOpen(open)
        onSoundChanged(open)
    }

    /** Talk and the camera's sound don't go together: the sound goes off first. */
    fun prepareTalk() {
        // When the sound is already off, nothing changes.
        if (isSoundOpen) setSound(false)
    }

    fun startOperation(type: OperationType) {
        // TALK starts talk here without prepareTalk; SWITCH does nothing, since a switch needs its
        // type and value through performOperation.
        when (type) {
            OperationType.TALK -> startTalk()
            OperationType.RECORD -> startRecord()
            OperationType.CAPTURE -> snapshot()
            OperationType.SWITCH -> {}
        }
    }

    /** Ends the operation when it runs, else starts it. */
    fun handleOperation(type: OperationType?) {
        when (type) {
            // A running talk is stopped; otherwise the sound is turned off first and then talk
            // starts.
            OperationType.TALK -> if (intercom != null) stopTalk() else {
                prepareTalk()
                startTalk()
            }
            OperationType.RECORD -> if (isRecording) stopRecord() else startRecord()
            else -> type?.let { startOperation(it) }
        }
    }

    /** Turns the device's privacy mode or the camera's sound on or off. */
    fun performOperation(type: Int, open: Boolean) {
        // OPERATION_PRIVACY goes to the server, OPERATION_SOUND stays local, and any other code is
        // ignored.
        when (type) {
            OPERATION_PRIVACY -> setDeviceSwitch(DeviceSwitchType.PRIVACY, open)
            OPERATION_SOUND -> setSound(open)
        }
    }

    /**
     * Sets a switch of the device through the server, then keeps it in the device's local status;
     * privacy stops the video. Subclasses set it on the camera's data holder.
     */
    fun setDeviceSwitch(type: DeviceSwitchType, enable: Boolean) {
        val holder = dataHolder ?: return
        switching?.dispose()
        // The server call and the local status update both run on an IO thread, and an exception
        // from either goes to the error handler.
        switching = Completable.fromAction {
            PlayApiManager.INSTANCE.playApiInfo.deviceControlRemote
                .switchStatus(holder.deviceSerial, if (enable) 1 else 0, type.type, holder.channelNo)
            // The local status is written only after the server call returns without throwing; an
            // unknown device is skipped.
            DeviceManager.getInstance().getDeviceInfoExById(holder.deviceSerial)?.setSwitchStatus(type, enable)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            if (type == DeviceSwitchType.PRIVACY) {
                // Privacy on stops the video; privacy off plays it again directly, without asking
                // playIfAllowed.
                if (enable) stop() else connect()
            }
            onSwitchChanged(type, enable)
        }, { onOperationStatus(OperationType.SWITCH, OperationStatus.FAIL, 0) })
    }

    fun snapshot() {
        val holder = dataHolder ?: return
        val file = GenerateFilePath.newMediaPath(null, (holder.playDataInfo as PlayDataInfo?)?.cameraInfoEx, false) + ".jpg"
        playerView.capture(file, object : CaptureCallback(context, holder.playDataInfo as PlayDataInfo?, playerView) {
            override fun onError(errorCode: Int) {
                onOperationStatus(OperationType.CAPTURE, OperationStatus.FAIL, errorCode)
            }

            // Success hands the saved path to the subclass; failure reports CAPTURE FAIL with the
            // view's error code.
            override fun onPostResult(path: String) {
                onCaptured(path)
            }
        })
    }

    private fun startRecord() {
        val holder = dataHolder ?: return
        val path = GenerateFilePath.newMediaPath(null, (holder.playDataInfo as PlayDataInfo?)?.cameraInfoEx, false) + ".mp4"
        playerView.startRecord(path, null, GenerateFilePath.withoutExtension(path) + ".jpg",
            object : StartRecordCallback(context, holder.playDataInfo as PlayDataInfo?, playerView) {
                override fun onError(errorCode: Int) {
                    onOperationStatus(OperationType.RECORD, OperationStatus.FAIL, errorCode)
                }

                override fun onPostResult(result: Triple<String, String, String>) {
                    // The flag turns true only here, after the view reports the start, not when
                    // startRecord is called.
                    isRecording = true
                    onOperationStatus(OperationType.RECORD, OperationStatus.START, 0)
                }
            })
    }

    fun stopRecord() {
        // isRecording stays true until the view calls onRecordStop.
        playerView.stopRecord()
    }

    private fun startTalk() {
        val holder = dataHolder ?: return
        // A second call while a controller exists does nothing.
        if (intercom != null) return
        val deviceInfo = DeviceManager.getInstance().getDeviceInfoExById(holder.deviceSerial)
        val talk = PlayerManager.intercom(IntercomSource(deviceInfo, (holder.playDataInfo as PlayDataInfo?)?.cameraInfoEx))
        // Stored before start, so status callbacks that arrive during start pass the identity
        // check below.
        intercom = talk
        talk.setControllerListener(object : StreamListener {
            override fun onStatusChange(oldStatus: StreamStatus, newStatus: StreamStatus) {
                // Events from a controller that has since been replaced are ignored.
                if (intercom !== talk) return
                when {
                    newStatus === StreamStatus.Doing -> onOperationStatus(OperationType.TALK, OperationStatus.START, 0)
                    newStatus is StreamStatus.Stop -> {
                        // Cleared before reporting, so the subclass already sees isTalking false
                        // and can start talk again; byError picks FAIL over STOP, with the
                        // stream's error code.
                        intercom = null
                        onOperationStatus(OperationType.TALK,
                            if (newStatus.byError) OperationStatus.FAIL else OperationStatus.STOP, newStatus.errorCode)
                    }
                }
            }

            override fun onStreamLimit(battery: Boolean, limitTime: Int, countDown: Int, handler: LimitHandler, first: Boolean, index: Int) {
            }

            override fun onStreamLimitReset(index: Int) {
            }
        })
        talk.start()
    }

    fun stopTalk() {
        // This only asks the controller to stop; intercom is cleared when its Stop status arrives.
        intercom?.stop()
    }

    override fun onStatusChange(oldStatus: StreamStatus, newStatus: StreamStatus) {
        // Maps the view's stream status to PlayStatus; other statuses are not reported.
        when (newStatus) {
            is StreamStatus.Load -> {
                onPlayStatus(PlayStatus.LOADING, 0)
                // A progress listener is added for each Load status received, feeding
                // onLoadProgress.
                newStatus.addProgressListener { onLoadProgress(it) }
            }
            StreamStatus.Doing -> onPlayStatus(PlayStatus.PLAYING, 0)
            is StreamStatus.Stop -> onPlayStatus(if (newStatus.byError) PlayStatus.FAILED else PlayStatus.STOPPED, newStatus.errorCode)
        }
    }

    /**
     * Called by the view when recording ends.
     */
    override fun onRecordStop() {
        isRecording = false
        onOperationStatus(OperationType.RECORD, OperationStatus.STOP, 0)
    }

    /**
     * This callback and the ones below are left empty by this presenter.
     */
    override fun onStreamLimit(battery: Boolean, limitTime: Int, countDown: Int, handler: LimitHandler, first: Boolean, index: Int) {
    }

    override fun onStreamLimitReset(index: Int) {
    }

    override fun onZoomScale(regionNum: Int, scale: Float) {
    }

    override fun onPlayDelay(delayTime: Float) {
    }

    override fun onPlayAdditionalInfo(info: PlayAdditionalInfo) {
    }

    override fun onCaptureOnStop(filePath: String) {
    }

    override fun onRecordComplete(psFilePath: String?, mp4FilePath: String?, picturePath: String) {
    }

    override fun onSeekStart(seekTime: Long) {
    }

    override fun onSeekStop(result: Int) {
    }

    override fun onVideoSizeChange(width: Int, height: Int) {
    }

    override fun onStreamFetchTypeChange(streamFetchType: Int) {
    }

    override fun onCloudIFrameChange() {
    }

    override fun onPlayDisplay(data: ByteArray, width: Int, height: Int) {
    }

    protected abstract fun onPlayStatus(status: PlayStatus, errorCode: Int)

    protected open fun onLoadProgress(progress: Int) {
    }

    protected abstract fun onOperationStatus(type: OperationType, status: OperationStatus, errorCode: Int)

    protected abstract fun onCaptured(path: String)

    protected abstract fun onSoundChanged(open: Boolean)

    protected abstract fun onSwitchChanged(type: DeviceSwitchType, enable: Boolean)

    companion object {
        // The codes that performOperation accepts; any other value is ignored.
        const val OPERATION_PRIVACY = 7
        const val OPERATION_SOUND = 21
    }
}
