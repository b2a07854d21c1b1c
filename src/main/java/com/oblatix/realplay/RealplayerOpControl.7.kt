package com.oblatix.realplay

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import com.cydalin.stream.controller.IIntercomController
import com.oblatix.R
import com.oblatix.lanplayback.HistoryManager
import com.oblatix.util.RotateViewUtil
import com.oblatix.widget.HistoryView
import com.oblatix.widget.realplay.OblatixFrameLayout
import com.oblatix.widget.realplay.SimpleTalkPopupWindow
import com.oblatix.widget.realplay.TalkPopupWindow
import com.videogo.device.DeviceModel
import com.videogo.realplay.RealPlayerHelper
import com.videogo.util.LocalInfo
import com.videogo.widget.CustomTouchListener

// Drives the realplay controls: FEC display modes, player status callbacks,
// privacy and zoom actions, and the history panel layout.
class RealplayerOpControl : View.OnClickListener, RealPlayerControl.OnPlayStatusChangeListener, View.OnTouchListener, PtzControlCircle.onDirectionListener {
    @BindView(R.id.multi_realplay_pages_gallery)
    lateinit var multiRealPlayPageGalleryLayout: View

    lateinit var mContext: MultiRealPlayActivity
    lateinit var mOblatixFrameLayout: OblatixFrameLayout
    var mRealPlayerControl: RealPlayerControl? = null
    lateinit var mSelectedPage: View
    lateinit var mHistoryManager: HistoryManager
    lateinit var mHistoryView: HistoryView


    var mTitleHeight = 0
    var mPlayControlHeight = 0
    var mOblatixFrameHeight = 0
    var simplifyOperationBarHeight = 0

    var mTalkPopupWindow: TalkPopupWindow? = null
    var mSimpleTalkPopupWindow: SimpleTalkPopupWindow? = null
    var mIntercomController: IIntercomController? = null

    var mRotateViewUtil: RotateViewUtil? = null

    /**
     * 是否处于鹰眼云台情况下
     */
    var mIsOnPtz = false // PTZ状态
    var mPagesAdapter: MultiRealPlayAdapter? = null
    @BindView(R.id.play_control_layout)
    lateinit var mPlayControlLayout: View
    var mRealPlayRecordContainer: View? = null
    @BindView(R.id.play_btn)
    lateinit var mPlayBtn: TextView
    lateinit var mHorizontalPlayBtn: Button
    @BindView(R.id.simplify_operation_bar)
    lateinit var simplifyOperationBar: View
    lateinit var simplifyLightView: ImageButton
    lateinit var videoStartBtn: Button
    lateinit var simplifyFecView: View
    lateinit var realFecBtn: Button
    @BindView(R.id.maincontent_layout)
    lateinit var mainLayout: RelativeLayout
    lateinit var mRealplayerCustomTouchListener: CustomTouchListener

    lateinit var mVericalLightBtn: Button
    lateinit var mVericalPrivacyBtn: Button
    lateinit var mVericalVideoBtn: Button
    lateinit var mVerticalFecBtn: Button

    var isLan: Boolean = false

    //全景图模式指示框View，点击后进行模式切换
    var fecPopupView: View? = null
    var isFirstPlaying: Boolean = false






