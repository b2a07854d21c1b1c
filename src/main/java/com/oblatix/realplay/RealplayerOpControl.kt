package com.oblatix.realplay

import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import com.cydalin.stream.StreamStatus
import com.cydalin.stream.controller.IIntercomController
import com.cydalin.stream.listener.LimitHandler
import com.cydalin.stream.listener.StreamListener
import com.oblatix.R
import com.oblatix.devicemgr.model.filter.DeviceSwitchType
import com.oblatix.lanplayback.HistoryManager
import com.oblatix.playcommon.define.EZStreamClientException
import com.oblatix.util.RotateViewUtil
import com.oblatix.widget.CloudAdView
import com.oblatix.widget.HikHorizontalScrollView
import com.oblatix.widget.HistoryView
import com.oblatix.widget.realplay.OblatixFrameLayout
import com.oblatix.widget.realplay.QualityPopupWindow
import com.oblatix.widget.realplay.QualitySelectWindow
import com.oblatix.widget.realplay.SimpleTalkPopupWindow
import com.oblatix.widget.realplay.TalkPopupWindow
import com.videogo.camera.EZCameraInfoExt
import com.videogo.ptz.PtzControlManager
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import com.videogo.util.Utils
import com.videogo.widget.CheckTextButton
import com.videogo.widget.CustomTouchListener
import com.videogo.widget.Rotate3dAnimation
import com.videogo.widget.WaitDialog
import com.videogo.widget.sdk.Gallery
import java.util.Timer
import java.util.TimerTask

