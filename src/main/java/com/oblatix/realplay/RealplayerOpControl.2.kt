package com.oblatix.realplay

import android.content.pm.ActivityInfo
import android.os.Message
import android.view.View
import android.widget.Button
import com.oblatix.R
import com.oblatix.devicemgr.data.datasource.StatusInfoRepository
import com.oblatix.devicemgr.model.filter.DeviceStatusInfo
import com.oblatix.devicemgr.model.filter.DeviceSwitchType
import com.oblatix.util.DeviceBatteryDisplayUtil
import com.oblatix.widget.realplay.QualityPopupWindow
import com.oblatix.widget.realplay.QualitySelectWindow
import com.oblatix.widget.realplay.SimpleTalkPopupWindow
import com.oblatix.widget.realplay.TalkPopupWindow
import com.videogo.camera.CameraAbility
import com.videogo.device.DeviceModel
import com.videogo.device.LanDeviceManage
import com.videogo.pre.model.device.EZDeviceInfoExt
import com.videogo.util.LocalInfo
import com.videogo.util.Utils
import com.videogo.widget.WaitDialog
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Forwards the multi-play screen's clicks, touches and PTZ direction events to RealPlayerControl,
 * and turns the results it reports back into UI updates and messages.
 */
class RealplayerOpControl(
    var mContext: MultiRealPlayActivity,
    var mRealPlayerControl: RealPlayerControl,
    var mRealPlayPtzFragment: RealPlayPtzFragment?,
    var isLan: Boolean
) : View.OnClickListener, RealPlayerControl.OnPlayStatusChangeListener, View.OnTouchListener,
    PtzControlCircle.onDirectionListener {

    lateinit var realAlarmButton: Button
    lateinit var mVericalTalkBtn: Button
    lateinit var ptzControlCircle: PtzControlCircle
    lateinit var mHorizontalSoundBtn: Button
    lateinit var mHorizontalPlayBtn: Button
    lateinit var realFecBtn: Button
    lateinit var multiFrameBtn: Button


    var mPrivacyOnEvent: PrivacyOnEvent? = null

    var mWaitDialog: WaitDialog? = null
    var mPopupWindow: QualityPopupWindow? = null
    var mSelectWindow: QualitySelectWindow? = null
    var mTalkPopupWindow: TalkPopupWindow? = null
    var mSimpleTalkPopupWindow: SimpleTalkPopupWindow? = null

    /**
     * Returns -1 when device or camera info is missing, the camera is offline or the device has no
     * battery. Android resource ids are positive, so -1 cannot be mistaken for an image.
     */
    private fun getBatteryStatus(): Int {
        return if (mRealPlayerControl.getmDeviceInfoEx() == null || mRealPlayerControl.getmCameraInfoEx() == null || !mRealPlayerControl.getmCameraInfoEx().isOnline || mRealPlayerControl.getmDeviceInfoEx().getDeviceInfoEx()
                .isBatteryDevice().not()
        ) {
            -1
        } else DeviceBatteryDisplayUtil.getBatteryImageRes(
            mRealPlayerControl.getmCameraInfoEx().getCameraInfo().getDeviceChannelInfo()
                .getPowerStatus()
        )
    }

    /**
     * Returns 0 when the LAN device is unknown. Oblatix devices pass on their reported ability value
     * unchanged, while other devices only ever yield 0 or 1. Camera info must already be set,
     * because it is read without a null check.
     */
    private fun getLanPtzSupport(): Int {
        var ptzSupport = 0
        val deviceSerial: String = mRealPlayerControl.getmCameraInfoEx().getDeviceSerial()
        val channelNo: Int = mRealPlayerControl.getmCameraInfoEx().getChannelNo()
        val ezDeviceInfoExt: EZDeviceInfoExt? = LanDeviceManage.getInstance().getLanDevice(deviceSerial)
        if (ezDeviceInfoExt != null) {
            if (ezDeviceInfoExt.getDeviceInfoEx().getLandevice().isOblatixDevice()) {
                ptzSupport = ezDeviceInfoExt.getDeviceInfoEx().getDeviceAbility().getPtzSupport()
            } else {
                // Only presence matters here: any non-null ability with a non-null g counts as
                // support 1.
                val ability: CameraAbility? = LanDeviceManage.getInstance().getLanCamera(deviceSerial, channelNo).a().g
                if (ability != null && ability.g != null) {
                    ptzSupport = 1
                }
            }
        }
        return ptzSupport
    }

    /**
     * The serial is captured before the IO-thread fetch and stamped onto the result. That lets
     * onNext drop results for a device that was replaced while the request ran. Errors are
     * ignored, so the old status stays in place.
     */
    private fun getStatusInfo() {
        val deviceSerial: String = mRealPlayerControl.getmDeviceInfoEx().getDeviceSerial()
        val observable: Observable<DeviceStatusInfo> = Observable.fromCallable { StatusInfoRepository.getStatusInfo(deviceSerial).remote() as DeviceStatusInfo }
        observable.subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        ).doOnNext(object : Consumer<DeviceStatusInfo> {
            @Throws(Exception::class)
            override fun accept(deviceStatusInfo: DeviceStatusInfo) {
                deviceStatusInfo.setDeviceSerial(deviceSerial)
            }
        }).subscribe(object : Observer<DeviceStatusInfo> {
            override fun onSubscribe(disposable: Disposable) {}
            override fun onNext(deviceStatusInfo: DeviceStatusInfo) {
                val deviceInfoEx = mRealPlayerControl.getmDeviceInfoEx()
                // Status is only replaced when one is already present, so a device without status
                // info never gains one from here.
                if (deviceStatusInfo != null && deviceStatusInfo.getDeviceSerial()
                        .equals(deviceInfoEx.getDeviceSerial()) && deviceInfoEx.getStatusInfo() != null
                ) {
                    deviceInfoEx.setStatusInfo(deviceStatusInfo)
                }
            }

            override fun onError(e: Throwable) {}
            override fun onComplete() {}
        })
    }

    /**
     * Shared cameras need playback permission 1, cloud support 1, cloud version 1 and a model
     * other than DH1. Owned devices need V17 support, LocalInfo.Z.H() false and the same two cloud
     * flags. The shared branch reads device info without a null check.
     */
    private fun getSupportCloud(): Boolean {
        return if (mRealPlayerControl.getmCameraInfoEx() != null && mRealPlayerControl.getmCameraInfoEx().isShared) {
            ((mRealPlayerControl.getmCameraInfoEx().getSharePermission().getPlaybackPermission() == 1 && mRealPlayerControl.getmDeviceInfoEx().getDeviceSupport()
                .getSupportCloud() == 1
                    && mRealPlayerControl.getmDeviceInfoEx().getDeviceSupport()
                .getSupportCloudVersion() == 1 && mRealPlayerControl.getmDeviceInfoEx()
                .getDeviceModel() !== DeviceModel.DH1))
        } else if (mRealPlayerControl.getmDeviceInfoEx() != null && mRealPlayerControl.getmDeviceInfoEx()
                .getDeviceInfoEx().isSupportV17() && !LocalInfo.Z.H()
            && mRealPlayerControl.getmDeviceInfoEx().getDeviceSupport().getSupportCloud() == 1
            && mRealPlayerControl.getmDeviceInfoEx().getDeviceSupport().getSupportCloudVersion() == 1
        ) {
            true
        } else false
    }

    private fun handlePtzControlFail(msg: Message) {
        // The error code comes from arg2 here, while handleSetPrivacyFail reads arg1.
        when (msg.arg2) {
            // This code, like 380451, 380459 and 380463, is ignored with no message.
            330011 -> {}
            380453 -> Utils.y(
                mContext,
                R.string.ptz_preset_invalid_position_failed
            )

            380454 -> Utils.y(
                mContext,
                R.string.ptz_preset_current_position_failed
            )

            380455 -> Utils.y(
                mContext,
                R.string.ptz_preset_sound_localization_failed
            )

            380456 -> Utils.y(mContext, R.string.ptz_is_preseting)
            380460 -> Utils.y(
                mContext,
                R.string.ptz_preset_exceed_maxnum_failed
            )

            380461 -> Utils.y(mContext, R.string.ptz_privacying_failed)
            380464 -> Utils.y(mContext, R.string.ptz_mirroring_failed)
            380450 -> Utils.y(mContext, R.string.camera_lens_too_busy)
            380451, 380459, 380463 -> {}
            380452 -> Utils.y(
                mContext,
                R.string.ptz_control_timeout_cruise_track_failed
            )

            380457, 380458, 380462 -> Utils.y(
                mContext,
                R.string.ptz_operation_too_frequently
            )

            // Codes 380515 to 380518 set the same end value on the fragment's circle (when the
            // fragment exists) and on ptzControlCircle, so the two stay in step.
            380515 -> {
                if (mRealPlayPtzFragment != null) {
                    mRealPlayPtzFragment!!.setControlCircleLimit(8)
                }
                ptzControlCircle.setEnd(8)
            }

            380516 -> {
                if (mRealPlayPtzFragment != null) {
                    mRealPlayPtzFragment!!.setControlCircleLimit(9)
                }
                ptzControlCircle.setEnd(9)
            }

            380517 -> {
                if (mRealPlayPtzFragment != null) {
                    mRealPlayPtzFragment!!.setControlCircleLimit(6)
                }
                ptzControlCircle.setEnd(6)
            }

            380518 -> {
                if (mRealPlayPtzFragment != null) {
                    mRealPlayPtzFragment!!.setControlCircleLimit(7)
                }
                ptzControlCircle.setEnd(7)
                // Only this code also resets the direction indicator, passing -1 with msg.arg1.
                mRealPlayerControl.setPtzDirectionIv(-1, msg.arg1)
            }

            else -> Utils.y(mContext, R.string.operational_fail)
        }
    }

    /**
     * Success flips the cached switch instead of re-reading it from the device. A repeated success
     * therefore flips it back.
     */
    private fun handleSetSoundLocalizationSuccess() {
        val bSupportLocation: Boolean = mRealPlayerControl.getmDeviceInfoEx()
            .getSwitchStatus(DeviceSwitchType.SOUND_LOCALIZATION)
        mRealPlayerControl.getmDeviceInfoEx()
            .setSwitchStatus(DeviceSwitchType.SOUND_LOCALIZATION, !bSupportLocation)
        if (mRealPlayPtzFragment != null) {
            mRealPlayPtzFragment!!.initSoundLocalizationUI()
        }
    }

    private fun handleSetVedioModeFail(errorCode: Int) {
        setVideoLevel()
        // Closing the windows is wrapped so a failure there still lets the error message show.
        try {
            if (mPopupWindow != null) {
                mPopupWindow!!.dismissPopWindow()
            }
            if (mSelectWindow != null) {
                mSelectWindow!!.closeWaitDialog()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Utils.z(mContext, R.string.realplay_set_vediomode_fail, errorCode)
    }

    private fun handleSetVedioModeSuccess() {
        setVideoLevel()
        try {
            if (mSelectWindow != null) {
                mSelectWindow!!.closeWaitDialog()
            }
            if (mPopupWindow != null) {
                mPopupWindow!!.dismissPopWindow()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Playback restarts only when getmStatus() is 3. In other states nothing is restarted
        // here.
        if (mRealPlayerControl.getmStatus() == 3) {
            mRealPlayerControl.stopRealPlay(1)
            mRealPlayerControl.startRealPlay("") //开始播放
        }
    }

    /**
     * Privacy is flipped in the cache first, because setPtzPrivacyUI and the branch below both
     * read the new value.
     */
    private fun handleSetPrivacySuccess() {
        if (mPrivacyOnEvent != null) {
            mPrivacyOnEvent!!.postDelay(10000)
        }
        val bEnable: Boolean = mRealPlayerControl.getmDeviceInfoEx().getSwitchStatus(DeviceSwitchType.PRIVACY)
        mRealPlayerControl.getmDeviceInfoEx().setSwitchStatus(DeviceSwitchType.PRIVACY, !bEnable)
        setPtzPrivacyUI()
        try {
            if (mWaitDialog == null) {
                throw NullPointerException()
            }
            if (mWaitDialog == null) {
                throw NullPointerException()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // When privacy is now on, the animation starts and controls are disabled. When it is off,
        // the pause flag is cleared before restarting so playback is not left paused.
        if (mRealPlayerControl.getmDeviceInfoEx().getSwitchStatus(DeviceSwitchType.PRIVACY)) {
            mRealPlayerControl.startPrivacyAnim(mHandler)
            setUnEnable()
        } else {
            //隐私模式关闭后，停止并重新开始播放
            mRealPlayerControl.stopRealPlay()
            mRealPlayerControl.setPause(false)
            mRealPlayerControl.startRealPlay(null)
        }
    }

    /**
     * Uses the same code-to-message mapping as PTZ failures, minus 330011 and the circle-limit
     * codes, which fall through to operational_fail. The privacy flag is not flipped, so the UI
     * refresh shows the unchanged state.
     */
    private fun handleSetPrivacyFail(msg: Message) {
        when (msg.arg1) {
            380453 -> Utils.y(
                mContext,
                R.string.ptz_preset_invalid_position_failed
            )

            380454 -> Utils.y(
                mContext,
                R.string.ptz_preset_current_position_failed
            )

            380455 -> Utils.y(
                mContext,
                R.string.ptz_preset_sound_localization_failed
            )

            380456 -> Utils.y(mContext, R.string.ptz_is_preseting)
            380460 -> Utils.y(
                mContext,
                R.string.ptz_preset_exceed_maxnum_failed
            )

            380461 -> Utils.y(mContext, R.string.ptz_privacying_failed)
            380464 -> Utils.y(mContext, R.string.ptz_mirroring_failed)
            380450 -> Utils.y(mContext, R.string.camera_lens_too_busy)
            380451, 380459, 380463 -> {}
            380452 -> Utils.y(
                mContext,
                R.string.ptz_control_timeout_cruise_track_failed
            )

            380457, 380458, 380462 -> Utils.y(
                mContext,
                R.string.ptz_operation_too_frequently
            )

            else -> Utils.y(mContext, R.string.operational_fail)
        }

        setPtzPrivacyUI()
        try {
            if (mWaitDialog == null) {
                throw NullPointerException()
            }
            if (mWaitDialog == null) {
                throw NullPointerException()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleVoiceTalkStoped() {
        // Orientation is released here, after a talk session ends.
        mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
        mVericalTalkBtn.setEnabled(true)
        if (mRealPlayerControl == null) {
            return
        }
        // When getmStatus() is 3, a delayed sleep is scheduled with 1. Otherwise both timers are
        // stopped.
        if (mRealPlayerControl.getmStatus() == 3) {
            mRealPlayerControl.sendDelaySleep(1)
        } else {
            mRealPlayerControl.stopTimer()
            mRealPlayerControl.stopWorkTimer()
        }
    }


    private fun handleVoiceTalkFailed(errorCode: Int) {
        // Both talk popups are closed because either one may be the one showing.
        if (mTalkPopupWindow != null) {
            mTalkPopupWindow!!.closeTalkPopupWindow()
        }
        if (mSimpleTalkPopupWindow != null) {
            mSimpleTalkPopupWindow!!.closeTalkPopupWindow()
        }
        // The talk button is re-enabled before the message, so the user can retry straight away.
        mVericalTalkBtn.setEnabled(true)
        when (errorCode) {
            269007, 361012 -> Utils.y(mContext, R.string.realplay_fail_device_not_exist)
            // Timeout and network failures include the error code in the message. Privacy, busy
            // and missing-device failures do not.
            360001, 360002, 361001, 361002 -> Utils.z(
                mContext,
                R.string.realplay_play_talkback_request_timeout,
                errorCode
            )

            360013, 361013, 380127 -> Utils.y(mContext, R.string.realplay_play_talkback_fail_privacy)
            361010, 380077 -> Utils.y(mContext, R.string.realplay_play_talkback_fail_ison)
            380355, 380356, 380357 -> Utils.z(
                mContext,
                R.string.realplay_play_talkback_network_exception,
                errorCode
            )

            else -> Utils.z(mContext, R.string.realplay_play_talkback_fail, errorCode)
        }
    }

    /**
     * Must run before any handler touches these lateinit buttons, or Kotlin throws
     * UninitializedPropertyAccessException. The multi-frame button is hidden in LAN mode.
     */
    private fun initControlPopup() {
        mHorizontalPlayBtn = mContext.findViewById(R.id.realplay_btn) as Button
        mHorizontalPlayBtn.setOnClickListener(this)
        mHorizontalSoundBtn = mContext.findViewById(R.id.realsound_btn) as Button
        mHorizontalSoundBtn.setOnClickListener(this)
        multiFrameBtn = mContext.findViewById(R.id.realmulti_btn) as Button
        multiFrameBtn.setOnClickListener(this)
        realFecBtn = mContext.findViewById(R.id.realfec_btn) as Button
        realFecBtn.setOnClickListener(this)
        realAlarmButton = mContext.findViewById(R.id.realalarm_btn) as Button
        realAlarmButton.setOnClickListener(this)
        if (isLan) {
            multiFrameBtn.setVisibility(View.GONE)
        }
    }
}