    fun onFecPlayBtnClick(mode: Int, lastMode: Int, isNeedCloseWindow: Boolean) {
        // Everything below, including the popup close and mContext.updateWindow(), is skipped
        // unless the device supports fisheye, horizontal panoramic or vertical panoramic. For any
        // other device the call has no effect.
        if (mRealPlayerControl != null && (mRealPlayerControl!!.supportFishEye() || mRealPlayerControl!!.supportHorizontalPanoramic() || mRealPlayerControl!!.supportVerticalPanoramic())) {
            // While either talk popup is showing, the mode switch is ignored entirely, including
            // the indicator and button updates.
            if (mTalkPopupWindow != null && mTalkPopupWindow!!.isShow) {
                return
            }
            if (mSimpleTalkPopupWindow != null && mSimpleTalkPopupWindow!!.isShow) {
                return
            }
            // This resets defaultMode to 1 when correction is off or the previous mode is 0, -1, 8
            // or 9, except on DB1C devices. It runs before the when block, so branch 0 can still
            // override it with 2.
            if ((mRealPlayerControl!!.fecCorrectMode == 0 || lastMode == 0 || lastMode == -1 || lastMode == 8 || lastMode == 9) && !isDB1C()) {
                mOblatixFrameLayout.defaultMode = 1
            }
            //全景180或两个梯形模式指示框切换
            if (fecPopupView != null) {
                // Mode 1 selects the well indicator and hides the 180 button. Mode 3 selects the
                // ceiling indicator and shows it. Any other mode leaves the popup indicators
                // untouched.
                if (mode == 1) {    //梯型模式指示框
                    fecPopupView!!.findViewById<View>(R.id.ceiling_btn_iv).isSelected = false
                    fecPopupView!!.findViewById<View>(R.id.well_btn_iv).isSelected = true
                    ///全景指示框
                    fecPopupView!!.findViewById<View>(R.id.panorama_180_btn).visibility = View.GONE
                } else if (mode == 3) {
                    //全景180特有模式指示框
                    fecPopupView!!.findViewById<View>(R.id.ceiling_btn_iv).isSelected = true
                    fecPopupView!!.findViewById<View>(R.id.well_btn_iv).isSelected = false
                    ///全景指示框
                    fecPopupView!!.findViewById<View>(R.id.panorama_180_btn).visibility = View.VISIBLE
                }
            }
            when (lastMode) {
                -1 -> {
                    mHistoryView.visibility = View.GONE
                    simplifyFecView.setBackgroundResource(R.drawable.simplify_fec_normal_selector)
                    realFecBtn.setBackgroundResource(R.drawable.icn_fisheye_popup_btn_selector)
                    simplifyOperationBar.visibility = View.VISIBLE
                    // For DB1C devices this applies mode 1 first and refreshes the buttons. The
                    // updateFecMode(mode, lastMode) call after the when block still runs
                    // afterwards, so the requested mode is what ends up applied.
                    if (mRealPlayerControl != null && isDB1C()) {
                        mRealPlayerControl!!.updateFecMode(1, -1)
                        setControlBtn(mRealPlayerControl!!)
                    }
                    if (mContext.getmRealPlayControlList() != null) {
                        //停止其他窗口的播放
                        for (control in mContext.getmRealPlayControlList()) {
                            if (control != null && control !== mRealPlayerControl) {
                                // Other windows with status 11 or 0 are left as they are. Any
                                // other status is stopped, so only the selected window keeps
                                // streaming in this mode.
                                if (control.getmStatus() != 11 &&
                                        control.getmStatus() != 0) {
                                    control.stopRealPlay()
                                }
                            }
                        }
                    }
                }
                0 -> {
                    mOblatixFrameLayout.defaultMode = 2
                    simplifyOperationBar.visibility = View.VISIBLE
                    realFecBtn.setBackgroundResource(R.drawable.icn_4ptz_popup_btn_selector)
                    simplifyFecView.setBackgroundResource(R.drawable.simplify_fec_ptz_selector)
                    if (mContext.getmRealPlayControlList() != null) {
                        for (control in mContext.getmRealPlayControlList()) {
                            if (control != null && control !== mRealPlayerControl) {
                                if (control.getmStatus() != 11 && control.getmStatus() != 0) {
                                    control.stopRealPlay()
                                }
                            }
                            // These two calls run for every control in the list, the selected one
                            // included, so all video views route touches to the custom listener in
                            // this mode.
                            control.getVideoView().setOnTouchListener(mRealplayerCustomTouchListener)
                            control.getVideoView().setOnClickListener(null)
                        }
                    }
                }
                // Modes 1 and 2 hide the simplify operation bar, while branches -1, 0, 3 and 9
                // show it.
                1 ->
                    //梯形半球形180画面Simply UI更新
                {
                    simplifyFecView.setBackgroundResource(R.drawable.simplify_fec_180_selector)
                    realFecBtn.setBackgroundResource(R.drawable.icn_180_popup_btn_selector)
                    val draw1 = mContext.getResources().getDrawable(R.drawable.play_fec_180_selector)
                    mVerticalFecBtn.setCompoundDrawablesWithIntrinsicBounds(null, draw1, null, null)
                    simplifyOperationBar.visibility = View.GONE
                }
                2 ->
                    //梯形全景360画面Simply UI更新
                {
                    simplifyFecView.setBackgroundResource(R.drawable.simplify_fec_360_selector)
                    realFecBtn.setBackgroundResource(R.drawable.icn_360_popup_btn_selector)
                    val draw2 = mContext.getResources().getDrawable(R.drawable.play_fec_360_selector)
                    mVerticalFecBtn.setCompoundDrawablesWithIntrinsicBounds(null, draw2, null, null)
                    simplifyOperationBar.visibility = View.GONE
                }
                3 ->
                    //全景180梯形画面Simply UI更新
                {
                    mHistoryView.visibility = View.GONE
                    simplifyFecView.setBackgroundResource(R.drawable.simplify_lat_normal_selector)
                    realFecBtn.setBackgroundResource(R.drawable.icn_lat_selector)
                    simplifyOperationBar.visibility = View.VISIBLE
                    if (mRealPlayerControl != null) {
                        mRealPlayerControl!!.updateFecMode(1, 3)
                        setControlBtn(mRealPlayerControl!!)
                    }
                    if (mContext.getmRealPlayControlList() != null) {
                        for (control in mContext.getmRealPlayControlList()) {
                            if (control != null && control !== mRealPlayerControl) {
                                if (control.getmStatus() != 11 && control.getmStatus() != 0) {
                                    control.stopRealPlay()
                                }
                            }
                        }
                    }
                }
                9 -> {
                    mHistoryView.visibility = View.GONE
                    simplifyFecView.setBackgroundResource(R.drawable.simplify_fec_normal_selector)
                    realFecBtn.setBackgroundResource(R.drawable.icn_fisheye_popup_btn_selector)
                    simplifyOperationBar.visibility = View.VISIBLE
                    if (mContext.getmRealPlayControlList() != null) {
                        //停止其他窗口的播放
                        for (control in mContext.getmRealPlayControlList()) {
                            if (control != null && control !== mRealPlayerControl) {
                                if (control.getmStatus() != 11 &&
                                        control.getmStatus() != 0) {
                                    control.stopRealPlay()
                                }
                            }
                        }
                    }
                }
            }
            //切换全景模式
            mRealPlayerControl!!.updateFecMode(mode, lastMode)
            // The popup is closed only after the new mode has been applied, and updateWindow()
            // runs in either case.
            if (isNeedCloseWindow) {
                closeFecPlayPopupWindow()
            }
            mContext.updateWindow()
        }
    }