class RealplayerOpControl(
        var mContext: MultiRealPlayActivity,
        var mOblatixFrameLayout: OblatixFrameLayout,
        var mHistoryManager: HistoryManager?,
        var playBackOnly: Boolean,
        var isLan: Boolean
) : View.OnClickListener, RealPlayerControl.OnPlayStatusChangeListener,
        View.OnTouchListener, PtzControlCircle.onDirectionListener {
    @BindView(R.id.multirealplay_title_layout)
    lateinit var mTitleLayout: View
    @BindView(R.id.realplay_optionbar_content_container)
    lateinit var mRealplayOpLayout: View
    @BindView(R.id.realplay_play_btn)
    lateinit var mPlayBtn: TextView
    @BindView(R.id.realplay_sound_btn)
    lateinit var mSoundBtn: TextView
    @BindView(R.id.realplay_sound_split_btn)
    lateinit var mSoundBtnDivider: View
    lateinit var mVideoLevelBtn: TextView
    @BindView(R.id.realplay_amplify_btn)
    lateinit var mAmplifyBtn: TextView
    @BindView(R.id.multirealplay_multiframe_layout)
    lateinit var multiPopupLayout: View
    lateinit var videoStartBtn: Button
    lateinit var multiFrameBtn: Button
    @BindView(R.id.title_layout)
    lateinit var shareButton: View
    @BindView(R.id.multirealplay_enlarge_layout)
    lateinit var mEnlargeLayout: View
    @BindView(R.id.multirealplay_play_ctrl_layout)
    lateinit var mPlayControlLayout: View
    lateinit var closeBt: ImageButton
    lateinit var enlargeIv: ImageButton
    @BindView(R.id.multirealplay_shrink_layout)
    lateinit var multiRealPlayPageGalleryLayout: View
    @BindView(R.id.multirealplay_full_screen_main_layout)
    lateinit var mainLayout: RelativeLayout

    lateinit var narrowIv: ImageButton
    lateinit var mHorizontalBackBtn: CheckTextButton
    lateinit var mHorizontalSoundBtn: Button
    lateinit var mHorizontalQualityBtn: Button
    lateinit var mHorizontalPlayBtn: Button
    lateinit var mRemotePlaybackLayout: View
    @BindView(R.id.multirealplay_page_gallery)
    lateinit var mPagesGallery: Gallery
    @BindView(R.id.realplay_fullscreen_history_layout)
    lateinit var mFullScreenHistoryLayout: LinearLayout
    lateinit var mReturnBtn: Button
    @BindView(R.id.multi_narrow_btn)
    lateinit var mNarrowBtn: Button
    @BindView(R.id.multi_realplay_history_layout)
    lateinit var mHistoryLayout: View
    lateinit var mHistoryView: HistoryView
    lateinit var mCloudRecordLayout: View
    lateinit var mCallRecordLayout: View
    var mRealPlayRecordContainer: View? = null
    lateinit var mCloudAdView: CloudAdView
    lateinit var mPreviewLiveBtn: Button
    lateinit var mCurrentTimeTv: TextView
    var mPopupWindow: QualityPopupWindow? = null
    var mSelectWindow: QualitySelectWindow? = null
    var mTalkPopupWindow: TalkPopupWindow? = null
    var mSimpleTalkPopupWindow: SimpleTalkPopupWindow? = null
    lateinit var mWaitDialog: WaitDialog
    var mIntercomController: IIntercomController? = null
    var mScreenPopupTimer: Timer? = null
    var mScreenPopupTimerTask: TimerTask? = null
    var mRotateViewUtil: RotateViewUtil? = null
    var mIsOnPtz = false
    var mPagesAdapter: MultiRealPlayAdapter? = null

    var mCameraInfoList: List<EZCameraInfoExt>? = null
    lateinit var simplifyHorizontalView: HikHorizontalScrollView
    lateinit var simplifyTalkView: View
    lateinit var simplifyVideoView: View
    lateinit var simplifyShotView: View
    lateinit var simplifyScreenShotView: View
    lateinit var simplifyPtzView: View
    lateinit var simplifyAlarmView: ImageButton
    lateinit var simplifyLightView: ImageButton
    lateinit var simplifySpeechView: View
    lateinit var simplifyFecView: View
    @BindView(R.id.multi_simplify_operation_bar)
    lateinit var simplifyOperationBar: View
    lateinit var mSimplifyContainor: LinearLayout
    var fecPopupView: View? = null
    var mFecPlayPopupWindow: PopupWindow? = null

    @BindView(R.id.multirealplay_expand_ly)
    lateinit var mRealPlayExpandLy: View
    var mRealPlayPtzFragment: RealPlayPtzFragment? = null
    var right = false
    var mTitleHeight: Int = 0
    var mPlayControlHeight: Int = 0
    var mOblatixFrameHeight: Int = 0
    var simplifyOperationBarHeight: Int = 0
    var isFirstPlaying = false     //默认没开始播放

    var mTimer: Timer? = null
    var mTimerTask: TimerTask? = null

    var mRealPlayAlarmContainerLy: FrameLayout? = null
    var mPtzControlManager: PtzControlManager? = null
    var mRealPlayerControl: RealPlayerControl? = null
    var mPrivacyOnEvent: PrivacyOnEvent? = null
    var mRealplayerCustomTouchListener: CustomTouchListener? = null
    var mSelectedPage: View? = null
    var preCameraInfo: EZCameraInfoExt? = null
    lateinit var ptzControlArea: RelativeLayout
    lateinit var ptzControlCircle: PtzControlCircle

    lateinit var mirrorView: View
    lateinit var realFecBtn: Button
    lateinit var realAlarmButton: Button
    @BindView(R.id.multirealplay_vertical_operator_layout)
    lateinit var mVericalOperatorLayout: View
    lateinit var mVericalTalkBtn: Button
    lateinit var mVericalVideoBtn: Button
    lateinit var mVericalPtzBtn: Button
    lateinit var mVericalAlarmSelBtn: Button
    lateinit var mVericalAlarmBtn: Button
    lateinit var mVericalCaptureBtn: Button
    lateinit var mVericalPrivacyBtn: Button
    lateinit var mVericalSpeechBtn: Button
    lateinit var mVerticalFecBtn: Button
    lateinit var mVericalLightBtn: Button
    var mCommand = -1
    var mZoomScale = 0f

    /**
     * 对讲流状态监听
     */
    var intercomStreamListener: StreamListener = object : StreamListener {

        override fun onStatusChange(from: StreamStatus, to: StreamStatus) {
            // The stopped handling always runs first; failure handling follows only when the stop
            // was caused by an error.
            if (to is StreamStatus.Stop) {
                handleVoiceTalkStoped()

                if ((to as StreamStatus.Stop).byError) {
                    // The raw stream error code is converted before it reaches
                    // handleVoiceTalkFailed.
                    val errorCode = EZStreamClientException.convertErrorCode((to as StreamStatus.Stop).errorCode)
                    handleVoiceTalkFailed(errorCode)
                }
            } else if (to == StreamStatus.Doing) {
                handleVoiceTalkSucceed()
            }
        }

        // Stream limit callbacks are ignored for the intercom stream.
        override fun onStreamLimit(isLimited: Boolean, direction: Int, position: Int, reason: LimitHandler, forced: Boolean, version: Int) {

        }

        override fun onStreamLimitReset(version: Int) {

        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, and
     * throws if that thread has none.
     */
    var mHandler: Handler = object : Handler() {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {

                105 -> handleSetVedioModeSuccess()

                106 -> handleSetVedioModeFail(msg.arg1)

                123 -> handlePtzControlFail(msg)

                MSG_HIDE_PAGE_ANIM -> {

                    mRealPlayerControl!!.hidePageAnim(mHandler)
                    if (mRealPlayerControl!!.getmDeviceInfoEx() != null && mRealPlayerControl!!.getmDeviceInfoEx()!!.getSwitchStatus(DeviceSwitchType.PRIVACY)) {

                        // stopRealPlay is skipped when getmStatus() is 2; the privacy layout is
                        // shown either way.
                        if (mRealPlayerControl!!.getmStatus() != 2) {
                            mRealPlayerControl!!.stopRealPlay()
                        }

                        mRealPlayerControl!!.showPrivacyLayout()
                        // The privacy button is enabled here before stopAllOperator(true, true)
                        // runs.
                        mVericalPrivacyBtn!!.isEnabled = true
                        stopAllOperator(true, true)
                    }
                }
                // Messages 128 and 129 are dispatched on arg2; any other arg2 value is ignored.
                128 -> when (msg.arg2) {
                    7 -> handleSetPrivacySuccess()
                    8 -> handleSetSoundLocalizationSuccess()
                }
                129 -> when (msg.arg2) {
                    7 -> handleSetPrivacyFail(msg)
                    else -> {
                    }
                }
                else -> {
                }
            }
        }
    }

    init {
        // View注入
        ButterKnife.c(this, mContext)
        mWaitDialog = WaitDialog(mContext)
        // measuredHeight stays 0 until a view has been measured, so each measure() call must
        // precede the height read that follows it.
        measure(mTitleLayout)
        mTitleHeight = mTitleLayout!!.measuredHeight
        measure(mPlayControlLayout)
        mPlayControlHeight = mPlayControlLayout!!.measuredHeight
        measure(mOblatixFrameLayout)
        // 0.5625 is 9/16, the 16:9 frame height; for example 1080 * 0.5625 = 607.5, truncated to
        // 607.
        mOblatixFrameHeight = (LocalInfo.Z.y() * 0.5625).toInt()
        measure(simplifyOperationBar)
        simplifyOperationBarHeight = simplifyOperationBar.measuredHeight
        // UI setup and listeners run only after the cached heights above are filled in.
        initUi()
        initListener()

    }

    private fun animationSimplifyAlarm(isOpen: Boolean) {
        LogUtil.b("animationSimplifyVideo", isOpen.toString() + "")

        // Cancels any flip still running, so two toggles in quick succession don't overlap.
        simplifyAlarmView!!.clearAnimation()
        // While the alarm view is not visible the icon is set directly, with no animation.
        if (simplifyAlarmView!!.visibility != View.VISIBLE) {
            if (isOpen) {
                // supportActiveDefense == 2 selects the light variant of each alarm icon; every
                // other value uses the plain alarm icon.
                if (mRealPlayerControl != null && mRealPlayerControl!!.getmDeviceInfoEx() != null && mRealPlayerControl!!.getmDeviceInfoEx()!!.deviceSupport.supportActiveDefense == 2) {
                    simplifyAlarmView!!.setImageResource(R.drawable.icn_device_alarm_light_sel_2x)
                } else {
                    simplifyAlarmView!!.setImageResource(R.drawable.icn_device_alarm_sel_2x)
                }
            } else {
                if (mRealPlayerControl != null && mRealPlayerControl!!.getmDeviceInfoEx() != null && mRealPlayerControl!!.getmDeviceInfoEx()!!.deviceSupport.supportActiveDefense == 2) {
                    simplifyAlarmView!!.setImageResource(R.drawable.simplify_alarm_light_selector)
                } else {
                    simplifyAlarmView!!.setImageResource(R.drawable.simplify_alarm_selector)
                }
            }
            return
        }
        val duration: Long = 600
        val centerX = simplifyAlarmView!!.width / 2f
        // Mode 1 animates opening and mode 2 closing; the icon is swapped at the halfway point, so
        // the change happens mid-flip.
        val animation = ModeSwitchAnimation(mContext!!, if (isOpen) 1 else 2, centerX, 100f, duration.toInt(), object : ModeSwitchAnimation.ModeSwitchAnimationListener {
            override fun onAnimationHalf() {
                if (isOpen) {
                    if (mRealPlayerControl != null && mRealPlayerControl!!.getmDeviceInfoEx() != null && mRealPlayerControl!!.getmDeviceInfoEx()!!.deviceSupport.supportActiveDefense == 2) {
                        simplifyAlarmView!!.setImageResource(R.drawable.icn_device_alarm_light_sel_2x)
                    } else {
                        simplifyAlarmView!!.setImageResource(R.drawable.icn_device_alarm_sel_2x)
                    }
                } else {
                    if (mRealPlayerControl != null && mRealPlayerControl!!.getmDeviceInfoEx() != null && mRealPlayerControl!!.getmDeviceInfoEx()!!.deviceSupport.supportActiveDefense == 2) {
                        simplifyAlarmView!!.setImageResource(R.drawable.simplify_alarm_light_selector)
                    } else {
                        simplifyAlarmView!!.setImageResource(R.drawable.simplify_alarm_selector)
                    }
                }
            }

            override fun onAnimationFinish() {
            }
        })
        simplifyAlarmView!!.startAnimation(animation)
        // The same icon is set again once the 600 ms duration elapses, so the final image does not
        // depend only on onAnimationHalf.
        simplifyAlarmView!!.postDelayed({
            if (isOpen) {
                if (mRealPlayerControl != null && mRealPlayerControl!!.getmDeviceInfoEx() != null && mRealPlayerControl!!.getmDeviceInfoEx()!!.deviceSupport.supportActiveDefense == 2) {
                    simplifyAlarmView!!.setImageResource(R.drawable.icn_device_alarm_light_sel_2x)
                } else {
                    simplifyAlarmView!!.setImageResource(R.drawable.icn_device_alarm_sel_2x)
                }
            } else {
                if (mRealPlayerControl != null && mRealPlayerControl!!.getmDeviceInfoEx() != null && mRealPlayerControl!!.getmDeviceInfoEx()!!.deviceSupport.supportActiveDefense == 2) {
                    simplifyAlarmView!!.setImageResource(R.drawable.simplify_alarm_light_selector)
                } else {
                    simplifyAlarmView!!.setImageResource(R.drawable.simplify_alarm_selector)
                }
            }
        }, duration)
    }

    private fun animationSimplifyVideo(isOpen: Boolean) {

        // This checks the whole simplified operation bar, not the video button; when the bar is
        // hidden the icon is set directly and the button made visible.
        if (mContext!!.findViewById<View>(R.id.multi_simplify_operation_bar).visibility != View.VISIBLE) {
            simplifyVideoView!!.visibility = View.VISIBLE
            if (isOpen) {
                (simplifyVideoView as ImageButton?)!!.setImageResource(R.drawable.video_start2x)
            } else {
                (simplifyVideoView as ImageButton?)!!.setImageResource(R.drawable.simplify_video_selector)

            }
            return
        }

        val duration: Long = 600
        val centerX = simplifyVideoView!!.width / 2f
        val centerY = simplifyVideoView!!.height / 2f

        val fromDegress: Float
        val toDegress: Float
        // Opening spins 0 to 360 and closing 360 to 0; both end in the same orientation and differ
        // only in direction.
        if (isOpen) {
            fromDegress = 0f
            toDegress = 360f
        } else {
            fromDegress = 360f
            toDegress = 0f
        }
        val rotate3dAnimation = Rotate3dAnimation(
                fromDegress, toDegress,
                centerX, centerY, 300f, true)
        rotate3dAnimation.duration = duration
        // With fillAfter false the view returns to its untransformed state, so onAnimationEnd sets
        // the final icon.
        rotate3dAnimation.fillAfter = false
        rotate3dAnimation.interpolator = AccelerateInterpolator()
        // 设置动画监听器
        rotate3dAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                simplifyVideoView!!.visibility = View.VISIBLE
                if (isOpen) {
                    (simplifyVideoView as ImageButton?)!!.setImageResource(R.drawable.video_start2x)
                } else {
                    (simplifyVideoView as ImageButton?)!!.setImageResource(R.drawable.simplify_video_selector)

                }
            }

            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationStart(animation: Animation) {

            }
        })

        simplifyVideoView!!.startAnimation(rotate3dAnimation)
    }

    /**
     * Each capability enables both the vertical button and its simplified-bar counterpart; privacy
     * drives simplifyShotView.
     */
    private fun capabilityAuthority(ptz: Boolean, talk: Boolean, privacy: Boolean,
                                    capture: Boolean, video: Boolean, alarm: Boolean,
                                    speech: Boolean, fec: Boolean) {
        mVericalPtzBtn!!.isEnabled = ptz
        simplifyPtzView!!.isEnabled = ptz

        mVericalTalkBtn!!.isEnabled = talk
        simplifyTalkView!!.isEnabled = talk

        mVericalPrivacyBtn!!.isEnabled = privacy
        simplifyShotView!!.isEnabled = privacy

        mVericalCaptureBtn!!.isEnabled = capture
        simplifyScreenShotView!!.isEnabled = capture

        mVericalVideoBtn!!.isEnabled = video
        simplifyVideoView!!.isEnabled = video

        mVericalSpeechBtn!!.isEnabled = speech
        simplifySpeechView!!.isEnabled = speech
    }

    /**
     * Bounds are set to the drawable's minimum size because setCompoundDrawables draws a drawable
     * using the bounds it already has.
     */
    private fun changeBtnTop(resourceId: Int): Drawable {
        val drawableId = mContext.getResources().getDrawable(resourceId)
        drawableId.setBounds(0, 0, drawableId.getMinimumWidth(), drawableId.getMinimumHeight())
        return drawableId
    }

    /**
     * Errors from dismiss() are only logged; the field is cleared either way, so a second call
     * does nothing.
     */
    private fun closeFecPlayPopupWindow() {
        if (mFecPlayPopupWindow != null) {
            try {
                mFecPlayPopupWindow!!.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            mFecPlayPopupWindow = null
        }
    }

    private fun createPtzFragment() {
        // Set before the layouts are hidden.
        mIsOnPtz = true
        multiRealPlayPageGalleryLayout!!.visibility = View.GONE
        mHistoryView!!.visibility = View.GONE
        // The gallery, history and simplified bar are hidden so the PTZ panel takes their place.
        mContext.findViewById<View>(R.id.multi_simplify_operation_bar).visibility = View.GONE
        // 竖屏时按剩余高度设置云台面板高度
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            var margin = 0
            try {
                val status_bar_height = mContext.getResources().getIdentifier("status_bar_height",
                        "dimen",
                        "android")
                // 状态栏高度
                margin = mContext.getResources().getDimensionPixelSize(status_bar_height)
                // 减去状态栏和16:9窗口高度
                margin = LocalInfo.Z.x() - margin - LocalInfo.Z.y() / 16 * 9
                margin -= Utils.e(mContext, 82f)
            } catch (e: Exception) {
                e.printStackTrace()
                // If the status bar dimension lookup fails, margin falls back to 0, which makes
                // the panel below MATCH_PARENT.
                margin = 0
            }

            // A non-positive margin, from a failed lookup or too little room left, also falls back
            // to MATCH_PARENT.
            mRealPlayExpandLy!!.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, if (margin > 0) margin else LinearLayout.LayoutParams.MATCH_PARENT)
            mRealPlayExpandLy!!.visibility = View.VISIBLE
        }
        mRealPlayerControl!!.recoverRegion()
        mVericalOperatorLayout.visibility = View.GONE
        mHistoryLayout.visibility = View.GONE
        // The fragment and PtzControlManager are built only on the first call; later calls only
        // redo the visibility and layout changes above.
        if (mRealPlayPtzFragment == null) {
            val bundle = Bundle()
            val cameraInfo = mRealPlayerControl!!.getmCameraInfoEx()
            // With no camera info the fragment gets an empty bundle.
            if (cameraInfo != null) {
                bundle.putString("com.oblatix.tv.EXTRA_DEVICE_ID", cameraInfo.deviceSerial)
                bundle.putInt("com.oblatix.tv.EXTRA_CHANNEL_NO", cameraInfo.channelNo)
                bundle.putBoolean("com.oblatix.tv.EXTRA_FLAG", isLan)
            }
            mRealPlayPtzFragment = RealPlayPtzFragment()
            mRealPlayPtzFragment!!.setArguments(bundle)
            val transaction = mContext.getSupportFragmentManager().beginTransaction()
            transaction.replace(R.id.multirealplay_expand_ly, mRealPlayPtzFragment!!)
            // Allows the commit after the activity state is saved; the transaction can then be
            // lost if the activity is recreated.
            transaction.commitAllowingStateLoss()
            if (mPtzControlManager == null) {
                // The manager is created once and kept, and g() runs only when the fragment is
                // first created.
                val manager = PtzControlManager("")
                mPtzControlManager = manager
                manager.b = mHandler
                manager.a = mRealPlayerControl!!.getPlayDataInfo()
                mPtzControlManager!!.m = mRealPlayerControl!!.getVideoView().streamFetchType
            }
            mPtzControlManager!!.g()
        }
    }

    companion object {
        /**
         * Handled in mHandler: hides the page animation and, if the privacy switch is on, shows
         * the privacy layout.
         */
        const val MSG_HIDE_PAGE_ANIM = 205
        const val DRAG_LEFT_END = 6
        const val DRAG_RIGHT_END = 7
        const val DRAG_UP_END = 8
        const val DRAG_DOWN_END = 9
    }

}