    fun onIntoCloudList(iPlayMode: Long) {
        // Without a control or device info, this returns before live playback is stopped.
        if (mRealPlayerControl == null || mRealPlayerControl!!.getmDeviceInfoEx() == null) {
            return
        }
        mContext.realPlayOnStop()
        val mDeviceNo = mRealPlayerControl!!.getmDeviceInfoEx().deviceSerial
        val mChannel = mRealPlayerControl!!.getmCameraInfoEx().channelNo
    }

    fun onIntoPlayback(iPlayMode: Long) {
        if (mRealPlayerControl == null || mRealPlayerControl!!.getmDeviceInfoEx() == null) {
            return
        }
        mContext.realPlayOnStop()
        val mDeviceNo = mRealPlayerControl!!.getmDeviceInfoEx().deviceSerial
        val mChannel = mRealPlayerControl!!.getmCameraInfoEx().channelNo
    }

    override fun onLightStatusChanged(currentWindowIndex: Int, lightStatus: Int) {
        // Status callbacks arrive for every window, so only the selected window may update the
        // shared buttons.
        if (!isSelectWindow(currentWindowIndex)) {
            return
        }
        // Only lightStatus 1 selects the light buttons. Any other value clears them.
        mVericalLightBtn.isSelected = lightStatus == 1
        if (lightStatus == 1) {
            simplifyLightView.isSelected = true
        } else {
            simplifyLightView.isSelected = false

        }
    }

    override fun onOverTime(currentWindowIndex: Int, overTimeType: Int) {
        if (!isSelectWindow(currentWindowIndex)) {
            return
        }
        if (mIntercomController != null) {
            if (mTalkPopupWindow != null) {
                mTalkPopupWindow!!.closeTalkPopupWindow()
            }
            if (mSimpleTalkPopupWindow != null) {
                mSimpleTalkPopupWindow!!.closeTalkPopupWindow()
            }
        }
        if (!isSelectWindow(currentWindowIndex)) {
            return
        }
        // mPagesAdapter must already be set when this callback reaches the selected window.
        mPagesAdapter!!.overTimeStop(mSelectedPage, overTimeType)

    }

    override fun onPlayBlock(currentWindowIndex: Int) {

        if (!isSelectWindow(currentWindowIndex)) {
            return
        }
        //VR系列设备不支持4K分辨率时给出提示
        val deviceInfoExt = mRealPlayerControl!!.getmDeviceInfoEx()
        val cameraInfoExt = mRealPlayerControl!!.getmCameraInfoEx()
        // If either info object is missing, the block is ignored without any prompt.
        if (cameraInfoExt == null || deviceInfoExt == null)
            return

        // Only these six VR models get the 4K tips. In playback the dialog finishes the activity.
        // In live view it appears only when the video level is 2.
        if (deviceInfoExt.getDeviceInfoEx().getEnumModel() == DeviceModel.VR104N
                || deviceInfoExt.getDeviceInfoEx().getEnumModel() == DeviceModel.VR108N
                || deviceInfoExt.getDeviceInfoEx().getEnumModel() == DeviceModel.VR116N
                || deviceInfoExt.getDeviceInfoEx().getEnumModel() == DeviceModel.VR104D_5k
                || deviceInfoExt.getDeviceInfoEx().getEnumModel() == DeviceModel.VR108D_5k
                || deviceInfoExt.getDeviceInfoEx().getEnumModel() == DeviceModel.VR116D_5k) {
            //如果是回放
            if (mHistoryManager.isPlayBack()) {
                AlertDialog.Builder(mContext)
                        .setMessage(R.string.device_4k_resolution_not_support_playback_tip)
                        .setPositiveButton(R.string.confirm, object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface, which: Int) {
                                mContext.finish()
                            }
                        }).create().show()
            } else {
                if (cameraInfoExt.getCameraInfo().getVideoLevel() == 2) {
                    AlertDialog.Builder(mContext)
                            .setMessage(R.string.device_4k_resolution_not_support_live_tip)
                            .setPositiveButton(R.string.confirm, object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface, which: Int) {
                                    RealPlayerHelper.c().f(mRealPlayerControl!!.getPlayDataInfo(), mHandler,
                                            0)
                                }
                            }).create().show()
                }
            }
        }
    }

    override fun onPlayFail(errorMsg: String, index: Int) {
        if (!isSelectWindow(index)) {
            return
        }

        if (mPagesAdapter != null) {
            // Whether the device is missing is decided by comparing the message text with the
            // localized resource string. A match passes code 8, and the last flag also needs
            // LocalInfo.Z.N(). Any other message passes -1 and false.
            mPagesAdapter!!.setLoadingFail(mSelectedPage, errorMsg,
                    if (errorMsg ==
                            mContext.getString(R.string.realplay_fail_device_not_exist))
                        8
                    else
                        -1, getBatteryStatus(), errorMsg ==
                            mContext.getString(R.string.realplay_fail_device_not_exist)
                            && LocalInfo.Z.N())
        }
        mPlayBtn.setBackgroundResource(R.drawable.vertical_preview_play_selector)
        mHorizontalPlayBtn.setBackgroundResource(R.drawable.horizontal_preview_play_selector)

        // Operators are stopped before the buttons are disabled, the same order used in
        // onPlayStop.
        stopAllOperator(false, true)
        setUnEnable()
    }

    override fun onPlayLimitClick(needLimit: Boolean) {
        if (needLimit) {
            // When a limit is needed, the gallery is shown in default mode 1 outside PTZ and LAN,
            // or whenever correction is off. In every other case it is hidden.
            if (mOblatixFrameLayout.defaultMode == 1 && !mIsOnPtz && !isLan) {
                multiRealPlayPageGalleryLayout.visibility = View.VISIBLE
            } else if (mRealPlayerControl!!.fecCorrectMode == 0) {
                multiRealPlayPageGalleryLayout.visibility = View.VISIBLE
            } else {
                multiRealPlayPageGalleryLayout.visibility = View.GONE
            }
        } else {
            multiRealPlayPageGalleryLayout.visibility = View.GONE
        }
    }

    override fun onPlaySingleClick() {
        // A single tap opens the full-screen popup only when the orientation is not portrait.
        if (mContext.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            showScreenFullPopup()
        }
    }

    override fun onPlayStart(currentWindowIndex: Int) {
        if (!isSelectWindow(currentWindowIndex)) {
            return
        }

        // The page gallery is forced visible only when there is no correction. In corrected modes
        // its visibility is left alone.
        if (mRealPlayerControl!!.fecCorrectMode == 0) {
            multiRealPlayPageGalleryLayout.visibility = View.VISIBLE
        }
        if (mPagesAdapter != null) {
            mPagesAdapter!!.setStartloading(mSelectedPage, getBatteryStatus())
        }
        mPlayBtn.setBackgroundResource(R.drawable.vertical_preview_stop_selector)
        mHorizontalPlayBtn.setBackgroundResource(R.drawable.horizontal_preview_stop_selector)
        setUnEnable()
        if (mRealPlayerControl != null) {
            mRealPlayerControl!!.hideCaptureLayout()
        }
    }

    override fun onPlayStartProgress(currentWindowIndex: Int, playProgress: Int) {
        if (mPagesAdapter != null) {
            mPagesAdapter!!.updateLoadingProgress(mSelectedPage, playProgress, getBatteryStatus())
        }
        stopAllOperator(false, true)

    }

    override fun onPlayStop(currentWindowIndex: Int) {
        if (!isSelectWindow(currentWindowIndex)) {
            return
        }
        if (mRealPlayerControl!!.fecCorrectMode == 0) {
            multiRealPlayPageGalleryLayout.visibility = View.VISIBLE
        }
        if (mPagesAdapter != null) {
            mPagesAdapter!!.setStopLoading(mSelectedPage, getBatteryStatus())
            // After a stop, an offline camera replaces the stopped view with the device-not-exist
            // failure using code 8, the same display onPlayFail uses.
            if (!mRealPlayerControl!!.getmCameraInfoEx().isOnline) {
                mPagesAdapter!!.setLoadingFail(mSelectedPage, mContext.getString(R.string.realplay_fail_device_not_exist),
                        8, getBatteryStatus(), LocalInfo.Z.N())
            }
        }
        mPlayBtn.setBackgroundResource(R.drawable.vertical_preview_play_selector)
        mHorizontalPlayBtn.setBackgroundResource(R.drawable.horizontal_preview_play_selector)
        stopAllOperator(false, true)
        setUnEnable()
    }

    override fun onPlaying(currentWindowIndex: Int) {
        // These two lines run before the window check, so any window reaching the playing state
        // sets isFirstPlaying.
        isFirstPlaying = true
        updateEnlargeLayout()
        if (!isSelectWindow(currentWindowIndex)) {
            return
        }

        if (mPagesAdapter != null) {
            mPagesAdapter!!.setLoadingSuccess(mSelectedPage, getBatteryStatus())
        }
        mPlayBtn.setBackgroundResource(R.drawable.vertical_preview_stop_selector)
        mHorizontalPlayBtn.setBackgroundResource(R.drawable.horizontal_preview_stop_selector)
        setEnable()
        //播放成功后延迟隐藏分页栏
        if (multiRealPlayPageGalleryLayout == null) {
            return
        }

        // The gallery is hidden 200 ms after playback starts, but only when correction is off and
        // the gallery is currently visible.
        if (mRealPlayerControl!!.fecCorrectMode != 0) {
            return
        }

        if (multiRealPlayPageGalleryLayout.visibility != View.VISIBLE) {
            return
        }
        mHandler.postDelayed(object : Runnable {
            override fun run() {
                multiRealPlayPageGalleryLayout.visibility = View.GONE
            }
        }, 200)
    }

    override fun onPowerSaveCountDown(currentWindowIndex: Int, countDown: Int, playStatus: Int) {
        if (!isSelectWindow(currentWindowIndex)) {
            return
        }
        mPagesAdapter!!.setPlayStopCountDown(mSelectedPage, countDown, playStatus)
    }

    override fun onPowerSaveDismiss(currentWindowIndex: Int, playStatus: Int) {
        if (!isSelectWindow(currentWindowIndex)) {
            return
        }
        mPagesAdapter!!.dismissPowerSaveLayout(mSelectedPage, playStatus)
    }

    override fun onRecordComplete(currentWindowIndex: Int) {
        // Completion and failure both run the same 0° to 90° rotation over the record container
        // and the two video buttons. Only completion also calls animationSimplifyVideo(false).
        mRotateViewUtil!!.applyRotation(this.mRealPlayRecordContainer, this.videoStartBtn, this.mVericalVideoBtn, 0f, 90f)
        animationSimplifyVideo(false)
    }

    override fun onRecordFail() {
        mRotateViewUtil!!.applyRotation(this.mRealPlayRecordContainer, this.videoStartBtn, this.mVericalVideoBtn, 0f, 90f)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (v.id == R.id.multi_realplay_pages_gallery) {
            mRealplayerCustomTouchListener.touch(v, event)
            // A touch on the page gallery is always passed to the custom listener first. It is
            // consumed only for panoramic-capable devices whose correction mode is not -1 and
            // whose status is 3. Otherwise false is returned and the view keeps its own handling.
            if (mRealPlayerControl!!.supportFishEye() || mRealPlayerControl!!.supportHorizontalPanoramic() || mRealPlayerControl!!.supportVerticalPanoramic()) {
                if (mRealPlayerControl!!.fecCorrectMode != -1
                        && mRealPlayerControl!!.getmStatus() == 3) {
                    return true
                }
            }
        }
        return false
    }

    override fun onVideoPrivacy(currentWindowIndex: Int) {
        if (!isSelectWindow(currentWindowIndex)) {
            return
        }
        if (mPagesAdapter != null) {
            mPagesAdapter!!.setPrivacy(mSelectedPage, getBatteryStatus())
        }
        mRealPlayerControl!!.showPrivacyLayout()

        // The privacy button stays enabled while the operator and capability permissions below are
        // switched off.
        mVericalPrivacyBtn.isEnabled = true

        operatorAuthority(false, false, false)
        capabilityAuthority(false, false, true, false, false, false, true, false)
    }

    fun onZoom(detector: MotionEvent, mZoomScale: Float) {
        // Zoom is ignored when device info is missing or when supportPtzZoom is anything other
        // than 1.
        if (mRealPlayerControl!!.getmDeviceInfoEx() == null
                || mRealPlayerControl!!.getmDeviceInfoEx().deviceSupport.supportPtzZoom != 1) {
            return
        }
        startZoom(mZoomScale)
    }

    fun openHistory(isRemoveWindow: Boolean, isRefactoringHeight: Boolean) {
        // The work is posted to the view's queue so that measuredHeight is read after the pending
        // layout pass rather than at call time.
        mPlayControlLayout.post(object : Runnable {
            override fun run() {
                // This is the space left below the fixed bars. For example, 1920 - 144 - 810 - 200
                // - 96 = 670. The result is not clamped, so it goes negative when the bars are
                // taller than mainLayout.
                val showHeight = mainLayout.measuredHeight - mTitleHeight - mOblatixFrameHeight - mPlayControlHeight - simplifyOperationBarHeight
                mHistoryView.setShowHeight(showHeight)
                mHistoryView.setTitleHeight(mTitleHeight)
                mHistoryView.invalidateLayoutParams()

                if (isRemoveWindow) {
                    mHistoryView.showAnimation()
                }
                if (isRefactoringHeight) {
                    mHistoryView.updateHistoryHeight()
                }
            }
        })
    }
}
