package com.oblatix.realplay

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Optional
import com.cydalin.PlayerManager
import com.cydalin.stream.StreamStatus
import com.cydalin.stream.controller.IIntercomController
import com.cydalin.stream.listener.LimitHandler
import com.cydalin.stream.listener.StreamListener
import com.cydalin.stream.source.IntercomSource
import com.oblatix.R
import com.oblatix.devicemgr.DeviceManager
import com.oblatix.devicemgr.data.datasource.StatusInfoRepository
import com.oblatix.devicemgr.model.camera.CameraInfoExt
import com.oblatix.devicemgr.model.filter.DeviceStatusInfo
import com.oblatix.devicemgr.model.filter.DeviceSwitchType
import com.oblatix.devicemgt.storage.CloudStateHelperUtls
import com.oblatix.lanplayback.HistoryManager
import com.oblatix.playcommon.define.EZStreamClientException
import com.oblatix.share.EzDeviceShareUtils
import com.oblatix.util.CloudAdUtil
import com.oblatix.util.DeviceBatteryDisplayUtil
import com.oblatix.util.RotateViewUtil
import com.oblatix.widget.CloudAdView
import com.oblatix.widget.HikFrameLayout
import com.oblatix.widget.HikHorizontalScrollView
import com.oblatix.widget.HistoryView
import com.oblatix.widget.realplay.OblatixFrameLayout
import com.oblatix.widget.realplay.QualityPopupWindow
import com.oblatix.widget.realplay.QualitySelectWindow
import com.oblatix.widget.realplay.SimpleTalkPopupWindow
import com.oblatix.widget.realplay.TalkPopupWindow
import com.videogo.camera.CameraAbility
import com.videogo.camera.EZCameraInfoExt
import com.videogo.device.DeviceModel
import com.videogo.device.LanDeviceManage
import com.videogo.midware.ext.CaptureCallback
import com.videogo.pre.model.device.EZDeviceInfoExt
import com.videogo.ptz.PtzControlManager
import com.videogo.realplay.RealPlayerHelper
import com.videogo.stat.HikAction
import com.videogo.stat.HikStat
import com.videogo.util.ConnectionDetector
import com.videogo.util.GenerateFilePath
import com.videogo.util.GlobalVariable
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import com.videogo.util.MD5Util
import com.videogo.util.SDCardUtil
import com.videogo.util.Utils
import com.videogo.widget.CheckTextButton
import com.videogo.widget.CustomTouchListener
import com.videogo.widget.Rotate3dAnimation
import com.videogo.widget.WaitDialog
import com.videogo.widget.sdk.AdapterView
import com.videogo.widget.sdk.Gallery
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import unnamed.differenceScaled

/**
 * 预览操作栏控制类
 *
 * Forwards the multi-play screen's clicks, touches and PTZ direction events to RealPlayerControl,
 * and turns the results it reports back into UI updates and messages. It relays button clicks and
 * play-status callbacks to the RealPlayerControl of the selected window and keeps the portrait and
 * landscape controls showing the same state; it drives the FEC display modes, privacy and zoom
 * actions, and the history panel layout. It serves as click, touch, play-status and direction
 * listener for the multi-view player, sharing the fields below across those callbacks.
 */
class RealplayerOpControl(
        /**
         * Every view lookup and statistic goes through it.
         */
        var mContext: MultiRealPlayActivity,//宿主activity
        var mOblatixFrameLayout: OblatixFrameLayout,
        var mHistoryManager: HistoryManager, //回看开启管理类
        /**
         * When set, selecting a gallery page never changes which camera is playing.
         */
        var playBackOnly: Boolean,  //是否只能回看
        var isLan: Boolean     //是否是局域网，true为局域网视频
) : View.OnClickListener, RealPlayerControl.OnPlayStatusChangeListener,
        View.OnTouchListener, PtzControlCircle.onDirectionListener {
    @BindView(R.id.multirealplay_title_layout)
    lateinit var mTitleLayout: View
    @BindView(R.id.realplay_optionbar_content_container)
    lateinit var mRealplayOpLayout: View
    @BindView(R.id.realplay_play_btn)
    lateinit var mPlayBtn: TextView // 播放按钮
    @BindView(R.id.realplay_sound_btn)
    lateinit var mSoundBtn: TextView // 音频开启状态按钮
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
    /**
     * 预览 取消按钮
     */
    lateinit var closeBt: ImageButton
    /**
     * 预览 侧边放大按钮
     */
    lateinit var enlargeIv: ImageButton
    @BindView(R.id.multirealplay_shrink_layout)
    lateinit var multiRealPlayPageGalleryLayout: View
    // 竖屏层
    @BindView(R.id.multirealplay_full_screen_main_layout)
    lateinit var mainLayout: RelativeLayout
    /**
     * 预览 侧边还原按钮
     */
    lateinit var narrowIv: ImageButton
    lateinit var mHorizontalBackBtn: CheckTextButton
    //横屏
    lateinit var mHorizontalSoundBtn: Button
    lateinit var mHorizontalQualityBtn: Button
    lateinit var mHorizontalPlayBtn: Button
    lateinit var mRemotePlaybackLayout: View
    /* Gallery控件 */
    @BindView(R.id.multirealplay_page_gallery)
    lateinit var mPagesGallery: Gallery
    @BindView(R.id.realplay_fullscreen_history_layout)
    lateinit var mFullScreenHistoryLayout: LinearLayout
    lateinit var mReturnBtn: Button
    @BindView(R.id.multi_narrow_btn)
    lateinit var mNarrowBtn: Button
    @BindView(R.id.multi_realplay_history_layout)
    lateinit var mHistoryLayout: View
    /**
     * 回放分享
     */
    lateinit var mHistoryView: HistoryView
    lateinit var mCloudRecordLayout: View
    lateinit var mCallRecordLayout: View
    var mRealPlayRecordContainer: View? = null
    lateinit var mCloudAdView: CloudAdView
    lateinit var mPreviewLiveBtn: Button
    /**
     * 回放，侧边时间
     */
    lateinit var mCurrentTimeTv: TextView // 横屏播放时间条的
    var mPopupWindow: QualityPopupWindow? = null
    var mSelectWindow: QualitySelectWindow? = null
    var mTalkPopupWindow: TalkPopupWindow? = null
    var mSimpleTalkPopupWindow: SimpleTalkPopupWindow? = null
    lateinit var mWaitDialog: WaitDialog
    var mIntercomController: IIntercomController? = null
    var mScreenPopupTimer: Timer? = null
    var mScreenPopupTimerTask: TimerTask? = null
    var mRotateViewUtil: RotateViewUtil? = null
    /**
     * 是否处于鹰眼云台情况下
     * Gates PTZ handling in the touch listener. Drags and drag ends only reach the PTZ calls while
     * this is true.
     */
    var mIsOnPtz = false // PTZ状态
    var mPagesAdapter: MultiRealPlayAdapter? = null //适配器
    /**
     * This must be non-null before setPageGallery runs.
     */
    var mCameraInfoList: List<EZCameraInfoExt>? = null
    lateinit var simplifyHorizontalView: HikHorizontalScrollView
    //简易模式控制view 上下左右 语音 对讲 截屏 云台 FEC 录像 声光 警戒
    lateinit var simplifyTalkView: View
    lateinit var simplifyVideoView: View
    lateinit var simplifyShotView: View
    lateinit var simplifyScreenShotView: View
    lateinit var simplifyPtzView: View
    lateinit var simplifyAlarmView: ImageButton
    lateinit var simplifyLightView: ImageButton
    //中间控制区
    lateinit var simplifySpeechView: View
    lateinit var simplifyFecView: View
    @BindView(R.id.multi_simplify_operation_bar)
    lateinit var simplifyOperationBar: View
    lateinit var mSimplifyContainor: LinearLayout
    /* FEC播放弹窗视图*/
    //全景图模式指示框View，点击后进行模式切换
    var fecPopupView: View? = null
    /* FEC播放弹窗*/
    var mFecPlayPopupWindow: PopupWindow? = null
    @BindView(R.id.multirealplay_expand_ly)
    lateinit var mRealPlayExpandLy: View
    var mRealPlayPtzFragment: RealPlayPtzFragment? = null
    /**
     * True once the simplified toolbar has scrolled to its right end. Any later scroll sets it
     * back to false. When true, the tool tip stays hidden even if more than 4 simplify buttons are
     * shown.
     */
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
    var mRealPlayerControl: RealPlayerControl? = null//对应的视窗
    /* PTZ隐私类*/
    var mPrivacyOnEvent: PrivacyOnEvent? = null
    lateinit var mRealplayerCustomTouchListener: CustomTouchListener
    var mSelectedPage: View? = null
    /**
     * Camera whose history was last set up, used to detect a camera change.
     */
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
    /**
     * Direction command currently held by startDrag, or -1 when none. It is cleared only by
     * stopDrag or by startDrag switching to another direction.
     */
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

                RealPlayerHelper.MSG_SET_VEDIOMODE_SUCCESS -> handleSetVedioModeSuccess()

                106 -> handleSetVedioModeFail(msg.arg1)

                PtzControlManager.MSG_PTZ_CONTROL_FAIL -> handlePtzControlFail(msg)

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
                RealPlayerHelper.MSG_REMOTE_SET_SUCCESS -> when (msg.arg2) {
                    REMOTE_SET_PRIVACY -> handleSetPrivacySuccess()
                    8 -> handleSetSoundLocalizationSuccess()
                }
                RealPlayerHelper.MSG_REMOTE_SET_FAIL -> when (msg.arg2) {
                    REMOTE_SET_PRIVACY -> handleSetPrivacyFail(msg)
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
        ButterKnife.bind(this, mContext)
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
        mOblatixFrameHeight = (LocalInfo.getInstance().getScreenWidth() * 0.5625).toInt()
        measure(simplifyOperationBar)
        simplifyOperationBarHeight = simplifyOperationBar.measuredHeight
        // UI setup and listeners run only after the cached heights above are filled in.
        initUi()
        initListener()

    }
    private fun animationSimplifyAlarm(isOpen: Boolean) {
        LogUtil.debug("animationSimplifyVideo", isOpen.toString() + "")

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
                margin = LocalInfo.getInstance().getScreenHeight() - margin - LocalInfo.getInstance().getScreenWidth() / 16 * 9
                margin -= Utils.dip2px(mContext, 82f)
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
                // The manager is created once and kept, and start() runs only when the fragment is
                // first created.
                val manager = PtzControlManager("")
                mPtzControlManager = manager
                manager.handler = mHandler
                manager.dataInfo = mRealPlayerControl!!.getPlayDataInfo()
                mPtzControlManager!!.streamFetchType = mRealPlayerControl!!.getVideoView().streamFetchType
            }
            mPtzControlManager!!.start()
        }
    }

    /**
     * Returns -1 when device or camera info is missing, the camera is offline or the device has no
     * battery. Android resource ids are positive, so -1 cannot be mistaken for an image.
     */
    private fun getBatteryStatus(): Int {
        return if (mRealPlayerControl!!.getmDeviceInfoEx() == null || mRealPlayerControl!!.getmCameraInfoEx() == null || !mRealPlayerControl!!.getmCameraInfoEx().isOnline || mRealPlayerControl!!.getmDeviceInfoEx().getDeviceInfoEx()
                .isBatteryDevice().not()
        ) {
            -1
        } else DeviceBatteryDisplayUtil.getBatteryImageRes(
            mRealPlayerControl!!.getmCameraInfoEx().getCameraInfo().getDeviceChannelInfo()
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
        val deviceSerial: String = mRealPlayerControl!!.getmCameraInfoEx().getDeviceSerial()
        val channelNo: Int = mRealPlayerControl!!.getmCameraInfoEx().getChannelNo()
        val ezDeviceInfoExt: EZDeviceInfoExt? = LanDeviceManage.getInstance().getLanDevice(deviceSerial)
        if (ezDeviceInfoExt != null) {
            if (ezDeviceInfoExt.getDeviceInfoEx().getLandevice().isOblatixDevice()) {
                ptzSupport = ezDeviceInfoExt.getDeviceInfoEx().getDeviceAbility().getPtzSupport()
            } else {
                // Only presence matters here: any non-null ability with a non-null PTZ range counts as
                // support 1.
                val ability: CameraAbility? = LanDeviceManage.getInstance().getLanCamera(deviceSerial, channelNo).getChannelAbility().ptzAbility
                if (ability != null && ability.ptzRange != null) {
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
        val deviceSerial: String = mRealPlayerControl!!.getmDeviceInfoEx().getDeviceSerial()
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
                val deviceInfoEx = mRealPlayerControl!!.getmDeviceInfoEx()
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
     * other than DH1. Owned devices need V17 support, LocalInfo.getInstance().H() false and the same two cloud
     * flags. The shared branch reads device info without a null check.
     */
    private fun getSupportCloud(): Boolean {
        return if (mRealPlayerControl!!.getmCameraInfoEx() != null && mRealPlayerControl!!.getmCameraInfoEx().isShared) {
            ((mRealPlayerControl!!.getmCameraInfoEx().getSharePermission().getPlaybackPermission() == 1 && mRealPlayerControl!!.getmDeviceInfoEx().getDeviceSupport()
                .getSupportCloud() == 1
                    && mRealPlayerControl!!.getmDeviceInfoEx().getDeviceSupport()
                .getSupportCloudVersion() == 1 && mRealPlayerControl!!.getmDeviceInfoEx()
                .getDeviceModel() !== DeviceModel.DH1))
        } else if (mRealPlayerControl!!.getmDeviceInfoEx() != null && mRealPlayerControl!!.getmDeviceInfoEx()
                .getDeviceInfoEx().isSupportV17() && !LocalInfo.getInstance().H()
            && mRealPlayerControl!!.getmDeviceInfoEx().getDeviceSupport().getSupportCloud() == 1
            && mRealPlayerControl!!.getmDeviceInfoEx().getDeviceSupport().getSupportCloudVersion() == 1
        ) {
            true
        } else false
    }

    private fun handlePtzControlFail(msg: Message) {
        // The error code comes from arg2 here, while handleSetPrivacyFail reads arg1.
        when (msg.arg2) {
            // This code, like 380451, 380459 and 380463, is ignored with no message.
            330011 -> {}
            380453 -> Utils.showToast(
                mContext,
                R.string.ptz_preset_invalid_position_failed
            )

            380454 -> Utils.showToast(
                mContext,
                R.string.ptz_preset_current_position_failed
            )

            380455 -> Utils.showToast(
                mContext,
                R.string.ptz_preset_sound_localization_failed
            )

            380456 -> Utils.showToast(mContext, R.string.ptz_is_preseting)
            380460 -> Utils.showToast(
                mContext,
                R.string.ptz_preset_exceed_maxnum_failed
            )

            380461 -> Utils.showToast(mContext, R.string.ptz_privacying_failed)
            380464 -> Utils.showToast(mContext, R.string.ptz_mirroring_failed)
            380450 -> Utils.showToast(mContext, R.string.camera_lens_too_busy)
            380451, 380459, 380463 -> {}
            380452 -> Utils.showToast(
                mContext,
                R.string.ptz_control_timeout_cruise_track_failed
            )

            380457, 380458, 380462 -> Utils.showToast(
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
                mRealPlayerControl!!.setPtzDirectionIv(-1, msg.arg1)
            }

            else -> Utils.showToast(mContext, R.string.operational_fail)
        }
    }

    /**
     * Success flips the cached switch instead of re-reading it from the device. A repeated success
     * therefore flips it back.
     */
    private fun handleSetSoundLocalizationSuccess() {
        val bSupportLocation: Boolean = mRealPlayerControl!!.getmDeviceInfoEx()
            .getSwitchStatus(DeviceSwitchType.SOUND_LOCALIZATION)
        mRealPlayerControl!!.getmDeviceInfoEx()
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
        Utils.showToast(mContext, R.string.realplay_set_vediomode_fail, errorCode)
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
        if (mRealPlayerControl!!.getmStatus() == 3) {
            mRealPlayerControl!!.stopRealPlay(1)
            mRealPlayerControl!!.startRealPlay("") //开始播放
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
        val bEnable: Boolean = mRealPlayerControl!!.getmDeviceInfoEx().getSwitchStatus(DeviceSwitchType.PRIVACY)
        mRealPlayerControl!!.getmDeviceInfoEx().setSwitchStatus(DeviceSwitchType.PRIVACY, !bEnable)
        setPtzPrivacyUI()
        try {
            if (mWaitDialog == null) {
                throw NullPointerException()
            }
            mWaitDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // When privacy is now on, the animation starts and controls are disabled. When it is off,
        // the pause flag is cleared before restarting so playback is not left paused.
        if (mRealPlayerControl!!.getmDeviceInfoEx().getSwitchStatus(DeviceSwitchType.PRIVACY)) {
            mRealPlayerControl!!.startPrivacyAnim(mHandler)
            setUnEnable()
        } else {
            //隐私模式关闭后，停止并重新开始播放
            mRealPlayerControl!!.stopRealPlay()
            mRealPlayerControl!!.setPause(false)
            mRealPlayerControl!!.startRealPlay(null)
        }
    }

    /**
     * Uses the same code-to-message mapping as PTZ failures, minus 330011 and the circle-limit
     * codes, which fall through to operational_fail. The privacy flag is not flipped, so the UI
     * refresh shows the unchanged state.
     */
    private fun handleSetPrivacyFail(msg: Message) {
        when (msg.arg1) {
            380453 -> Utils.showToast(
                mContext,
                R.string.ptz_preset_invalid_position_failed
            )

            380454 -> Utils.showToast(
                mContext,
                R.string.ptz_preset_current_position_failed
            )

            380455 -> Utils.showToast(
                mContext,
                R.string.ptz_preset_sound_localization_failed
            )

            380456 -> Utils.showToast(mContext, R.string.ptz_is_preseting)
            380460 -> Utils.showToast(
                mContext,
                R.string.ptz_preset_exceed_maxnum_failed
            )

            380461 -> Utils.showToast(mContext, R.string.ptz_privacying_failed)
            380464 -> Utils.showToast(mContext, R.string.ptz_mirroring_failed)
            380450 -> Utils.showToast(mContext, R.string.camera_lens_too_busy)
            380451, 380459, 380463 -> {}
            380452 -> Utils.showToast(
                mContext,
                R.string.ptz_control_timeout_cruise_track_failed
            )

            380457, 380458, 380462 -> Utils.showToast(
                mContext,
                R.string.ptz_operation_too_frequently
            )

            else -> Utils.showToast(mContext, R.string.operational_fail)
        }

        setPtzPrivacyUI()
        try {
            if (mWaitDialog == null) {
                throw NullPointerException()
            }
            mWaitDialog.dismiss()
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
        if (mRealPlayerControl!!.getmStatus() == 3) {
            mRealPlayerControl!!.sendDelaySleep(1)
        } else {
            mRealPlayerControl!!.stopTimer()
            mRealPlayerControl!!.stopWorkTimer()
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
            269007, 361012 -> Utils.showToast(mContext, R.string.realplay_fail_device_not_exist)
            // Timeout and network failures include the error code in the message. Privacy, busy
            // and missing-device failures do not.
            360001, 360002, 361001, 361002 -> Utils.showToast(
                mContext,
                R.string.realplay_play_talkback_request_timeout,
                errorCode
            )

            360013, 361013, 380127 -> Utils.showToast(mContext, R.string.realplay_play_talkback_fail_privacy)
            361010, 380077 -> Utils.showToast(mContext, R.string.realplay_play_talkback_fail_ison)
            380355, 380356, 380357 -> Utils.showToast(
                mContext,
                R.string.realplay_play_talkback_network_exception,
                errorCode
            )

            else -> Utils.showToast(mContext, R.string.realplay_play_talkback_fail, errorCode)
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

    private fun initListener() {
        mRealplayerCustomTouchListener = object : CustomTouchListener() {
            // Runs when any touch gesture ends. The PTZ drag is stopped only in PTZ mode. The zoom
            // is stopped on every gesture end when the device reports supportPtzZoom == 1, even
            // outside PTZ mode.
            override fun onEnd(touchCount: Int) {
                LogUtil.debug(TAG, "onEnd")
                // Without device info no drag was started, so there is nothing to stop.
                if (mIsOnPtz && mRealPlayerControl!!.getmDeviceInfoEx() != null) {
                    LogUtil.debug(TAG, "stopDrag")
                    stopDrag(false)
                }
                if (mRealPlayerControl!!.getmDeviceInfoEx() != null && mRealPlayerControl!!.getmDeviceInfoEx()!!.deviceSupport.supportPtzZoom == 1) {
                    stopZoom()
                }
                // 双指缩放结束
                if (touchCount == 2) {
                    LogUtil.debug("testZoom", "一次双指放大")
                    HikStat.onAction(
                        mContext,
                        HikAction.ACTION_Kneading
                    )
                }
            }

            override fun onSingleClick() {
                onPlaySingleClick()
            }

            override fun onDoubleClick(event: MotionEvent) {
            }

            override fun onDown(view: View, event: MotionEvent) {
            }

            override fun onZoom(view: View, dScale: Float, downSpacing: Float) {
            }

            override fun onMove(view: View, event: MotionEvent) {
            }

            override fun onZoom(scale: Float) {
            }

            override fun onZoomChange(dScale: Float, rect1: RectF, rect2: RectF) {
            }

            override fun onDrag(orientation: Int, offsetX: Float, offsetY: Float) {
                LogUtil.debug(TAG, "onDrag")
                if (mIsOnPtz && mRealPlayerControl!!.getmDeviceInfoEx() != null) {
                    LogUtil.debug(TAG, "startDrag")
                    startDrag(orientation, offsetX, offsetY, false)
                }
            }

            // Checks run in a fixed order and the first match wins. LAN mode always allows a drag.
            // A visible page gallery always blocks one. A zoomed-in picture (scale above 1) allows
            // panning whatever the PTZ state. Only after those does PTZ support decide.
            override fun canDrag(orientation: Int): Boolean {
                if (isLan) {
                    return true
                }
                if (multiRealPlayPageGalleryLayout.visibility == View.VISIBLE) {
                    return false
                }

                // This comes before the PTZ check, so a zoomed picture can be dragged even when
                // PTZ is off or device info is missing.
                if (mRealPlayerControl!!.getmScale() > 1f) {
                    return true
                }

                // 1、2 为左右方向，3、4 为上下方向
                if (mIsOnPtz && null != mRealPlayerControl!!.getmDeviceInfoEx()) {
                    // An axis is allowed only when its support flag equals 1. An unsupported
                    // vertical axis, or an orientation outside 1 to 4, falls through to the final
                    // return false.
                    if (3 == orientation || 4 == orientation) {
                        if (mRealPlayerControl!!.getmDeviceInfoEx()!!.deviceSupport.supportPtzTopBottom == 1) {
                            return true
                        }
                    } else if (1 == orientation || 2 == orientation) {
                        return if (mRealPlayerControl!!.getmDeviceInfoEx()!!.deviceSupport.supportPtzLeftRight == 1) {
                            true
                        } else {
                            false
                        }
                    }
                    return false
                } else {
                    return false
                }
            }

            override fun canZoom(dScale: Float): Boolean {
                return this@RealplayerOpControl.canZoom(dScale)
            }
        }

        mRealplayerCustomTouchListener.setDoubleClick(true)

        // 多场景界面Gallery
        mPagesGallery.setOnTouchListener(this)
        mPagesGallery.callbackDuringFling = false
        mPagesGallery.unselectedAlpha = 1.0f
        mPagesGallery.isVerticalFadingEdgeEnabled = false
        mPagesGallery.isHorizontalFadingEdgeEnabled = false
        mPagesGallery.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?, i: Int,
                l: Long
            ) {
                HikStat.onAction(mContext, HikAction.ACTION_REAL_slide)
                mSelectedPage = view
                // mSelectedPage is updated before this early return. Later adapter calls then
                // target the page now shown, even in playback-only, LAN or empty-list cases.
                // Returning here also skips the settings-button update below.
                if (playBackOnly || isLan || mCameraInfoList == null
                    || mCameraInfoList!!.size <= 0
                ) {
                    return
                }
                // The gallery position is mapped through checkPosition before indexing the camera
                // list.
                val selectCamera: EZCameraInfoExt? =
                    mCameraInfoList!![mPagesAdapter!!.checkPosition(i)]
                // With no player control or no current camera, a selection only records the page.
                // Playback and settings are left untouched.
                if (mRealPlayerControl != null && mRealPlayerControl!!.getmCameraInfoEx() != null) {
                    // 选中了窗口摄像头是否有变化
                    if (selectCamera != null && selectCamera.cameraId
                            .equals(mRealPlayerControl!!.getmCameraInfoEx()!!.cameraId)
                    ) {
                        if (mRealPlayerControl!!.getmDeviceInfoEx() != null
                            && mRealPlayerControl!!.getmDeviceInfoEx()!!.isHighRisk
                        ) {
                            mPagesAdapter!!.setLoadingFail(
                                mSelectedPage,
                                mContext.getString(R.string.door_video_play_fail),
                                0,
                                0,
                                false
                            )
                        } else if (!selectCamera.isOnline) {
                            mPagesAdapter!!.setLoadingFail(
                                mSelectedPage,
                                mContext.getString(R.string.realplay_fail_device_not_exist),
                                8,
                                getBatteryStatus(),
                                LocalInfo.getInstance().N()
                            )
                        } else if (mRealPlayerControl!!.getmDeviceInfoEx() != null
                            && mRealPlayerControl!!.getmDeviceInfoEx()!!.getSwitchStatus(
                                DeviceSwitchType.SLEEP
                            )
                        ) {
                            mPagesAdapter!!.setDeviceSleepMode(
                                mSelectedPage,
                                getBatteryStatus()
                            )
                        } else if (mRealPlayerControl!!.getmStatus() == 5) {
                            mPagesAdapter!!.setEncrypt(
                                mSelectedPage,
                                getBatteryStatus()
                            )
                        } else if (mRealPlayerControl!!.getmStatus() == 1) {
                            mPagesAdapter!!.setStartloading(
                                mSelectedPage,
                                getBatteryStatus()
                            )
                        } else if (mRealPlayerControl!!.getmStatus() == 2 ||
                            mRealPlayerControl!!.getmStatus() == 0
                        ) {
                            // Privacy is only told apart in these two status values. Every other
                            // status shows its own overlay whatever the privacy switch says.
                            val isPrivate: Boolean =
                                getmRealPlayerControl()!!.getmDeviceInfoEx() != null
                                        && getmRealPlayerControl()!!.getmDeviceInfoEx().getSwitchStatus(
                                    DeviceSwitchType.PRIVACY
                                )
                            if (isPrivate) {
                                mPagesAdapter!!.setPrivacy(
                                    mSelectedPage,
                                    getBatteryStatus()
                                )
                            } else {
                                mPagesAdapter!!.setStopLoading(
                                    mSelectedPage,
                                    getBatteryStatus()
                                )
                            }
                        } else {
                            mPagesAdapter!!.setLoadingSuccess(
                                mSelectedPage,
                                getBatteryStatus()
                            )
                        }
                    } else {
                        // A different camera was selected. The order is: close popups, stop the
                        // current stream, then swap camera and device info, reset operations,
                        // clear pause and start again. Starting before the swap would play the old
                        // camera.
                        dismissPopupWindow(true)
                        mRealPlayerControl!!.stopRealPlay()

                        // Device info is read from the local device cache by serial. A null camera
                        // gives null device info.
                        val deviceInfo: EZDeviceInfoExt? = if (selectCamera != null) DeviceManager.getDevice(
                            selectCamera.deviceSerial
                        ).local() as EZDeviceInfoExt? else null
                        mRealPlayerControl!!.setCameraInfo(selectCamera, deviceInfo)
                        mContext.dragClickEvent()
                        stopAllOperator(true, true)
                        mRealPlayerControl!!.setPause(false)
                        mRealPlayerControl!!.startRealPlay(null)
                    }

                    // 除去休眠状态，其它状态都需要可以修改设置
                    if ((mRealPlayerControl!!.getmDeviceInfoEx() != null
                                && mRealPlayerControl!!.getmDeviceInfoEx()!!.isOnline
                                && mRealPlayerControl!!.getmDeviceInfoEx()!!.getSwitchStatus(
                            DeviceSwitchType.SLEEP
                        ))
                    ) {
                        mContext.findViewById<View>(R.id.device_settings).isEnabled =
                            false
                    } else {
                        mContext.findViewById<View>(R.id.device_settings).isEnabled = true
                    }
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }
        }
        initCameraList()
    }

    /**
     * 初始化控件
     */
    private fun initUi() {
        mVideoLevelBtn = mContext.findViewById(R.id.video_level_btn)
        mVideoLevelBtn.setOnClickListener(this)
        mVericalPtzBtn = mContext.findViewById(R.id.realplay_ptz_btn)
        mVericalPtzBtn.setOnClickListener(this)
        mVericalSpeechBtn = mContext.findViewById(R.id.realplay_speech_btn)
        mVericalSpeechBtn.setOnClickListener(this)
        mVericalTalkBtn = mContext.findViewById(R.id.realplay_talk_btn)
        mVericalTalkBtn.setOnClickListener(this)
        mVericalPrivacyBtn = mContext.findViewById(R.id.realplay_privacy_btn)
        mVericalPrivacyBtn.setOnClickListener(this)
        mVericalCaptureBtn = mContext.findViewById(R.id.realplay_previously_btn)
        mVericalCaptureBtn.setOnClickListener(this)
        mVerticalFecBtn = mContext.findViewById(R.id.realplay_fec_btn)
        mVerticalFecBtn.setOnClickListener(this)
        mVericalAlarmBtn = mContext.findViewById(R.id.realplay_alarm_btn)
        mVericalAlarmBtn.setOnClickListener(this)
        mVericalAlarmSelBtn = mContext.findViewById(R.id.realplay_alarm_start_btn)
        mVericalAlarmSelBtn.setOnClickListener(this)

        mVericalLightBtn = mContext.findViewById(R.id.realplay_light_btn)
        mVericalLightBtn.setOnClickListener(this)
        ptzControlArea = mContext.findViewById(R.id.ptz_control_area)
        ptzControlCircle = mContext.findViewById(R.id.ptz_control_circle)
        ptzControlCircle.setDragNone()
        ptzControlCircle.setDirectionListener(this)
        closeBt = mContext.findViewById(R.id.close_tran_button)
        closeBt.setOnClickListener(this)
        enlargeIv = mContext.findViewById(R.id.enlarge_button_tran)
        narrowIv = mContext.findViewById(R.id.narrow_button_tran)
        enlargeIv.setOnClickListener(this)
        narrowIv.setOnClickListener(this)
        mHorizontalBackBtn = mContext.findViewById(R.id.horizontal_back_btn)
        mHorizontalBackBtn.setOnClickListener(this)

        mVericalVideoBtn = mContext.findViewById(R.id.realplay_video_btn)
        mVericalVideoBtn.setOnClickListener(this)
        videoStartBtn = mContext.findViewById(R.id.realplay_video_start_btn)
        videoStartBtn!!.setOnClickListener(this)

        //横屏质量
        mHorizontalQualityBtn = mContext.findViewById(R.id.realplay_quality_btn)
        mHorizontalQualityBtn!!.setOnClickListener(this)

        //录像按钮layout
        mRealPlayRecordContainer = mContext.findViewById(R.id.realplay_video_container)
        mRealPlayAlarmContainerLy = mContext.findViewById(R.id.realplay_alarm_container_ly)
        //回放基本的控制按钮操作
        mReturnBtn = mContext.findViewById(R.id.preview_return30_btn)
        mReturnBtn.setOnClickListener(this)
        mCurrentTimeTv = mContext.findViewById(R.id.current_time_tv)

        mPreviewLiveBtn = mContext.findViewById(R.id.preview_live_btn)
        mPreviewLiveBtn.setOnClickListener(this)
        simplifyPtzView = mContext.findViewById(R.id.simplify_ptz_iv)
        simplifyPtzView.setOnClickListener(this)
        simplifyFecView = mContext.findViewById<ImageButton>(R.id.simplify_fec_iv)
        simplifyFecView.setOnClickListener(this)
        simplifyTalkView = mContext.findViewById(R.id.simplify_talk_iv)
        simplifyTalkView.setOnClickListener(this)
        simplifySpeechView = mContext.findViewById(R.id.simplify_speech_iv)
        simplifySpeechView.setOnClickListener(this)
        simplifyShotView = mContext.findViewById(R.id.simplify_shot_iv)
        simplifyShotView.setOnClickListener(this)
        simplifyScreenShotView = mContext.findViewById(R.id.simplify_screenshot_iv)
        simplifyScreenShotView.setOnClickListener(this)
        simplifyVideoView = mContext.findViewById(R.id.simplify_video_iv)
        simplifyVideoView.setOnClickListener(this)
        simplifyAlarmView = mContext.findViewById(R.id.simplify_alarm_iv)
        simplifyAlarmView.setOnClickListener(this)
        simplifyLightView = mContext.findViewById(R.id.simplify_light_iv)
        simplifyLightView.setOnClickListener(this)
        mSimplifyContainor = mContext.findViewById(R.id.simplify_containor)
        simplifyHorizontalView =
            mContext.findViewById(R.id.simplify_horizontal)
        // The tool tip is hidden at the right end of the simplified bar and shown again on any
        // scroll. Reaching the left end changes nothing.
        simplifyHorizontalView.setOnScrollListener(object :
            HikHorizontalScrollView.OnScrollListener1 {
            override fun onRight() {
                right = true
                mContext.findViewById<View>(R.id.tool_tips_iv)
                    .setVisibility(View.GONE)
            }

            override fun onScroll() {
                right = false
                mContext.findViewById<View>(R.id.tool_tips_iv)
                    .setVisibility(View.VISIBLE)
            }

            override fun onLeft() {
            }
        })
        mRotateViewUtil = RotateViewUtil()

        // 新增浮层
        initControlPopup()

        startTimer()

        // 回放分享界面
        mRemotePlaybackLayout = mContext.findViewById(R.id.realplay_playback_ly)
        mCallRecordLayout = mContext.findViewById(R.id.realplay_call_record)
        mCloudRecordLayout = mContext.findViewById(R.id.realplay_cloud_record)
        mHistoryView = mContext.findViewById(R.id.history_include)
        mCloudAdView = mContext.findViewById(R.id.ad_view)
        mCloudAdView.setOnAdClickListener(object : CloudAdView.AdClickLitener {
            // Types 2 and 3 record different statistics, and any other type records none. The
            // cloud page opens only when device info exists. The playback layout is made visible
            // either way.
            override fun onBuyClick(type: Int) {
                CloudAdUtil.clickCloseButton(1)
                if (type == 2) {
                    HikStat.onAction(
                        mContext,
                        HikAction.ACTION_REAL_cloud_guide_free_opening
                    )
                } else if (type == 3) {
                    HikStat.onAction(
                        mContext,
                        HikAction.ACTION_REAL_cloud_guide_see
                    )
                }
                if (mRealPlayerControl!!.getmDeviceInfoEx() != null) {
                    CloudStateHelperUtls.openCloudPage(
                        mRealPlayerControl!!.getmDeviceInfoEx(),
                        mRealPlayerControl!!.getmCameraInfoEx(),
                        mContext
                    )
                }
                mRemotePlaybackLayout.visibility = View.VISIBLE
            }

            // Closing the ad shows the playback layout again, the same as the buy path.
            override fun onCloseClick(type: Int) {
                mRemotePlaybackLayout.visibility = View.VISIBLE
                CloudAdUtil.clickCloseButton(1)
            }
        })
    }

    /**
     * True only when device info and its inner deviceInfo both exist and the sub category equals
     * "DB1C". Putting the literal on the left means a null sub category gives false.
     */
    private fun isDB1C(): Boolean {
        return mRealPlayerControl!!.getmDeviceInfoEx() != null && mRealPlayerControl!!.getmDeviceInfoEx()!!.deviceInfo != null
                && "DB1C" == mRealPlayerControl!!.getmDeviceInfoEx()!!.deviceInfo.deviceSubCategory
    }

    /**
     * 是否在线
     *
     * @return
     */
    private fun isOnline(): Boolean {
        // Both camera and device info must be present and both must report online. Any missing
        // object counts as offline.
        return if ((mRealPlayerControl!!.getmCameraInfoEx() == null
                    || mRealPlayerControl!!.getmDeviceInfoEx() == null
                    || !mRealPlayerControl!!.getmCameraInfoEx()!!.isOnline
                    || !mRealPlayerControl!!.getmDeviceInfoEx()!!.isOnline)
        ) false else true
    }

    /**
     * False when there is no player control. Otherwise the selected window is the one whose screen
     * frame layout has this index.
     */
    private fun isSelectWindow(screenIndex: Int): Boolean {
        return if (mRealPlayerControl != null && mRealPlayerControl!!.getmScreenFrameLayout()
                .getScreenIndex() == screenIndex
        ) true else false
    }

    /**
     * UNSPECIFIED on both axes makes the view report its natural size, and the 0 sizes are ignored
     * in that mode. After this call measuredWidth and measuredHeight can be read before the view
     * is laid out.
     */
    private fun measure(v: View) {
        v.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
    }

    /**
     * 截图事件
     */
    private fun onCapturePicBtnClick() {

        if (!SDCardUtil.isWritable()) {
            Utils.showToast(this.mContext, R.string.remoteplayback_SDCard_disable_use)
            return
        }

        // The threshold is 1024 * 1024 * 10 = 10,485,760 in the units SDCardUtil.getFreeSpace() returns.
        if (SDCardUtil.getFreeSpace() < 1024 * 1024 * 10) {
            Utils.showToast(this.mContext, R.string.remoteplayback_capture_fail_for_memory)
            return
        }

        // Without a video view the capture is skipped and no message is shown.
        if (mRealPlayerControl!!.videoView != null) {
            // The file name depends on the device, the camera and whether a FEC controller exists,
            // with ".jpg" appended.
            val strDate = StringBuilder().append(GenerateFilePath.newMediaPath(mRealPlayerControl!!.getmDeviceInfoEx(), mRealPlayerControl!!.getmCameraInfoEx(), mRealPlayerControl!!.videoView!!.fecController != null)).append(".jpg").toString()

            mRealPlayerControl!!.videoView!!.capture(
                strDate,
                object : CaptureCallback(this.mContext, mRealPlayerControl!!.playDataInfo, mRealPlayerControl!!.videoView) {

                    override fun onError(errorCode: Int) {
                        Utils.showToast(this@RealplayerOpControl.mContext, R.string.remoteplayback_capture_fail)
                    }

                    override fun onPostResult(path: String) {
                        // The saved file is registered as image/jpeg before the success handling
                        // runs.
                        Utils.addToMediaStore(context, path, "image/jpeg")

                        mRealPlayerControl!!.handleCapturePictureSuccess(path)
                    }
                }

            )
        }
    }

    /**
     * 弹出FEC模式选择弹窗
     *
     * @param view 点击的FEC按钮
     */
    private fun openFecPlayPopupWindow(view: View) {
        // mRealPlayerControl为空时，不弹窗
        if (mRealPlayerControl == null)
            return
        // FEC弹出菜单已有时，先关闭弹出菜单
        closeFecPlayPopupWindow()

        // Each call inflates a new view and builds a new window. The old popup is closed first, so
        // the window that the overwritten fields pointed to is not left on screen.
        fecPopupView = LayoutInflater.from(mContext).inflate(R.layout.fec_play_popup_items, null, true) as ViewGroup

        // 容器布局
        val fecPlayLayout = fecPopupView!!.findViewById<LinearLayout>(R.id.fec_play_popup_layout)
        val fecPlaceLayout = fecPopupView!!.findViewById<LinearLayout>(R.id.fec_place_layout)

        // 180全景按钮
        val panorama180Btn = fecPopupView!!.findViewById<LinearLayout>(R.id.panorama_180_btn)
        panorama180Btn.setOnClickListener(this)

        // 360全景按钮
        val panorama360Btn = fecPopupView!!.findViewById<LinearLayout>(R.id.panorama_360_btn)
        panorama360Btn.setOnClickListener(this)

        // 鱼眼按钮
        val fisheyeBtn = fecPopupView!!.findViewById<LinearLayout>(R.id.fisheye_btn)
        fisheyeBtn.setOnClickListener(this)

        // 4画面按钮
        val ptz4Btn = fecPopupView!!.findViewById<LinearLayout>(R.id.ptz_4_btn)
        ptz4Btn.setOnClickListener(this)

        // 模式切换按钮
        val ceilingBtn = fecPopupView!!.findViewById<LinearLayout>(R.id.ceiling_btn)
        ceilingBtn.setOnClickListener(this)
        val ceilingIv = fecPopupView!!.findViewById<ImageView>(R.id.ceiling_btn_iv)
        val ceilingTv = fecPopupView!!.findViewById<TextView>(R.id.ceiling_btn_tv)

        val wallBtn = fecPopupView!!.findViewById<LinearLayout>(R.id.well_btn)
        wallBtn.setOnClickListener(this)
        val wallIv = fecPopupView!!.findViewById<ImageView>(R.id.well_btn_iv)
        val wallTv = fecPopupView!!.findViewById<TextView>(R.id.well_btn_tv)

        val latBtn = fecPopupView!!.findViewById<LinearLayout>(R.id.lat_btn)
        latBtn.setOnClickListener(this)// DB1C

        // 当前展示模式选中
        when (mRealPlayerControl!!.fecCorrectMode) {
            // Only modes 0 to 3 have their own button. Every other value, including -1 and 8,
            // marks the fisheye button.
            0 -> ptz4Btn.isSelected = true
            1 -> panorama180Btn.isSelected = true
            2 -> panorama360Btn.isSelected = true
            3 -> latBtn.isSelected = true
            else -> fisheyeBtn.isSelected = true
        }

        // 横版模式隐藏4画面按钮
        if (mRealPlayerControl!!.supportHorizontalPanoramic()) {
            fecPlaceLayout.visibility = View.GONE
            ptz4Btn.visibility = View.GONE
            fecPlayLayout.setBackgroundResource(R.drawable.pop_up_menu_bg_3_2x)
        }
        // DB1C机型直接显示展示模式：LAT和鱼眼模式
        if (isDB1C()) {
            // This block runs after the horizontal-panoramic one and hides the same rows again.
            // The LAT button is shown only for DB1C and hidden for everything else.
            latBtn.visibility = View.VISIBLE// 展示LAT模式按钮
            panorama180Btn.visibility = View.GONE// 隐藏180全景按钮
            panorama360Btn.visibility = View.GONE// 隐藏360全景按钮
            fecPlaceLayout.visibility = View.GONE
            ptz4Btn.visibility = View.GONE
            fecPlayLayout.setBackgroundResource(R.drawable.pop_up_menu_bg_3_2x)
        } else {
            latBtn.visibility = View.GONE// 隐藏LAT模式按钮
        }

        // 设置默认选择的安装方式
        if (ceilingIv != null && wallIv != null) {
            // Placement mode 3 selects ceiling and 1 selects wall. Any other value leaves both
            // unselected. Wall mode hides 180 even when the steps above left it visible.
            if (mRealPlayerControl!!.fecPlaceMode == 3) {
                ceilingIv.isSelected = true
                wallIv.isSelected = false
            } else if (mRealPlayerControl!!.fecPlaceMode == 1) {
                wallIv.isSelected = true
                ceilingIv.isSelected = false
                // 墙装时不展示180全景
                panorama180Btn.visibility = View.GONE
            }
        }


        // The popup is focusable and has a non-null background, so a touch outside it dismisses
        // it.
        mFecPlayPopupWindow = PopupWindow(fecPopupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        mFecPlayPopupWindow!!.setBackgroundDrawable(BitmapDrawable())
        mFecPlayPopupWindow!!.isOutsideTouchable = true
        mFecPlayPopupWindow!!.isFocusable = true

        // The popup is measured before it is shown so its width and height can be used to place
        // it.
        fecPopupView!!.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val popupViewHeight = fecPopupView!!.measuredHeight
        val popupViewWidth = fecPopupView!!.measuredWidth

        val height = LocalInfo.getInstance().getScreenHeight()
        val width = LocalInfo.getInstance().getScreenWidth()
        val viewLocation = IntArray(2)
        view.getLocationInWindow(viewLocation)

        // The simplified FEC icon puts the popup flush left, above the icon, with a
        // Utils.dip2px(mContext, 10f) gap. That icon with a mode outside this list falls through to the
        // centered placement at the end.
        if (view.id == R.id.simplify_fec_iv && (mRealPlayerControl!!.fecCorrectMode == -1
                || mRealPlayerControl!!.fecCorrectMode == 0 || mRealPlayerControl!!.fecCorrectMode == 8
                || mRealPlayerControl!!.fecCorrectMode == 2 || mRealPlayerControl!!.fecCorrectMode == 1
                || mRealPlayerControl!!.fecCorrectMode == 3)
        ) {
            mFecPlayPopupWindow!!.showAtLocation(view, Gravity.NO_GRAVITY, 0, viewLocation[1] - popupViewHeight - Utils.dip2px(mContext, 10f))
        } else if (view.id == R.id.realfec_btn) {
            // The popup sits to the left of the landscape FEC button. If it would run past `width`
            // when top-aligned with the button, its bottom edge is pinned to `width`.
            if (width - viewLocation[1] < popupViewHeight) {
                mFecPlayPopupWindow!!.showAtLocation(view, Gravity.NO_GRAVITY, viewLocation[0] - popupViewWidth - Utils.dip2px(mContext, 10f), width - popupViewHeight)
            } else {
                mFecPlayPopupWindow!!.showAtLocation(view, Gravity.NO_GRAVITY, viewLocation[0] - popupViewWidth - Utils.dip2px(mContext, 10f), viewLocation[1])
            }
        } else {
            // The popup is centered horizontally. It goes below the button with a gap when there
            // is room under it, and otherwise directly above it.
            if (height - viewLocation[1] - view.height < popupViewHeight) {
                mFecPlayPopupWindow!!.showAtLocation(view, Gravity.NO_GRAVITY, (width - popupViewWidth) / 2, viewLocation[1] - popupViewHeight)
            } else {
                mFecPlayPopupWindow!!.showAtLocation(view, Gravity.NO_GRAVITY, (width - popupViewWidth) / 2, viewLocation[1] + view.height + Utils.dip2px(mContext, 10f))
            }
        }
        mFecPlayPopupWindow!!.update()

        // Closing on every dismissal means an outside touch clears the popup state the same way an
        // explicit close does.
        mFecPlayPopupWindow!!.setOnDismissListener {
            closeFecPlayPopupWindow()
        }
    }

    /**
     * 处理播放权限
     *
     * @param enable1 开启按钮的状态是否可用
     * @param enable2 声音按钮的状态是否可用
     * @param enable3 视频质量按钮的状态是否可用
     */
    private fun operatorAuthority(enable1: Boolean, enable2: Boolean, enable3: Boolean) {
        // Each setting is applied to both the vertical and horizontal buttons so the two layouts
        // stay in step.
        mPlayBtn!!.isEnabled = enable1
        mHorizontalPlayBtn.isEnabled = enable1
        mSoundBtn!!.isEnabled = enable2
        mHorizontalSoundBtn.isEnabled = enable2
        mVideoLevelBtn!!.isEnabled = enable3
    }

    /**
     * 修改FEC按钮的图标
     *
     * @param control 当前播放控制器
     */
    private fun setControlBtn(control: RealPlayerControl) {
        // DB1C的特殊处理：修改FEC按钮的图标，修改文字为“鱼眼”或“LAT”
        if (isDB1C()) {
            // Mode 3 shows the LAT icon and text, and any other mode shows fisheye. Non-DB1C
            // devices always get the 180 icon with the FEC text.
            if (control.fecCorrectMode == 3) {
                mVerticalFecBtn.setCompoundDrawables(null, changeBtnTop(R.drawable.play_fec_lat_selector), null, null)
                mVerticalFecBtn.text = mContext.getString(R.string.flat)
            } else {
                mVerticalFecBtn.setCompoundDrawables(null, changeBtnTop(R.drawable.play_fec_fish_selector), null, null)
                mVerticalFecBtn.text = mContext.getString(R.string.fisheye)
            }
        } else {
            mVerticalFecBtn.setCompoundDrawables(null, changeBtnTop(R.drawable.play_fec_180_selector), null, null)
            mVerticalFecBtn.text = mContext.getString(R.string.fec)
        }
    }

    /**
     * 设置控件状态
     */
    private fun setEnable() {
        // 设置摄像头灯光开启的状态
        if (mRealPlayerControl!!.isLightOn()) {
            mVericalLightBtn.isSelected = true
            simplifyLightView.isSelected = true
        } else {
            mVericalLightBtn.isSelected = false
            simplifyLightView.isSelected = false
        }
        // 设置灯光及其余控件状态
        mVericalLightBtn.isEnabled = true
        simplifyLightView.isEnabled = true
        mVericalPtzBtn.isEnabled = true
        simplifyPtzView.isEnabled = true
        mVericalSpeechBtn.isEnabled = true
        simplifySpeechView.isEnabled = true
        mVericalTalkBtn.isEnabled = true
        simplifyTalkView.isEnabled = true
        mVericalCaptureBtn.isEnabled = true
        simplifyFecView.isEnabled = true
        simplifyScreenShotView.isEnabled = true
        mVericalVideoBtn.isEnabled = true
        simplifyVideoView.isEnabled = true
        videoStartBtn.isEnabled = true
        mVideoLevelBtn!!.isEnabled = true
        simplifyAlarmView.isEnabled = true
        mVericalAlarmBtn.isEnabled = true
        realAlarmButton.isEnabled = true

        // Without device info, the play and sound buttons keep their previous state, and the video
        // level text is not refreshed.
        if (mRealPlayerControl!!.getmDeviceInfoEx() != null) {
            // Play is disabled only when PTZ privacy is supported and the privacy switch is on.
            if (mRealPlayerControl!!.getmDeviceInfoEx().deviceSupport.supportPtzPrivacy == 1 && mRealPlayerControl!!.getmDeviceInfoEx().getSwitchStatus(DeviceSwitchType.PRIVACY)) {
                mPlayBtn!!.isEnabled = false
                mHorizontalPlayBtn.isEnabled = false
            } else {
                mPlayBtn!!.isEnabled = true
                mHorizontalPlayBtn.isEnabled = true
            }
            // Sound is enabled only when audio collection is supported and is not switched off on
            // a device that supports audio on/off.
            if (mRealPlayerControl!!.getmDeviceInfoEx().deviceSupport.supportAudioCollect == 1) {
                if (mRealPlayerControl!!.getmDeviceInfoEx().deviceSupport.supportAudioOnoff == 1 && !mRealPlayerControl!!.getmDeviceInfoEx().getSwitchStatus(DeviceSwitchType.SOUND)) {
                    mSoundBtn!!.isEnabled = false
                    mHorizontalSoundBtn.isEnabled = false
                } else {
                    mSoundBtn!!.isEnabled = true
                    mHorizontalSoundBtn.isEnabled = true
                }
            } else {
                mSoundBtn!!.isEnabled = false
                mHorizontalSoundBtn.isEnabled = false
            }

            // 设置视频质量按钮的状态
            mVideoLevelBtn!!.isEnabled = true

            // Talk is disabled only on V17 devices that fail checkRealPlayBoolean. Otherwise it
            // stays enabled from the block above.
            if (mRealPlayerControl!!.getmDeviceInfoEx().deviceInfoEx.isSupportV17) {
                if (!checkRealPlayBoolean(mRealPlayerControl!!.getmDeviceInfoEx(), null)) {
                    mVericalTalkBtn.isEnabled = false
                    simplifyTalkView.isEnabled = false
                }
            }

            // 设置视频质量按钮的文字
            setVideoLevel()
        }
    }

    /**
     * mIsOnPtz and the hidden gallery are set before the null check. If any PTZ view is missing,
     * PTZ is flagged as on but the overlay is never shown.
     */
    private fun setFullPtzStartUI() {
        mIsOnPtz = true
        multiRealPlayPageGalleryLayout!!.visibility = View.GONE

        if (ptzControlCircle == null || ptzControlArea == null || enlargeIv == null || narrowIv == null || closeBt == null) {
            return
        }
        ptzControlCircle!!.visibility = View.VISIBLE
        multiPopupLayout.visibility = View.INVISIBLE
        ptzControlArea!!.visibility = View.VISIBLE
        mPlayControlLayout!!.visibility = View.INVISIBLE
        closeBt!!.visibility = View.VISIBLE
        if (mRealPlayerControl!!.getmDeviceInfoEx() != null) {
            // Zoom buttons are only ever made visible here, when supportPtzZoom == 1. This method
            // never hides them.
            if (mRealPlayerControl!!.getmDeviceInfoEx().deviceSupport.supportPtzZoom == 1) {
                enlargeIv!!.visibility = View.VISIBLE
                narrowIv!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 设置分页控件状态
     */
    private fun setPageGallery() {
        var index = 0
        if (mCameraInfoList!!.size > 1 && mRealPlayerControl != null && mRealPlayerControl!!.getmCameraInfoEx() != null) {
            for (i in mCameraInfoList!!.indices) {
                val cameraInfo = mCameraInfoList!![i] ?: continue
                if (cameraInfo.cameraId == mRealPlayerControl!!.getmCameraInfoEx().cameraId) {
                    mRealPlayerControl!!.updateCameraInfoName(cameraInfo, mRealPlayerControl!!.getmDeviceInfoEx())
                    index = i
                    break
                }
            }
            // 从循环画廊中部开始，并按列表大小对齐
            index += 1073741823 - 1073741823 % mCameraInfoList!!.size
        }
        // The gallery is circular, so the index is moved near the middle of the Int range and
        // aligned to the list size, which keeps position % size equal to the real index. With 4
        // cameras, 1073741823 % 4 = 3, so the offset is 1073741820, and index 2 becomes
        // 1073741822, which is 2 mod 4. With a list of one camera, or no current camera info,
        // plain 0 is passed with no offset. If the current camera is not in the list, index 0 is
        // still offset.
        mPagesGallery.setSelection(index)
    }

    /**
     * 隐私状态设置，网络设备
     */
    private fun setPrivacy(operation: Int) {
        // When ConnectionDetector.isNetworkUnavailable(mContext) returns true, the request is refused with a
        // network-failure toast.
        if (ConnectionDetector.isNetworkUnavailable(mContext)) {
            Utils.showToast(mContext, R.string.realplay_set_fail_network)
            return
        }
        // With camera info present but no play source, the method returns without any message.
        if (mRealPlayerControl!!.getmCameraInfoEx() != null && mRealPlayerControl!!.playSource == null) {
            return
        }
        if (mPrivacyOnEvent == null) {
            mPrivacyOnEvent = PrivacyOnEvent()
        }
        // Only one privacy request runs at a time. While the previous one is not over, a toast
        // based on the current PRIVACY switch is shown and nothing is sent.
        if (mPrivacyOnEvent!!.isOver()) {
            var content: String? = null
            // Operation 1 hides the camera, and every other value shows the "open" text.
            if (operation == 1) {
                content = mContext.getString(R.string.in_camera_screen_hide)//隐藏摄像头
            } else {
                content = mContext.getString(R.string.cancel_camera_screen_hide)//打开摄像头
            }
            // The wait dialog is shown before the request. The result comes back to mHandler
            // tagged with REMOTE_SET_PRIVACY.
            mWaitDialog.show(content)
            RealPlayerHelper.getInstance().setSwitch(mRealPlayerControl!!.getmDeviceInfoEx().deviceSerial, mRealPlayerControl!!.getmCameraInfoEx().channelNo, mHandler, operation, REMOTE_SET_PRIVACY)
        } else {
            if (mRealPlayerControl!!.getmDeviceInfoEx().getSwitchStatus(DeviceSwitchType.PRIVACY)) {
                Utils.showToast(mContext, R.string.camera_screen_hide_wait)
            } else {
                Utils.showToast(mContext, R.string.camera_screen_open_wait)
            }
        }
    }

    /**
     * PTZ隐私时，控件状态展示
     */
    private fun setPtzPrivacyUI() {
        // Without device or camera info, the privacy and talk buttons keep their previous state.
        if (mRealPlayerControl!!.getmDeviceInfoEx() == null || mRealPlayerControl!!.getmCameraInfoEx() == null) {
            return
        }
        if (isOnline()) {
            mVericalPrivacyBtn.isEnabled = true
        } else {
            mVericalPrivacyBtn.isEnabled = false
        }
        // A privacyStatus of 1 means the lens is shielded, so the button offers to open it.
        if (mRealPlayerControl!!.getmDeviceInfoEx().getStatusInfo().privacyStatus == 1) {
            mVericalPrivacyBtn.setText(R.string.realplay_btn_lens_open)
        } else {
            mVericalPrivacyBtn.setText(R.string.realplay_btn_lens_shield)
        }
        // Talk is changed only while it is visible. It is enabled only when online and
        // privacyStatus is not 1.
        if (mVericalTalkBtn.getVisibility() == View.VISIBLE) {
            if (isOnline() && mRealPlayerControl!!.getmDeviceInfoEx().getStatusInfo().privacyStatus != 1) {
                mVericalTalkBtn.isEnabled = true
            } else {
                mVericalTalkBtn.isEnabled = false
            }
        }
    }

    // 设备预览状态控件处理
    private fun setUnEnable() {
        if (mRealPlayerControl!!.getmCameraInfoEx() != null && mRealPlayerControl!!.getmCameraInfoEx().isOnline()) {
            mVericalLightBtn.setEnabled(true)
            simplifyLightView.setEnabled(true)

            if (mRealPlayerControl!!.isLightOn) {
                mVericalLightBtn.setSelected(true)
                simplifyLightView.setSelected(true)
            } else {
                mVericalLightBtn.setSelected(false)
                simplifyLightView.setSelected(false)

            }
        } else {
            mVericalLightBtn.setEnabled(false)
            simplifyLightView.setEnabled(false)
        }

        mVericalPtzBtn.setEnabled(false)
        simplifyPtzView.setEnabled(false)

        mVericalSpeechBtn.setEnabled(false)
        simplifySpeechView.setEnabled(false)

        if (mRealPlayerControl!!.getmCameraInfoEx() != null && !mRealPlayerControl!!.getmDeviceInfoEx().isOnline) {
            mVericalTalkBtn.setEnabled(false)
            simplifyTalkView.setEnabled(false)
            mVideoLevelBtn.setEnabled(false)
        }

        if (mRealPlayerControl!!.getmDeviceInfoEx().getDeviceInfoEx().isSupportV17()) {
            // A null pwd makes the check fall back to the device's stored password.
            if (!checkRealPlayBoolean(mRealPlayerControl!!.getmDeviceInfoEx(), null)) {
                mVericalTalkBtn.setEnabled(false)
                simplifyTalkView.setEnabled(false)
            }
        }
        simplifyFecView.setEnabled(false)
        mVericalCaptureBtn.setEnabled(false)
        simplifyScreenShotView.setEnabled(false)
        mVericalVideoBtn.setEnabled(false)
        simplifyVideoView.setEnabled(false)
        videoStartBtn.setEnabled(false)

        if (mRealPlayerControl!!.getmCameraInfoEx() != null && mRealPlayerControl!!.getmCameraInfoEx().isOnline()) {
            simplifyAlarmView.setEnabled(true)
            mVericalAlarmBtn.setEnabled(true)
            realAlarmButton.setEnabled(true)
        } else {
            simplifyAlarmView.setEnabled(false)
            mVericalAlarmBtn.setEnabled(false)
            realAlarmButton.setEnabled(false)
        }

        // Play stays enabled only when the camera is online and the privacy switch is off.
        if (mRealPlayerControl!!.getmCameraInfoEx() != null && mRealPlayerControl!!.getmCameraInfoEx().isOnline() && !mRealPlayerControl!!.getmDeviceInfoEx().getSwitchStatus(DeviceSwitchType.PRIVACY)) {
            mPlayBtn.setEnabled(true)
            mHorizontalPlayBtn.setEnabled(true)
        } else {
            mPlayBtn.setEnabled(false)
            mHorizontalPlayBtn.setEnabled(false)
        }

        // ** 预览时屏蔽以下按钮 **
        mSoundBtn.setEnabled(false)
        mVideoLevelBtn.setEnabled(false)
        mHorizontalSoundBtn.setEnabled(false)
        // This must run after the disable above, because it enables mVideoLevelBtn again whenever
        // the camera is online. The sleep block below has to stay last so it can override that.
        setVideoLevel()

        // 休眠时屏蔽报警、对讲和清晰度按钮
        if (mRealPlayerControl!!.getmDeviceInfoEx() != null && mRealPlayerControl!!.getmDeviceInfoEx().getSwitchStatus(DeviceSwitchType.SLEEP)) {
            mVericalAlarmBtn.setEnabled(false)
            mVericalTalkBtn.setEnabled(false)
            realAlarmButton.setEnabled(false)
            mVideoLevelBtn.setEnabled(false)
            simplifyAlarmView.setEnabled(false)
            simplifyTalkView.setEnabled(false)
        }

    }

    private fun setVideoLevel() {
        if (mRealPlayerControl!!.getmCameraInfoEx() == null) {
            return
        }
        if (!mRealPlayerControl!!.getmCameraInfoEx().isOnline()) {
            // 不在线置灰
            mVideoLevelBtn.setEnabled(false)
        } else {
            mVideoLevelBtn.setEnabled(true)
        }

        // Only levels 0 to 3 have a label. Any other value leaves the previous text on the button.
        if (mRealPlayerControl!!.getmCameraInfoEx().getCameraInfo().getVideoLevel() == 0) {
            mVideoLevelBtn.setText(R.string.fluency_definition)
        } else if (mRealPlayerControl!!.getmCameraInfoEx().getCameraInfo().getVideoLevel() == 1) {
            mVideoLevelBtn.setText(R.string.standard_definition)
        } else if (mRealPlayerControl!!.getmCameraInfoEx().getCameraInfo().getVideoLevel() == 2) {
            mVideoLevelBtn.setText(R.string.high_definition)
        } else if (mRealPlayerControl!!.getmCameraInfoEx().getCameraInfo().getVideoLevel() == 3) {
            mVideoLevelBtn.setText(R.string.video_level_super_hd)
        }
    }

    private fun startScreenPopupTimer() {
        // Cancels any pending hide first, so only one timer ever owns the popup layouts.
        stopScreenPopupTimer()
        mScreenPopupTimer = Timer()
        mScreenPopupTimerTask = object : TimerTask() {
            override fun run() {
                // TimerTask runs on the timer's own thread, so the view changes are posted to the
                // UI thread.
                mContext.runOnUiThread(Runnable {
                    multiPopupLayout.setVisibility(View.GONE)

                    mFullScreenHistoryLayout.setVisibility(View.GONE)
                    dismissPopupWindow(true)
                })
            }
        }
        // 云台控制可见时立即隐藏，否则延时3秒隐藏
        if (ptzControlCircle.getVisibility() == View.VISIBLE) {
            mScreenPopupTimer!!.schedule(mScreenPopupTimerTask!!, 0)
        } else {
            mScreenPopupTimer!!.schedule(mScreenPopupTimerTask!!, 3000)
        }
    }

    private fun startTimer() {
        stopTimer()
        mTimer = Timer()
        mTimerTask = object : TimerTask() {
            override fun run() {
                // An exception escaping a java.util.Timer task ends the timer thread and cancels
                // every later tick, so each tick catches its own errors.
                try {
                    // A play time of 0 clears the label instead of formatting the epoch.
                    if (mRealPlayerControl != null && mRealPlayerControl!!.videoView.getPlayTime() != 0L) {
                        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(mRealPlayerControl!!.videoView.getPlayTime())
                        updateTime(time)
                    } else {
                        updateTime("")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
        // Fires immediately, then once every 1000 ms until stopTimer.
        mTimer!!.schedule(mTimerTask!!, 0, 1000)
    }

    private fun startZoom(scale: Float) {
        if (mRealPlayerControl!!.getPlaySource() == null) {
            return
        }
        // The manager is built once. Its fields take the play data info and stream fetch type at
        // that moment and are not refreshed on later calls.
        if (mPtzControlManager == null) {
            mPtzControlManager = PtzControlManager("")
            mPtzControlManager!!.handler = mHandler
            // 初始化DataInfo PtzController
            mPtzControlManager!!.dataInfo = mRealPlayerControl!!.getPlayDataInfo()
            // 初始化StreamFetchType
            mPtzControlManager!!.streamFetchType = mRealPlayerControl!!.getVideoView().getStreamFetchType()
        }
        // A scale above 1.01 counts as zooming in and anything at or below it as zooming out. Both
        // flags are taken before mZoomScale is reset, so a direction change both closes the old
        // zoom and opens the new one. For example, stored 1.5 and new 0.8 sends the close with 5,
        // then the open with 6, and stores 0.8.
        val scaleBeZooming = if (mZoomScale > 1.01) true else false
        val scaleNewZooming = if (scale > 1.01) true else false
        // 缩放方向改变时 先关闭之前的zoom
        if (mZoomScale != 0f && scaleBeZooming != scaleNewZooming) {
            // 发送关闭zoom的消息
            RealPlayerHelper.getInstance().controlPtz(mPtzControlManager, if (mZoomScale > 1.01) 5 else 6, 5, false, "")
            mZoomScale = 0f
        }
        // 此次打开了zoom 而且和 打开前的zoom状态不一致，直接打开zoom
        if (scale != 0f && (mZoomScale == 0f || scaleBeZooming != scaleNewZooming)) {
            mZoomScale = scale
            // 发送打开zoom的消息
            RealPlayerHelper.getInstance().controlPtz(mPtzControlManager, if (mZoomScale > 1.01) 5 else 6, 5, true, "")
        }
    }

    private fun stopAllOperator(release: Boolean, stopRecord: Boolean) {
        if (mIsOnPtz) {
            destoryPtzFragment()
        }
        if (mRealPlayerControl!!.isRecordStatus() && stopRecord) {
            //set stop record view rotation
            mRotateViewUtil!!.applyRotation(mRealPlayRecordContainer, videoStartBtn, mVericalVideoBtn, 0f, 90f)
            mRealPlayerControl!!.onRecordBtnClick()
        }
        // Drops every pending message on mHandler, not just the ones from PTZ or recording.
        mHandler.removeCallbacksAndMessages(null)

    }

    private fun stopZoom() {
        if (mRealPlayerControl!!.getPlaySource() == null) {
            return
        }
        if (mZoomScale != 0f) {
            //关闭zoom
            RealPlayerHelper.getInstance().controlPtz(mPtzControlManager, if (mZoomScale > 1.01) 5 else 6, 5, false, "")
            mZoomScale = 0f
        }
    }

    private fun updateTime(time: String) {
        // Called from the timer thread, so the text is set on the UI thread.
        mContext.runOnUiThread { mCurrentTimeTv.setText(time) }
    }

    @OnClick(R.id.rea_play_vertical_screen_btn, R.id.rea_play_horizontal_screen_no_ctrl_view)
    fun VerticalHorizontalScreenOnClick(view: View) {
        mContext.changeOrientation()
    }

    fun canZoom(scale: Float): Boolean {
        // 设备支持云台变倍时可缩放
        if (mRealPlayerControl!!.getmDeviceInfoEx() != null && mRealPlayerControl!!.getmDeviceInfoEx().getDeviceSupport().getSupportPtzZoom() == 1) {
            return true
        }
        val currentPlayStatus = mRealPlayerControl!!.getmStatus()
        if (currentPlayStatus != 3 ||
                mIsOnPtz) { // 云台控制时不允许缩放
            return false
        }
        return true
    }

    // 竖直全景设备默认模式下打开对应的鱼眼播放模式
    fun checkFecLayout() {

        // In default mode 1, a vertical panoramic device opens straight into fisheye play with
        // arguments 1 and 9.
        if (mRealPlayerControl != null && mRealPlayerControl!!.supportVerticalPanoramic()
                && mOblatixFrameLayout.getDefaultMode() == 1) {
            onFecPlayBtnClick(1, 9, true)
        }
    }

    /**
     * 检测实况是否可以播放
     * @param ezDeviceInfoEx 设备信息
     * @return 返回实况播放是否合法
     */
    fun checkRealPlayBoolean(ezDeviceInfoEx: EZDeviceInfoExt, pwd: String?): Boolean {
        // The check applies only when the device is flagged encrypted (1) or a password is passed
        // in. Every other case returns true.
        if (ezDeviceInfoEx.getStatusInfo().getIsEncrypt() == 1 || !TextUtils.isEmpty(pwd)) {
            var inputPwd = pwd
            if (TextUtils.isEmpty(pwd)) {
                inputPwd = ezDeviceInfoEx.getDeviceInfoEx().getPassword()
            }
            // An empty stored encrypt password passes. Otherwise the stored value must equal
            // MD5Util.md5 of the input.
            if (!TextUtils.isEmpty(ezDeviceInfoEx.getStatusInfo().getEncryptPwd()) &&
                    !TextUtils.equals(ezDeviceInfoEx.getStatusInfo().getEncryptPwd(), MD5Util.md5(inputPwd))) {
                return false
            }
        }
        return true
    }

    fun destoryPtzFragment() {
        destoryPtzFragment(true)
    }

    // With checkRemoteSt false the talk popups stay open. The quality and fisheye popups are
    // always dismissed.
    fun dismissPopupWindow(checkRemoteSt: Boolean) {
        if (mPopupWindow != null) {
            mPopupWindow!!.dismissPopWindow()
        }
        if (mTalkPopupWindow != null && checkRemoteSt) {
            mTalkPopupWindow!!.closeTalkPopupWindow()
        }
        if (mSimpleTalkPopupWindow != null && checkRemoteSt) {
            mSimpleTalkPopupWindow!!.closeTalkPopupWindow()
        }
        if (mFecPlayPopupWindow != null) {
            mFecPlayPopupWindow!!.dismiss()
        }
        // 移除所有的消息
        mHandler.removeCallbacksAndMessages(null)
    }

    @OnClick(R.id.iv_close_enlarge_tip)
    fun enLargeTipLayoutOnClick(view: View) {
        mEnlargeLayout.setVisibility(View.GONE)
        // Clears the global enlarge-tip flag as well as hiding the layout.
        GlobalVariable.OBLATIX_SHOW_ENLARGE_TIP.set(false)
    }

    /**
     * 操作时截图
     */
    @Throws(InterruptedException::class)
    fun getOpPictrue(): Bitmap? {
        if (mRealPlayerControl != null) {
            return mRealPlayerControl!!.pictrue
        }
        return null
    }

    fun getmRealPlayerControl(): RealPlayerControl? {
        return mRealPlayerControl
    }

    fun handleVoiceTalkSucceed() {
        // Forces portrait before a talk popup opens.
        mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

        Utils.showToast(mContext, R.string.start_voice_task_success)

        mVericalTalkBtn.setEnabled(true)
        // Vertical panoramic or DB1C devices in default mode 1 get the simple talk popup instead.
        if (mRealPlayerControl != null && mRealPlayerControl!!.supportVerticalPanoramic()
                && mOblatixFrameLayout.getDefaultMode() == 1) {
            mSimpleTalkPopupWindow = SimpleTalkPopupWindow(mContext, mainLayout, this, mContext.findViewById(R.id.multi_btn))
            mSimpleTalkPopupWindow!!.openTalkPopupWindow()
        } else if (isDB1C() && mOblatixFrameLayout.getDefaultMode() == 1) {
            mSimpleTalkPopupWindow = SimpleTalkPopupWindow(mContext, mainLayout, this, mContext.findViewById(R.id.multi_btn))
            mSimpleTalkPopupWindow!!.openTalkPopupWindow()
        } else {
            if (mRealPlayerControl != null && mRealPlayerControl!!.getmDeviceInfoEx() != null) {

                    // Places the talk popup below the title, video frame and play control by
                    // summing their heights.
                    mTalkPopupWindow = TalkPopupWindow(mContext, mainLayout, mTitleHeight + mOblatixFrameHeight + mPlayControlHeight, this, mIntercomController, mRealPlayerControl!!.getmDeviceInfoEx())
                    mTalkPopupWindow!!.openTalkPopupWindow()
            }
        }
        if (mRealPlayerControl != null) {
            mRealPlayerControl!!.startWorkTimer(4)
        }
    }

    /***滑动时候同步云台转发给角度***/
    override fun judgeDirection(aged: Int, sx: Float, sy: Float) {
        // Drag events are not forwarded while the play status is 2, 0 or 5.
        if (mRealPlayerControl!!.getmStatus() != 2 &&
                mRealPlayerControl!!.getmStatus() != 0 &&
                mRealPlayerControl!!.getmStatus() != 5) {
            if (mContext is MultiRealPlayActivity && mRealPlayerControl!!.getmDeviceInfoEx() != null) {
                val realPlayerActivity = mContext as MultiRealPlayActivity
                realPlayerActivity.getOpControl().startDrag(aged, sx, sy, true)
            }
        }

    }

    fun initCameraList() {
        // LAN mode starts with an empty camera list instead of the shared play list.
        if (isLan) {
            mCameraInfoList = ArrayList()
        } else {
            mCameraInfoList = com.videogo.device.DeviceManager.getInstance().playCameraList

        }
        // The adapter is created once and reused. Later calls only replace its items.
        if (mPagesAdapter == null) {
            mPagesAdapter = MultiRealPlayAdapter(mContext)
        }
        mPagesAdapter!!.setItemList(mCameraInfoList)
        mPagesGallery.setAdapter(mPagesAdapter)
        setPageGallery()
    }

    // Full fisheye mode means one of three cases: a fish-eye device in correct mode -1 or 0, a
    // horizontal panoramic device in mode 8, or a vertical panoramic device in any mode except -2.
    fun isFecFullMode(): Boolean {
        return if (mRealPlayerControl != null && mRealPlayerControl!!.supportFishEye() &&
                (mRealPlayerControl!!.getFecCorrectMode() == -1
                        || mRealPlayerControl!!.getFecCorrectMode() == 0)) {
            true
        } else {
            if (mRealPlayerControl != null && mRealPlayerControl!!.supportHorizontalPanoramic() &&
                    mRealPlayerControl!!.getFecCorrectMode() == 8) {
                true
            } else {
                if (mRealPlayerControl != null && mRealPlayerControl!!.supportVerticalPanoramic() &&
                        mRealPlayerControl!!.getFecCorrectMode() != -2) {
                    true
                } else {
                    false
                }
            }
        }
    }

    fun isOnTalk(): Boolean {
        // True while either the simple or the full talk popup is showing.
        return if (mSimpleTalkPopupWindow != null && mSimpleTalkPopupWindow!!.isShow) {
            true
        } else {
            mTalkPopupWindow != null && mTalkPopupWindow!!.isShow
        }
    }

    fun ismIsOnPtz(): Boolean {
        return mIsOnPtz
    }

    override fun onAlarmCountDown(alarmCount: Int, selectIndex: Int) {
        // Counts for windows other than the selected one are ignored.
        if (!isSelectWindow(selectIndex)) {
            return
        }
        if (mPagesAdapter == null) {
            return
        }

        if (mRealPlayerControl == null || mRealPlayerControl!!.getmDeviceInfoEx() == null) {
            return
        }

        // When the alarm is not active, the badge is forced to 0 whatever count arrives.
        if (!mRealPlayerControl!!.isAlarm) {
            mPagesAdapter?.setAlarmCount(mSelectedPage, 0, mRealPlayerControl!!.getmDeviceInfoEx().getDeviceSupport().getSupportActiveDefense())
        } else {
            mPagesAdapter?.setAlarmCount(mSelectedPage, alarmCount.toLong(), mRealPlayerControl!!.getmDeviceInfoEx().getDeviceSupport().getSupportActiveDefense())
        }
    }

    /**
     * Events from windows other than the selected one are ignored. Landscape swaps button
     * visibility at once; portrait animates the swap.
     */
    override fun onAlarmStatusChanged(isAlarm: Boolean, windowIndex: Int) {
        if (isSelectWindow(windowIndex)) {
            val mRealPlayerControl = this.mRealPlayerControl
            if (mContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (!mRealPlayerControl!!.isAlarm) {
                    realAlarmButton.setSelected(false)
                    mVericalAlarmSelBtn.visibility = View.GONE
                    mVericalAlarmBtn.visibility = View.VISIBLE
                    // Support level 2 selects the alarm-light images; any other level selects the
                    // plain alarm images.
                    if (mRealPlayerControl != null && mRealPlayerControl.getmDeviceInfoEx() != null && mRealPlayerControl.getmDeviceInfoEx().getDeviceSupport().getSupportActiveDefense() == 2) {
                        simplifyAlarmView.setImageResource(R.drawable.simplify_alarm_light_selector)
                        val drawable = mContext.resources.getDrawable(R.drawable.play_alarm_light_selector)
                        mVericalAlarmBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
                    } else {
                        simplifyAlarmView.setImageResource(R.drawable.simplify_alarm_selector)
                        val drawable = mContext.resources.getDrawable(R.drawable.play_alarm_selector)
                        mVericalAlarmBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
                    }

                } else {
                    realAlarmButton.setSelected(true)
                    mVericalAlarmSelBtn.visibility = View.VISIBLE
                    mVericalAlarmBtn.visibility = View.GONE
                    if (mRealPlayerControl != null && mRealPlayerControl.getmDeviceInfoEx() != null && mRealPlayerControl.getmDeviceInfoEx().getDeviceSupport().getSupportActiveDefense() == 2) {
                        simplifyAlarmView.setImageResource(R.drawable.icn_device_alarm_light_sel_2x)
                        val drawable = mContext.resources.getDrawable(R.drawable.icn_device_alarm_light_sel_2x)
                        mVericalAlarmSelBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
                    } else {
                        simplifyAlarmView.setImageResource(R.drawable.icn_device_alarm_sel_2x)
                        val drawable = mContext.resources.getDrawable(R.drawable.icn_device_alarm_sel_2x)
                        mVericalAlarmSelBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
                    }
                    // The popup button background is chosen by the same support level as the
                    // images.
                    if (mRealPlayerControl != null && mRealPlayerControl.getmDeviceInfoEx() != null && mRealPlayerControl.getmDeviceInfoEx().getDeviceSupport().getSupportActiveDefense() == 2) {
                        simplifyAlarmView.setImageResource(R.drawable.icn_device_alarm_light_sel_2x)
                        realAlarmButton.setBackgroundResource(R.drawable.icn_alarm_light_popup_btn_selector)
                        val drawable = mContext.resources.getDrawable(R.drawable.icn_device_alarm_light_sel_2x)
                        mVericalAlarmSelBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
                    } else {
                        realAlarmButton.setBackgroundResource(R.drawable.icn_alarm_popup_btn_selector)
                        simplifyAlarmView.setImageResource(R.drawable.icn_device_alarm_sel_2x)
                        val drawable = mContext.resources.getDrawable(R.drawable.icn_device_alarm_sel_2x)
                        mVericalAlarmSelBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
                    }

                }
            } else {
                if (!mRealPlayerControl!!.isAlarm) {
                    realAlarmButton.setSelected(false)
                    mVericalAlarmSelBtn.setSelected(false)
                    // The rotation turns from the first view to the second, so the order here goes
                    // selected to plain; the alarm branch below reverses it.
                    mRotateViewUtil!!.applyRotation(mRealPlayAlarmContainerLy, mVericalAlarmSelBtn, mVericalAlarmBtn, 0f, 90f)
                    animationSimplifyAlarm(false)
                } else {
                    realAlarmButton.setSelected(true)
                    mVericalAlarmSelBtn.setSelected(true)
                    mRotateViewUtil!!.applyRotation(mRealPlayAlarmContainerLy, mVericalAlarmBtn, mVericalAlarmSelBtn, 0f, 90f)
                    animationSimplifyAlarm(true)

                }
            }
        }
    }

    /**
     * ButterKnife routes only these ids here; a view whose id is missing from this list never
     * reaches the when below.
     */
    @Optional
    @OnClick(R.id.simplify_quality_iv, R.id.realplay_quality_btn, R.id.realplay_alarm_btn, R.id.simplify_alarm_iv, R.id.realplay_light_btn, R.id.simplify_light_iv, R.id.realplay_privacy_btn, R.id.simplify_shot_iv, R.id.realplay_talk_btn, R.id.simplify_talk_iv, R.id.realplay_fec_btn, R.id.simplify_fec_iv, R.id.realplay_previously_btn, R.id.simplify_screenshot_iv, R.id.realplay_ptz_btn, R.id.simplify_ptz_iv, R.id.close_tran_button, R.id.narrow_button_tran, R.id.enlarge_button_tran, R.id.realplay_video_btn, R.id.realplay_video_start_btn, R.id.realalarm_btn, R.id.realplay_alarm_start_btn, R.id.simplify_video_iv, R.id.realmulti_btn, R.id.realplay_btn, R.id.realsound_btn, R.id.realfec_btn, R.id.horizontal_back_btn, R.id.play_btn, R.id.sound_btn, R.id.video_level_btn, R.id.well_btn, R.id.fisheye_btn, R.id.panorama_360_btn, R.id.ptz_4_btn, R.id.panorama_180_btn, R.id.ceiling_btn, R.id.lat_btn, R.id.device_share)
    override fun onClick(v: View) {
        // Local copy lets Kotlin smart-cast after the null check; a mutable property cannot be
        // smart-cast.
        val mRealPlayerControl = this.mRealPlayerControl
        // Every click is ignored until the control, its camera info and its device info are all
        // present.
        if (mRealPlayerControl != null && mRealPlayerControl.getmCameraInfoEx() != null && mRealPlayerControl.getmDeviceInfoEx() != null) {
            when (v.id) {
                R.id.play_btn, R.id.realplay_btn -> {
                    if (v.id == R.id.realplay_btn) {
                        startScreenPopupTimer()
                    }
                    // Statuses 2, 0 and 5 make this button start play; any other status makes it
                    // stop play.
                    if (mRealPlayerControl.getmStatus() == 2 || mRealPlayerControl.getmStatus() == 0 || mRealPlayerControl.getmStatus() == 5) {
                        mRealPlayerControl.setPause(false)
                        mRealPlayerControl.startRealPlay(null)
                        mPlayBtn.setBackgroundResource(R.drawable.vertical_preview_stop_selector)
                        mHorizontalPlayBtn.setBackgroundResource(R.drawable.horizontal_preview_stop_selector)
                    } else {
                        mRealPlayerControl.stopRealPlay()
                        mPlayBtn.setBackgroundResource(R.drawable.vertical_preview_play_selector)
                        mHorizontalPlayBtn.setBackgroundResource(R.drawable.horizontal_preview_play_selector)
                    }
                }
                R.id.realplay_quality_btn, R.id.simplify_quality_iv -> {
                    // Because && binds tighter than ||, a correct mode of 8 passes this check
                    // alone, whatever the fisheye or panoramic support.
                    if (mRealPlayerControl != null && (mRealPlayerControl.supportFishEye() || mRealPlayerControl.supportHorizontalPanoramic()) && (mRealPlayerControl.getFecCorrectMode() == -1 || mRealPlayerControl.getFecCorrectMode() == 0) || mRealPlayerControl.getFecCorrectMode() == 8) {
                        if (!isDB1C()) {
                            onFecPlayBtnClick(3, 2, true)
                        }
                    }
                    if (mRealPlayerControl != null && mRealPlayerControl.supportVerticalPanoramic() && !isLan) {
                        mSelectWindow = QualitySelectWindow(mContext, mRealPlayerControl, mHandler)
                    } else {
                        // The old quality popup is dismissed before a new one is built, so at most
                        // one is shown.
                        if (mPopupWindow != null) {
                            mPopupWindow!!.dismissPopWindow()
                            mPopupWindow = null
                        }
                        // This button always passes orientation 1; the video level button passes
                        // the activity's current orientation.
                        mPopupWindow = QualityPopupWindow(mContext, mRealPlayerControl, mVideoLevelBtn, mHorizontalQualityBtn, 1)
                        mPopupWindow!!.showPopupWindow()
                    }
                }
                // Sends 1 when the alarm light switch is off and 0 when it is on, inverting the
                // current state.
                R.id.realplay_light_btn, R.id.simplify_light_iv -> mRealPlayerControl.sendLightStatus(if (!mRealPlayerControl.getmDeviceInfoEx().getSwitchStatus(DeviceSwitchType.ALARM_LIGHT)) 1 else 0)
                R.id.realplay_privacy_btn, R.id.simplify_shot_iv -> {
                    HikStat.onAction(mContext, HikAction.ACTION_REAL_private_protect)
                    if (mRealPlayerControl.getmDeviceInfoEx() != null) {
                        // Sends 1 when privacy is off and 0 when it is on.
                        setPrivacy(if (!mRealPlayerControl.getmDeviceInfoEx().getSwitchStatus(DeviceSwitchType.PRIVACY)) 1 else 0)
                    }
                }
                R.id.realplay_talk_btn, R.id.simplify_talk_iv -> startVoiceTalk()
                R.id.realplay_previously_btn, R.id.simplify_screenshot_iv -> onCapturePicBtnClick()
                R.id.realplay_ptz_btn, R.id.simplify_ptz_iv -> createPtzFragment()
                // Hides each PTZ overlay view only when it is visible, then removes the PTZ
                // fragment.
                R.id.close_tran_button -> {
                    if (ptzControlArea.visibility == View.VISIBLE) {
                        ptzControlArea.setVisibility(View.GONE)
                    }
                    if (enlargeIv.visibility == View.VISIBLE) {
                        enlargeIv.setVisibility(View.GONE)
                    }
                    if (narrowIv.visibility == View.VISIBLE) {
                        narrowIv.setVisibility(View.GONE)
                    }
                    if (closeBt.visibility == View.VISIBLE) {
                        closeBt.setVisibility(View.GONE)
                    }
                    if (ptzControlCircle.visibility == View.VISIBLE) {
                        ptzControlCircle.setVisibility(View.GONE)
                    }
                    destoryPtzFragment()
                }
                R.id.narrow_button_tran -> {
                    // Zoom runs only outside statuses 2, 0 and 5 and only when the device reports
                    // zoom support 1.
                    if (mRealPlayerControl.getmStatus() != 2 && mRealPlayerControl.getmStatus() != 0 && mRealPlayerControl.getmStatus() != 5) {
                        if (mContext is MultiRealPlayActivity && mRealPlayerControl.getmDeviceInfoEx() != null && mRealPlayerControl.getmDeviceInfoEx().getDeviceSupport().getSupportPtzZoom() == 1) {
                            (mContext as MultiRealPlayActivity).getOpControl().onZoom(null, 1f)
                            // The activity is captured so the delayed runnable can still reach its
                            // op control when it fires.
                            val parent: Activity = (mContext as MultiRealPlayActivity)
                            // Each tap zooms for about one second (1000 ms) and then stops, so the
                            // lens never keeps moving after the tap.
                            mHandler.postDelayed(object : Runnable {
                                override fun run() {
                                    (parent as MultiRealPlayActivity).getOpControl().stopPtzZoom()
                                }
                            }, 1000)

                        }
                    }
                }
                R.id.enlarge_button_tran -> {
                    if (mRealPlayerControl.getmStatus() != 2 && mRealPlayerControl.getmStatus() != 0 && mRealPlayerControl.getmStatus() != 5) {
                        if (mContext is MultiRealPlayActivity && mRealPlayerControl.getmDeviceInfoEx() != null && mRealPlayerControl.getmDeviceInfoEx().getDeviceSupport().getSupportPtzZoom() == 1) {
                            (mContext as MultiRealPlayActivity).getOpControl().onZoom(null, 2f)
                            val parent: Activity = (mContext as MultiRealPlayActivity)
                            mHandler.postDelayed(object : Runnable {
                                override fun run() {
                                    (parent as MultiRealPlayActivity).getOpControl().stopPtzZoom()
                                }
                            }, 1000)
                        }
                    }
                }
                R.id.realplay_video_btn, R.id.realplay_video_start_btn, R.id.simplify_video_iv -> {
                    // Record status is read before onRecordBtnClick toggles it, so the animation
                    // and rotation describe the state being left.
                    if (mRealPlayerControl.isRecordStatus()) {
                        animationSimplifyVideo(false)
                        mRotateViewUtil!!.applyRotation(mRealPlayRecordContainer, videoStartBtn, mVericalVideoBtn, 0f, 90f)
                    } else {

                        animationSimplifyVideo(true)
                        mRotateViewUtil!!.applyRotation(mRealPlayRecordContainer, mVericalVideoBtn, videoStartBtn, 0f, 90f)
                    }
                    mRealPlayerControl.onRecordBtnClick()
                }
                R.id.realfec_btn, R.id.realplay_fec_btn, R.id.simplify_fec_iv -> openFecPlayPopupWindow(v)
                R.id.realmulti_btn -> {
                    startScreenPopupTimer()
                    mContext.changWindow()
                    val layout = mContext.findViewById<OblatixFrameLayout>(R.id.frame_layout)
                    // The mode is read after changWindow, so the button shows the layout that was
                    // just switched to.
                    if (layout.getDefaultMode() == 1) {
                        multiFrameBtn.setBackgroundResource(R.drawable.horizontal_preview_multiframe_selector)
                    } else {
                        multiFrameBtn.setBackgroundResource(R.drawable.horizontal_preview_singleframe_selector)
                    }
                }
                R.id.realsound_btn -> {
                    startScreenPopupTimer()
                    // LocalInfo.getInstance().soundOn holds the sound flag for all windows; it is flipped first,
                    // then both sound buttons are updated to match.
                    if (LocalInfo.getInstance().soundOn) {
                        LocalInfo.getInstance().soundOn = false
                        mSoundBtn.setBackgroundResource(R.drawable.vertical_preview_unsound_selector)
                        mHorizontalSoundBtn.setBackgroundResource(R.drawable.horizontal_preview_unsound_selector)
                    } else {
                        LocalInfo.getInstance().soundOn = true
                        mSoundBtn.setBackgroundResource(R.drawable.vertical_preview_sound_selector)
                        mHorizontalSoundBtn.setBackgroundResource(R.drawable.horizontal_preview_sound_selector)
                    }
                    // The new flag reaches the video view only when a play source exists.
                    if (mRealPlayerControl.getPlaySource() != null) {
                        mRealPlayerControl.getVideoView().setSoundOpen(LocalInfo.getInstance().soundOn)
                    }
                }
                // Same toggle as realsound_btn but without restarting the screen popup timer.
                R.id.sound_btn -> {
                    if (LocalInfo.getInstance().soundOn) {
                        LocalInfo.getInstance().soundOn = false
                        mSoundBtn.setBackgroundResource(R.drawable.vertical_preview_unsound_selector)
                        mHorizontalSoundBtn.setBackgroundResource(R.drawable.horizontal_preview_unsound_selector)
                    } else {
                        LocalInfo.getInstance().soundOn = true
                        mSoundBtn.setBackgroundResource(R.drawable.vertical_preview_sound_selector)
                        mHorizontalSoundBtn.setBackgroundResource(R.drawable.horizontal_preview_sound_selector)
                    }
                    if (mRealPlayerControl.getPlaySource() != null) {
                        mRealPlayerControl.getVideoView().setSoundOpen(LocalInfo.getInstance().soundOn)
                    }
                }
                R.id.video_level_btn -> {
                    // Same precedence as the quality button: a correct mode of 8 passes even
                    // without fisheye or horizontal panoramic support.
                    if (mRealPlayerControl != null && (mRealPlayerControl.supportFishEye() || mRealPlayerControl.supportHorizontalPanoramic()) && (mRealPlayerControl.getFecCorrectMode() == -1 || mRealPlayerControl.getFecCorrectMode() == 0) || mRealPlayerControl.getFecCorrectMode() == 8) {
                        if (!isDB1C()) {
                            onFecPlayBtnClick(3, 2, true)
                        }
                    }
                    if (mRealPlayerControl != null && mRealPlayerControl.supportVerticalPanoramic() && !isLan) {
                        mSelectWindow = QualitySelectWindow(mContext, mRealPlayerControl, mHandler)
                    } else {
                        if (mPopupWindow != null) {
                            mPopupWindow!!.dismissPopWindow()
                            mPopupWindow = null
                        }
                        mPopupWindow = QualityPopupWindow(mContext, mRealPlayerControl, mVideoLevelBtn, mHorizontalQualityBtn, mContext.mOrientation)
                        mPopupWindow!!.showPopupWindow()
                    }
                }
                R.id.device_share -> {
                    if (mRealPlayerControl != null && mRealPlayerControl.getmCameraInfoEx() != null) {
                        val info: CameraInfoExt = mRealPlayerControl.getmCameraInfoEx()
                        EzDeviceShareUtils.startAddNewShare(mContext, info.deviceSerial, info.channelNo.toString())
                    }
                }
                R.id.realplay_alarm_btn, R.id.simplify_alarm_iv, R.id.realplay_alarm_start_btn, R.id.realalarm_btn -> {
                    mRealPlayerControl.sendAlarm()
                }
                R.id.horizontal_back_btn -> mContext.onBackPressed()
                R.id.fisheye_btn -> onFecPlayBtnClick(mRealPlayerControl.getFecPlaceMode(), -1, true)
                R.id.panorama_360_btn -> onFecPlayBtnClick(mRealPlayerControl.getFecPlaceMode(), 2, true)
                R.id.ptz_4_btn -> onFecPlayBtnClick(mRealPlayerControl.getFecPlaceMode(), 0, true)
                R.id.panorama_180_btn -> onFecPlayBtnClick(mRealPlayerControl.getFecPlaceMode(), 1, true)
                // Ceiling keeps the current correct mode and only changes the place mode to 3.
                R.id.ceiling_btn -> onFecPlayBtnClick(3, mRealPlayerControl.getFecCorrectMode(), false)
                R.id.lat_btn -> onFecPlayBtnClick(1, 3, true)
                R.id.well_btn -> {
                    // When the correct mode is 1 and the popup is open, selection moves from 180
                    // to 360 and the mode is set to (1, 2) first, so the call below reads the new
                    // correct mode.
                    if (mRealPlayerControl.getFecCorrectMode() == 1) {
                        if (fecPopupView != null) {
                            val horizontal1 = fecPopupView!!.findViewById<LinearLayout>(R.id.panorama_180_btn)
                            val horizontal2 = fecPopupView!!.findViewById<LinearLayout>(R.id.panorama_360_btn)
                            horizontal1.isSelected = false
                            horizontal2.isSelected = true
                            mRealPlayerControl.updateFecMode(1, 2)
                        }
                    }
                    // Reapplies the current correct mode with place mode 1; after the switch above
                    // this passes 2.
                    onFecPlayBtnClick(1, mRealPlayerControl.getFecCorrectMode(), false)
                }
            }
        }
    }

    /**
     * Dragging is stopped only outside statuses 2, 0 and 5.
     */
    override fun onEnd() {
        val mRealPlayerControl = this.mRealPlayerControl!!
        if (mRealPlayerControl.getmStatus() != 2 && mRealPlayerControl.getmStatus() != 0 && mRealPlayerControl.getmStatus() != 5) {
            if (mContext is MultiRealPlayActivity && mRealPlayerControl.getmDeviceInfoEx() != null) {
                (mContext as MultiRealPlayActivity).getOpControl().stopDrag(true)
            }
        }
    }

    /**
     * The adapter is updated for the selected page whatever the window index, but controls are
     * disabled only when the event comes from the selected window.
     */
    override fun onDecrypt(windowIndex: Int) {
        if (mPagesAdapter != null) {
            mPagesAdapter!!.setEncrypt(mSelectedPage, getBatteryStatus())
        }
        if (isSelectWindow(windowIndex)) {
            setUnEnable()
        }
    }

    /**
     * Unlike onDecrypt, the adapter update here runs only for the selected window.
     */
    override fun onDeviceSleepUpdate(windowIndex: Int) {
        if (isSelectWindow(windowIndex)) {
            if (mPagesAdapter != null) {
                mPagesAdapter!!.setDeviceSleepMode(mSelectedPage, getBatteryStatus())
            }
            mPlayBtn.setBackgroundResource(R.drawable.vertical_preview_play_selector)
            mHorizontalPlayBtn.setBackgroundResource(R.drawable.horizontal_preview_play_selector)
            // Operations are stopped before the controls are disabled, once the play buttons show
            // the play icon.
            stopAllOperator(false, true)
            setUnEnable()
        }
    }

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
                                    RealPlayerHelper.getInstance().setVideoLevel(mRealPlayerControl!!.getPlayDataInfo(), mHandler,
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
            // LocalInfo.getInstance().N(). Any other message passes -1 and false.
            mPagesAdapter!!.setLoadingFail(mSelectedPage, errorMsg,
                    if (errorMsg ==
                            mContext.getString(R.string.realplay_fail_device_not_exist))
                        8
                    else
                        -1, getBatteryStatus(), errorMsg ==
                            mContext.getString(R.string.realplay_fail_device_not_exist)
                            && LocalInfo.getInstance().N())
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
        if (!isSelectWindow(currentWindowIndex)) {
            return
        }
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
                        8, getBatteryStatus(), LocalInfo.getInstance().N())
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
        if (v.id == R.id.multirealplay_page_gallery) {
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

    fun onZoom(detector: MotionEvent?, mZoomScale: Float) {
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

    fun removeCallbacks() {
        // Does nothing when no privacy event is set.
        if (mPrivacyOnEvent != null) {
            mPrivacyOnEvent!!.removeCallbacks()
        }
    }

    fun restartOperation(type: Int) {
        // The power-save overlay is dismissed and the loading state reset before any restart. Type
        // 1 restarts real play, type 4 restarts voice talk, and any other type only updates the
        // overlay.
        mPagesAdapter!!.dismissPowerSaveLayout(mSelectedPage, type)
        mPagesAdapter!!.setStopLoading(mSelectedPage, getBatteryStatus())
        if (type == 1) {
            mRealPlayerControl!!.startRealPlay(null)
        } else if (type == 4) {
            startVoiceTalk()
        }
    }

    fun screenFullDismiss() {
        // The popup timer is stopped first, then the popup and the full-screen history bar are
        // hidden.
        stopScreenPopupTimer()
        if (multiPopupLayout != null) {
            multiPopupLayout.visibility = View.GONE
        }
        mFullScreenHistoryLayout.visibility = View.GONE
    }

    fun setAllowGallery(canGallery: Boolean) {

        if (canGallery) {
            if (!mHistoryManager.isPlayBack) {
                // The gallery is hidden when status is 3 and fecCorrectMode is 0, and also during
                // playback.
                if (mRealPlayerControl!!.getmStatus() == 3 && mRealPlayerControl!!.fecCorrectMode == 0) {
                    multiRealPlayPageGalleryLayout.visibility = View.GONE
                } else {
                    multiRealPlayPageGalleryLayout.visibility = View.VISIBLE
                }
            } else {
                multiRealPlayPageGalleryLayout.visibility = View.GONE

            }
            mRealPlayerControl!!.recoverRegion()

            // Posted so the scale rect is read on the UI thread after the current layout pass.
            mPagesGallery.post(Runnable {
                val mDisplayMetrics = mContext.resources.displayMetrics
                val width = mDisplayMetrics.widthPixels
                // Height is 9/16 of the width, for example 1080 -> 607. In landscape it becomes
                // the screen height minus the top of the visible frame.
                var height = (width * 0.5625).toInt()
                val orientation = mContext.resources.configuration.orientation
                if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                    val decorRect = Rect()
                    mContext.window.decorView.getWindowVisibleDisplayFrame(decorRect)
                    height = mDisplayMetrics.heightPixels - decorRect.top
                }
                mRealplayerCustomTouchListener.setSacaleRect(8.0f, 0, 0, width, height)
            })
            mRealPlayerControl!!.updateVideoViewTouchListener(mRealplayerCustomTouchListener)
            // At status 3 the selected page is marked as loaded, but only when both the adapter
            // and the page are set.
            if (mRealPlayerControl!!.getmStatus() == 3) {
                if (mPagesAdapter != null && mSelectedPage != null) {
                    mPagesAdapter!!.setLoadingSuccess(mSelectedPage!!)
                }
            }
        } else {
            // setPageGallery is posted, so it runs after the gallery has been set to GONE.
            multiRealPlayPageGalleryLayout.post { setPageGallery() }
            multiRealPlayPageGalleryLayout.visibility = View.GONE
            if (mRealPlayerControl!!.videoView != null) {
                if (isLan) {
                    val mDisplayMetrics = mContext.resources.displayMetrics
                    val width = mDisplayMetrics.widthPixels
                    var height = (width * 0.5625).toInt()
                    val orientation = mContext.resources.configuration.orientation
                    if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                        val decorRect = Rect()
                        mContext.window.decorView.getWindowVisibleDisplayFrame(decorRect)
                        height = mDisplayMetrics.heightPixels - decorRect.top
                    }

                    mRealPlayerControl!!.updateVideoViewTouchListener(mRealplayerCustomTouchListener)
                    mRealplayerCustomTouchListener.setSacaleRect(8.0f, 0, 0, width, height)
                } else {
                    // Off the LAN the video view loses its touch and click handling. On the LAN
                    // the zoom listener stays, with the same 9/16 rect as above.
                    mRealPlayerControl!!.videoView.setOnTouchListener(null)
                    mRealPlayerControl!!.videoView.setOnClickListener(null)
                }
            }
            // When fecCorrectMode is 0 the custom listener is installed again, even after it was
            // cleared above. The gallery then shows unless status is 3.
            if (mRealPlayerControl!!.fecCorrectMode == 0) {
                mRealPlayerControl!!.updateVideoViewTouchListener(mRealplayerCustomTouchListener)
                if (mRealPlayerControl!!.getmStatus() != 3) {
                    multiRealPlayPageGalleryLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * 大屏操作栏布局
     */


    fun setBigScreenOperateBtnLayout() {
        // A new pre-draw listener is added on each call. It rebuilds the button grid before the
        // next draw and removes itself, and returning true lets the frame draw.
        mVericalOperatorLayout.getViewTreeObserver().addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                mVericalOperatorLayout.getViewTreeObserver().removeOnPreDrawListener(this)
                // The op layout takes the measured size of the vertical operator layout, so the
                // margins below share the same bounds.
                val lp = FrameLayout.LayoutParams(mVericalOperatorLayout.measuredWidth, mVericalOperatorLayout.measuredHeight)
                mRealplayOpLayout.layoutParams = lp
                // The checks below fill btns in a fixed order, which sets each button's slot in
                // the grid. Each simplify view mirrors the visibility of its vertical button.
                val btns = arrayOfNulls<View>(9)
                var index = 0
                if (mVerticalFecBtn.visibility == View.VISIBLE) {
                    btns[index++] = mVerticalFecBtn
                    simplifyFecView.visibility = View.VISIBLE
                } else {
                    simplifyFecView.visibility = View.GONE
                }
                // 方向
                if (mVericalPtzBtn.visibility == View.VISIBLE) {
                    btns[index++] = mVericalPtzBtn
                    simplifyPtzView.visibility = View.VISIBLE
                } else {
                    simplifyPtzView.visibility = View.GONE
                }
                // 布防
                if (mRealPlayAlarmContainerLy!!.visibility == View.VISIBLE) {
                    btns[index++] = mRealPlayAlarmContainerLy
                    simplifyAlarmView.visibility = View.VISIBLE
                    // When supportActiveDefense equals 2, the alarm uses the light selector. If
                    // the device info is missing, it falls back to the plain selector.
                    if (mRealPlayerControl != null
                            && mRealPlayerControl!!.getmDeviceInfoEx() != null
                            && mRealPlayerControl!!.getmDeviceInfoEx().deviceSupport.supportActiveDefense == 2
                    ) {
                        simplifyAlarmView.setBackgroundResource(R.drawable.simplify_alarm_light_selector)
                    } else {
                        simplifyAlarmView.setBackgroundResource(R.drawable.simplify_alarm_selector)
                    }
                } else {
                    simplifyAlarmView.visibility = View.GONE
                }


                // 语音通话
                if (mVericalTalkBtn.visibility == View.VISIBLE) {
                    btns[index++] = mVericalTalkBtn
                    simplifyTalkView.visibility = View.VISIBLE
                } else {
                    simplifyTalkView.visibility = View.GONE
                }
                // 语音播报
                if (mVericalSpeechBtn.visibility == View.VISIBLE) {
                    btns[index++] = mVericalSpeechBtn
                    simplifySpeechView.visibility = View.VISIBLE
                } else {
                    simplifySpeechView.visibility = View.GONE
                }
                // 隐私模式
                if (mVericalPrivacyBtn.visibility == View.VISIBLE) {
                    btns[index++] = mVericalPrivacyBtn
                    simplifyShotView.visibility = View.VISIBLE
                } else {
                    simplifyShotView.visibility = View.GONE
                }
                // 抓拍
                if (mVericalCaptureBtn.visibility == View.VISIBLE) {
                    btns[index++] = mVericalCaptureBtn
                    simplifyScreenShotView.visibility = View.VISIBLE
                } else {
                    simplifyScreenShotView.visibility = View.GONE
                }

                // 录像
                if (mRealPlayRecordContainer!!.visibility == View.VISIBLE) {
                    btns[index++] = mRealPlayRecordContainer
                    simplifyVideoView.visibility = View.VISIBLE
                } else {
                    simplifyVideoView.visibility = View.GONE
                }

                // 灯
                if (mVericalLightBtn.visibility == View.VISIBLE) {
                    btns[index++] = mVericalLightBtn
                    simplifyLightView.visibility = View.VISIBLE
                } else {
                    simplifyLightView.visibility = View.GONE
                }
                // With no visible button there is nothing to place, and btns[0]!! below would
                // throw, so only the tip is hidden.
                if (index == 0) {
                    mContext.findViewById<View>(R.id.tool_tips_iv).visibility = View.GONE
                    return true
                }
                // 竖屏
                if (mContext!!.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // This spacing runs only in portrait and adjusts only the simplify bar. The
                    // grid below is laid out in every orientation.
                    val screenWidth = LocalInfo.getInstance().getScreenWidth()
                    var btnMargin: Int
                    // 间隔

                    val child = mSimplifyContainor.getChildAt(0)
                    measure(child)
                    val childWidth = child.measuredWidth
                    // Beyond 4 buttons the bar uses the 4-button spacing and shows the tool tip
                    // unless right is set. Otherwise spacing is even, for example (1080 - 3 * 120)
                    // / 4 = 180.
                    if (index > 4) {
                        btnMargin = differenceScaled(childWidth, 4, screenWidth, 5)
                        if (!right) {
                            mContext.findViewById<View>(R.id.tool_tips_iv).visibility = View.VISIBLE
                        }
                    } else {
                        btnMargin = (screenWidth - childWidth * index) / (index + 1)
                        mContext.findViewById<View>(R.id.tool_tips_iv).visibility = View.GONE
                    }

                    val len = mSimplifyContainor.childCount
                    for (i in 0 until len) {
                        val lp1 = mSimplifyContainor.getChildAt(i).layoutParams as LinearLayout.LayoutParams
                        // Every child gets btnMargin on its left. Only the last child also gets it
                        // on its right, closing the row.
                        if (i == len - 1) {
                            lp1.rightMargin = btnMargin
                            lp1.leftMargin = btnMargin
                        } else {
                            lp1.leftMargin = btnMargin
                            lp1.rightMargin = 0
                        }
                    }
                }


                val layoutWidth = mVericalOperatorLayout.getMeasuredWidth()
                val layoutHeight = mVericalOperatorLayout.getMeasuredHeight()
                // btns[0] is non-null here because the index == 0 case has already returned. The
                // first button's measured size stands in for every cell.
                val sW = btns[0]!!.getMeasuredWidth()
                val sH = btns[0]!!.getMeasuredHeight()

                // 宽，高
                var spaceBetweenImg = 0
                var spaceBetweenImg_h = 0
                // With 2 or 4 buttons there are two per row, so btns[2] starts the second row.
                // Otherwise the first row holds three and btns[3] starts the second row. One
                // button is centred, for example (600 - 100) / 2 = 250.
                if (index == 2 || index == 4) {
                    spaceBetweenImg = differenceScaled(sW, 2, layoutWidth, 3)
                } else if (index == 1) {
                    spaceBetweenImg = (layoutWidth - sW) / 2
                } else {
                    spaceBetweenImg = differenceScaled(sW, 3, layoutWidth, 4)
                }
                // Fewer than 4 buttons make one centred row. 4 to 6 make two rows, with (height -
                // 2 * sH) / 3 split among three gaps and clamped to 0 when the buttons overflow. 7
                // make three rows.
                if (index < 4) {
                    spaceBetweenImg_h = (layoutHeight - sH) / 2
                } else if (index < 7) {
                    spaceBetweenImg_h = layoutHeight - sH * 2
                    if (spaceBetweenImg_h > 0) spaceBetweenImg_h /= 3 else spaceBetweenImg_h = 0
                } else {
                    spaceBetweenImg_h = layoutHeight - sH * 3
                    if (spaceBetweenImg_h > 0) spaceBetweenImg_h /= 4 else spaceBetweenImg_h = 0
                }


                for (j in 0 until index) {
                    var spaceBetweenImg_Diff_w = 0
                    if (j == 0) {
                        spaceBetweenImg_Diff_w = if (index == 1) {
                            spaceBetweenImg
                        } else {
                            spaceBetweenImg / 2
                        }
                        val par = btns[j]!!.getLayoutParams() as RelativeLayout.LayoutParams
                        par.addRule(RelativeLayout.BELOW, -0x1)
                        par.addRule(RelativeLayout.RIGHT_OF, -0x1)
                        par.setMargins(spaceBetweenImg, spaceBetweenImg_h, spaceBetweenImg_Diff_w, if (index < 4) spaceBetweenImg_h else spaceBetweenImg_h / 2)
                        btns[j]!!.setLayoutParams(par)
                    } else if (j == 1) {
                        var margin_left = spaceBetweenImg
                        if (index == 2 || index == 4) {
                            margin_left /= 2
                            spaceBetweenImg_Diff_w = spaceBetweenImg
                        } else {
                            spaceBetweenImg_Diff_w = spaceBetweenImg / 2
                            margin_left = spaceBetweenImg_Diff_w
                        }
                        val par = btns[j]!!.getLayoutParams() as RelativeLayout.LayoutParams
                        par.addRule(RelativeLayout.BELOW, -0x1)
                        // Each button after the first in a row goes RIGHT_OF the previous one.
                        // Second-row buttons go BELOW btns[0].
                        par.addRule(RelativeLayout.RIGHT_OF, btns[j - 1]!!.id)
                        par.setMargins(margin_left, spaceBetweenImg_h, spaceBetweenImg_Diff_w, if (index < 4) spaceBetweenImg_h else spaceBetweenImg_h / 2)
                        btns[j]!!.setLayoutParams(par)
                    } else if (j == 2) {
                        if (index == 2 || index == 4) {

                            spaceBetweenImg_Diff_w = spaceBetweenImg / 2
                            val par = btns[j]!!.getLayoutParams() as RelativeLayout.LayoutParams
                            par.addRule(RelativeLayout.BELOW, btns[0]!!.id)
                            par.addRule(RelativeLayout.RIGHT_OF, -0x1)
                            par.setMargins(spaceBetweenImg, spaceBetweenImg_h / 2, spaceBetweenImg_Diff_w, spaceBetweenImg_h)
                            btns[j]!!.setLayoutParams(par)
                        } else {
                            spaceBetweenImg_Diff_w = spaceBetweenImg / 2
                            val par = btns[j]!!.getLayoutParams() as RelativeLayout.LayoutParams
                            par.addRule(RelativeLayout.BELOW, -0x1)
                            par.addRule(RelativeLayout.RIGHT_OF, btns[j - 1]!!.id)
                            par.setMargins(spaceBetweenImg_Diff_w, spaceBetweenImg_h, spaceBetweenImg, if (index < 4) spaceBetweenImg_h else spaceBetweenImg_h / 2)
                            btns[j]!!.setLayoutParams(par)
                        }
                    } else if (j == 3) {
                        if (index == 2 || index == 4) {
                            spaceBetweenImg_Diff_w = spaceBetweenImg / 2
                            val par = btns[j]!!.getLayoutParams() as RelativeLayout.LayoutParams
                            par.addRule(RelativeLayout.BELOW, btns[0]!!.id)
                            par.addRule(RelativeLayout.RIGHT_OF, btns[j - 1]!!.id)
                            par.setMargins(spaceBetweenImg_Diff_w, spaceBetweenImg_h / 2, spaceBetweenImg, spaceBetweenImg_h)
                            btns[j]!!.setLayoutParams(par)
                        } else {

                            // With 5 buttons the second row holds two, so the gap is (layoutWidth
                            // - 2w) / 3. With 6 it holds three, so it is (layoutWidth - 3w) / 4.
                            // These branches use the laid-out width, not the measured width.
                            if (index == 5) {
                                spaceBetweenImg_Diff_w = (layoutWidth - btns[0]!!.getWidth() * 2) / 3
                            } else {
                                spaceBetweenImg_Diff_w = (layoutWidth - btns[0]!!.getWidth() * 3) / 4
                            }
                            val marginLeft = spaceBetweenImg_Diff_w / 2
                            val par = btns[j]!!.getLayoutParams() as RelativeLayout.LayoutParams
                            par.addRule(RelativeLayout.BELOW, btns[0]!!.id)
                            par.addRule(RelativeLayout.RIGHT_OF, -0x1)
                            par.setMargins(spaceBetweenImg_Diff_w, spaceBetweenImg_h / 2, marginLeft, spaceBetweenImg_h)
                            btns[j]!!.setLayoutParams(par)
                        }
                    } else if (j == 4) {
                        var marginLeft_4 = 0
                        if (index == 5) {
                            spaceBetweenImg_Diff_w = (layoutWidth - btns[0]!!.getWidth() * 2) / 3
                            marginLeft_4 = spaceBetweenImg_Diff_w / 2
                        } else {
                            spaceBetweenImg_Diff_w = (layoutWidth - btns[0]!!.getWidth() * 3) / 4 / 2
                            marginLeft_4 = spaceBetweenImg_Diff_w
                        }
                        val par = btns[j]!!.getLayoutParams() as RelativeLayout.LayoutParams
                        par.addRule(RelativeLayout.BELOW, btns[0]!!.id)
                        par.addRule(RelativeLayout.RIGHT_OF, btns[j - 1]!!.id)
                        par.setMargins(marginLeft_4, spaceBetweenImg_h / 2, spaceBetweenImg_Diff_w, spaceBetweenImg_h)
                        btns[j]!!.setLayoutParams(par)
                    } else if (j == 5) {
                        spaceBetweenImg_Diff_w = spaceBetweenImg / 2
                        val par = btns[j]!!.getLayoutParams() as RelativeLayout.LayoutParams
                        par.addRule(RelativeLayout.BELOW, btns[0]!!.id)
                        par.addRule(RelativeLayout.RIGHT_OF, btns[j - 1]!!.id)
                        par.setMargins(spaceBetweenImg_Diff_w, spaceBetweenImg_h / 2, spaceBetweenImg, spaceBetweenImg_h)
                        btns[j]!!.setLayoutParams(par)
                    } else if (j == 6) {

                        val par = btns[j]!!.getLayoutParams() as RelativeLayout.LayoutParams
                        // The seventh button starts a third row below btns[3] and uses fixed
                        // margins instead of computed ones.
                        par.addRule(RelativeLayout.BELOW, btns[3]!!.id)
                        par.addRule(RelativeLayout.RIGHT_OF, -0x1)
                        par.setMargins(0, Utils.dip2px(mContext, 10f), 0, Utils.dip2px(mContext, 10f))
                        btns[j]!!.setLayoutParams(par)
                    } else if (j == 7) {
                        val par = btns[j]!!.getLayoutParams() as RelativeLayout.LayoutParams
                        par.addRule(RelativeLayout.BELOW, btns[3]!!.id)
                        par.addRule(RelativeLayout.RIGHT_OF, btns[j - 1]!!.id)
                        par.setMargins(Utils.dip2px(mContext, 40f), Utils.dip2px(mContext, 10f), 0, Utils.dip2px(mContext, 10f))
                        btns[j]!!.setLayoutParams(par)
                    }
                }
                return true
            }
        })


    }

    /**
     * 声音定位
     */
    fun setSoundLocalization(postion: Int) {
        // When ConnectionDetector.isNetworkUnavailable reports true, a network-failure message is shown and no
        // request is sent.
        if (ConnectionDetector.isNetworkUnavailable(mContext)) {
            Utils.showToast(mContext, R.string.realplay_set_fail_network)
            return
        }
        // Returns silently when there is no play source.
        if (mRealPlayerControl!!.getPlaySource() == null) {
            return
        }

        // The device serial and channel come from the current player. The result is delivered to
        // mHandler.
        RealPlayerHelper.getInstance().setSwitch(mRealPlayerControl!!.getmDeviceInfoEx().deviceSerial,
            mRealPlayerControl!!.getmCameraInfoEx().channelNo,
            mHandler, postion, 8)

    }

    /**
     * Makes value the selected window and rebuilds the whole operation bar from its camera and
     * device state. The field is assigned before setControlBtn and setPageGallery run.
     */
    fun setmRealPlayerControl(value: RealPlayerControl?) {
        // This is an identity comparison, so reselecting the same window keeps its popups open.
        // Any other window, including null, dismisses them.
        if (mRealPlayerControl !== value) {
            dismissPopupWindow(true)
        }
        // right is cleared on every call, even when the same window is passed.
        right = false
        // The old window is deselected before the new one is selected, so at most one is selected.
        // Passing the same window deselects it and then selects it again.
        mRealPlayerControl?.setSelected(false)
        value?.setSelected(true)
        this.mRealPlayerControl = value
        setControlBtn(value!!)
        setPageGallery()//设置page所画廊
        // Everything in this block needs both camera and device info. Otherwise only the share,
        // operator and alarm views are hidden.
        if (mRealPlayerControl != null && mRealPlayerControl!!.getmCameraInfoEx() != null && mRealPlayerControl!!.getmDeviceInfoEx() != null) {//视窗信息
            //分享按钮出現的条件
            if (value!!.getmCameraInfoEx()?.isShared() == false && !isLan && !playBackOnly) {// 是否是分享,局域网,回放
                shareButton.visibility = View.VISIBLE
            } else {
                shareButton.visibility = View.GONE
            }
            // Status info is fetched only outside LAN mode.
            if (!isLan) {
                getStatusInfo()
            }
            mRealPlayerControl!!.setPlayStatusChangeListener(this)//状态监听
            // The listener is re-registered on every selection. It forwards capture visibility to
            // the selected page with the battery status at callback time.
            mRealPlayerControl!!.getmCaptureFrameLayout().setOnVisibleChangeListener(object : HikFrameLayout.OnVisibleChangeListener {
                override fun onVisibleChangeListener(visibility: Int, msg: String, isNeedPlayVoice: Boolean) {
                    mPagesAdapter!!.updateRealplayCapture(mSelectedPage, visibility, msg, isNeedPlayVoice, getBatteryStatus())
                }

            })
            // With no previous camera the old serial is null and the old channel is -1, so the
            // first selection always counts as a camera change.
            val lastSerial = if (this.preCameraInfo != null) this.preCameraInfo?.getDeviceSerial() else null
            val nowSerial = if (value.getmCameraInfoEx() != null) value.getmCameraInfoEx()!!.getDeviceSerial() else null
            val lastChannel = if (this.preCameraInfo != null) this.preCameraInfo?.getChannelNo() else -1
            val nowChannel = if (value.getmCameraInfoEx() != null) value.getmCameraInfoEx()!!.getChannelNo() else -1
            var showHistory: Boolean = false
            //处理回看
            if (!TextUtils.equals(lastSerial, nowSerial) || lastChannel != nowChannel) {
                this.preCameraInfo = value.getmCameraInfoEx()
                if (!isLan) {
                    // For cloud playback, history is offered only when cloud is supported. The
                    // history view and simplify bar stay hidden until history is reopened below.
                    showHistory = getSupportCloud()
                    mHistoryView.visibility = View.GONE
                    mContext.findViewById<View>(R.id.multi_simplify_operation_bar).visibility = View.GONE
                } else {
                    // On LAN the history manager is rebound to the new window and history is
                    // always offered.
                    mHistoryManager.setCameraInfoEx(mRealPlayerControl)
                    showHistory = true
                }
            } else {
                showHistory = true
            }
            // && binds tighter than ||, so channel 0 hides playback whether or not the camera is
            // shared. A shared camera hides it only when its playback permission is anything other
            // than 1.
            if (value.getmCameraInfoEx()?.isShared() == true && value.getmCameraInfoEx()!!.getSharePermission().getPlaybackPermission() != 1 || value.getmCameraInfoEx()?.getChannelNo() == 0) {//没有分享回看权限
                if (value.isDoorBellDevice() && value.isHasShareCallPer()) {
                    // The vertical bar height is 27.5 + 100 = 127.5. It grows by 44 to 171.5 when
                    // the doorbell call-record row is shown.
                    mOblatixFrameLayout.setVerticalOperationHeight(Utils.dip2px(mContext, 27.5f + 44 + 100))
                } else {
                    mOblatixFrameLayout.setVerticalOperationHeight(Utils.dip2px(mContext, 27.5f + 100))
                }
                mRemotePlaybackLayout.visibility = View.GONE
                mHistoryView.visibility = View.GONE
                if (!value.supportVerticalPanoramic()) {
                    if (isDB1C()) {
                        mContext.findViewById<View>(R.id.multi_simplify_operation_bar).visibility = View.VISIBLE
                    } else {
                        mContext.findViewById<View>(R.id.multi_simplify_operation_bar).visibility = View.GONE
                    }
                }
            } else {
                if (showHistory) {
                    //表示支持回看
                    mOblatixFrameLayout.setVerticalOperationHeight(Utils.dip2px(mContext, 27.5f + 44 + 100))
                    // History is shown only in portrait and outside PTZ. A fisheye camera also
                    // needs a correction mode other than -1 or 0. A horizontal panoramic camera
                    // needs a mode other than 8. Vertical panoramic cameras never show it.
                    if (mContext.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT //竖屏
                            && !mIsOnPtz //不在云台
                            && (!value.supportFishEye() || (value.getFecCorrectMode() != -1 && value.getFecCorrectMode() != 0))
                            && (!value.supportHorizontalPanoramic() || value.getFecCorrectMode() != 8)
                            && !value.supportVerticalPanoramic() //非竖屏全展
                    ) {
                        mHistoryView.visibility = View.VISIBLE
                        if (mHistoryView.lastTimeStatus == 70 || (value.getFecCorrectMode() == 9 || value.getFecCorrectMode() == -1 || value.getFecCorrectMode() == 3 || value.getFecCorrectMode() == 8)) {
                            mContext.findViewById<View>(R.id.multi_simplify_operation_bar).visibility = View.VISIBLE
                        } else {
                            mContext.findViewById<View>(R.id.multi_simplify_operation_bar).visibility = View.GONE
                        }
                        // For isDB1C() devices the history view is hidden again. The simplify bar
                        // then follows defaultMode, shown only for 1.
                        if (isDB1C()) {
                            mHistoryView.visibility = View.GONE
                            if (mOblatixFrameLayout.defaultMode == 1) {
                                mContext.findViewById<View>(R.id.multi_simplify_operation_bar).visibility = View.VISIBLE
                            } else {
                                mContext.findViewById<View>(R.id.multi_simplify_operation_bar).visibility = View.GONE
                            }
                        }
                        mRemotePlaybackLayout.visibility = View.VISIBLE
                    }
                    // mCallRecordLayout is only updated near the end of this method, so this check
                    // sees its visibility from the previous selection. When neither row is
                    // visible, the bar shrinks back to 27.5 + 100 = 127.5.
                    if (mRemotePlaybackLayout.visibility == View.GONE && mCallRecordLayout.visibility == View.GONE) {
                        mOblatixFrameLayout.setVerticalOperationHeight(Utils.dip2px(mContext, 27.5f + 100))
                    }
                    //经纬切换视频进入同时回看在展开状态下隐藏回看然后隐藏其他底部bar
                    if ((value.supportHorizontalPanoramic() && value.getFecCorrectMode() == 8) || value.supportVerticalPanoramic()) {
                        if (mOblatixFrameLayout.defaultMode != 1) {
                            mContext.findViewById<View>(R.id.multi_simplify_operation_bar).visibility = View.GONE
                        } else {
                            mContext.findViewById<View>(R.id.multi_simplify_operation_bar).visibility = View.VISIBLE
                        }
                        if (mHistoryView.isShowing) {
                            mHistoryView.hideAnimation()
                        }
                    }
                    val correctMode = value.getFecCorrectMode()
                    var isDoorBellDevice = 0
                    if (value.isDoorBellDevice()) {
                        isDoorBellDevice = 1
                    }
                    val historyViewLayoutParams = mHistoryView.layoutParams as RelativeLayout.LayoutParams
                    val metrics: DisplayMetrics = DisplayMetrics()
                    mContext.windowManager.defaultDisplay.getMetrics(metrics)
                    // The top margin is one screen height and the bottom margin is its negative.
                    // On a 1920 px tall display the view starts 1920 px below its resting place.
                    historyViewLayoutParams.setMargins(0, metrics.heightPixels, 0, -metrics.heightPixels)
                    mHistoryView.layoutParams = historyViewLayoutParams
                    if (correctMode == 8 || correctMode == 9 || isDoorBellDevice == 1) {
                        openHistory(false, false)
                    } else {
                        openHistory(false, false)
                    }
                }

            }

            //开始初始化视窗状态
            updateCameraStatus(0)
            // Status 3 shows the stop icon. Statuses 2, 0 and 5 show the play icon. Any other
            // status leaves the icons from the previous window.
            if (mRealPlayerControl!!.getmStatus() == 3) {//视频播放中
                mPlayBtn.setBackgroundResource(R.drawable.vertical_preview_stop_selector)
                mHorizontalPlayBtn.setBackgroundResource(R.drawable.horizontal_preview_stop_selector)

            } else if (mRealPlayerControl!!.getmStatus() == 2 || mRealPlayerControl!!.getmStatus() == 0 || mRealPlayerControl!!.getmStatus() == 5) {
                mPlayBtn.setBackgroundResource(R.drawable.vertical_preview_play_selector)
                mHorizontalPlayBtn.setBackgroundResource(R.drawable.horizontal_preview_play_selector)
            }
            //音頻采集
            if (mRealPlayerControl!!.getmDeviceInfoEx().getDeviceSupport().getSupportAudioCollect() == 1) {
                if (LocalInfo.getInstance().soundOn) {
                    mSoundBtn.setBackgroundResource(R.drawable.vertical_preview_sound_selector)
                    mHorizontalSoundBtn.setBackgroundResource(R.drawable.horizontal_preview_sound_selector)
                } else {
                    mSoundBtn.setBackgroundResource(R.drawable.vertical_preview_unsound_selector)
                    mHorizontalSoundBtn.setBackgroundResource(R.drawable.horizontal_preview_unsound_selector)
                }
                mSoundBtnDivider.visibility = View.VISIBLE
                mSoundBtn.isEnabled = true
                mHorizontalSoundBtn.isEnabled = true
            } else {
                mSoundBtnDivider.visibility = View.VISIBLE
                mSoundBtn.isEnabled = false
                mHorizontalSoundBtn.isEnabled = false
            }

            setVideoLevel()
            // While recording, videoStartBtn takes the place of the vertical video button.
            if (mRealPlayerControl!!.isRecordStatus()) {
                videoStartBtn.visibility = View.VISIBLE
                mVericalVideoBtn.visibility = View.GONE
                (simplifyVideoView as ImageButton).setImageResource(R.drawable.video_start2x)
            } else {
                videoStartBtn.visibility = View.GONE
                mVericalVideoBtn.visibility = View.VISIBLE
                (simplifyVideoView as ImageButton).setImageResource(R.drawable.simplify_video_selector)
            }
            // The speech button is shown when messages are supported, but enabled only while the
            // camera is online.
            if (mRealPlayerControl!!.getmDeviceInfoEx().getDeviceSupport().getSupportMessage() == 1) {
                mVericalSpeechBtn.visibility = View.VISIBLE
                if (mRealPlayerControl!!.getmCameraInfoEx().isOnline()) {
                    mVericalSpeechBtn.isEnabled = true
                } else {
                    mVericalSpeechBtn.isEnabled = false
                }
            } else {
                mVericalSpeechBtn.visibility = View.GONE
            }
            // Privacy needs PTZ privacy support and a false result from getChannelAbility().isRecorderChannel().
            if (mRealPlayerControl!!.getmDeviceInfoEx().getDeviceSupport().getSupportPtzPrivacy() == 1 && !mRealPlayerControl!!.getmCameraInfoEx().getChannelAbility().isRecorderChannel()) {
                mVericalPrivacyBtn.visibility = View.VISIBLE
                if (mRealPlayerControl!!.getmCameraInfoEx().isOnline()) {
                    mVericalPrivacyBtn.isEnabled = true
                } else {
                    mVericalPrivacyBtn.isEnabled = false
                }
            } else {
                mVericalPrivacyBtn.visibility = View.GONE
            }

            // Talk support values 1 and 3 both show the talk button.
            if (mRealPlayerControl!!.getmDeviceInfoEx().getDeviceSupport().getSupportTalk() == 1 || mRealPlayerControl!!.getmDeviceInfoEx().getDeviceSupport().getSupportTalk() == 3) {
                mVericalTalkBtn.visibility = View.VISIBLE
            } else {
                mVericalTalkBtn.visibility = View.GONE
            }
            // LAN mode takes PTZ support from getLanPtzSupport(), cloud mode from the device
            // support flags.
            if (isLan) {//局域网模式
                if (getLanPtzSupport() == 1) {
                    mVericalPtzBtn.visibility = View.VISIBLE
                } else {
                    mVericalPtzBtn.visibility = View.GONE
                }
            } else {
                if (mRealPlayerControl!!.getmDeviceInfoEx().getDeviceSupport().getSupportPtz() == 1) {
                    mVericalPtzBtn.visibility = View.VISIBLE
                } else {
                    mVericalPtzBtn.visibility = View.GONE
                }
            }
            // Active defense 1 or 2 on an unshared camera shows the alarm controls. Level 2 uses
            // the alarm-light background.
            if (mRealPlayerControl!!.getmDeviceInfoEx() != null && !mRealPlayerControl!!.getmCameraInfoEx().isShared() && (mRealPlayerControl!!.getmDeviceInfoEx().getDeviceSupport().getSupportActiveDefense() == 1 || mRealPlayerControl!!.getmDeviceInfoEx().getDeviceSupport().getSupportActiveDefense() == 2)) {
                mRealPlayAlarmContainerLy!!.visibility = View.VISIBLE
                realAlarmButton.visibility = View.VISIBLE
                if (mRealPlayerControl!!.getmDeviceInfoEx().getDeviceSupport().getSupportActiveDefense() == 2) {
                    realAlarmButton.setBackgroundResource(R.drawable.icn_alarm_light_popup_btn_selector)
                }
            } else {
                mRealPlayAlarmContainerLy!!.visibility = View.GONE
                realAlarmButton.visibility = View.GONE
            }
            if (mRealPlayerControl!!.getmDeviceInfoEx() != null && !mRealPlayerControl!!.getmCameraInfoEx().isShared() && mRealPlayerControl!!.getmDeviceInfoEx().getDeviceSupport().getSupportAlarmLight() == 1) {
                mVericalLightBtn.visibility = View.VISIBLE
                if (mRealPlayerControl!!.isLightOn()) {
                    mVericalLightBtn.isSelected = true
                } else {
                    mVericalLightBtn.isSelected = false
                }
            } else {
                mVericalLightBtn.visibility = View.GONE
            }
            // Both FEC buttons are disabled while the device is offline. Correction modes 0 and 3
            // leave the vertical button's top drawable from the previous window.
            if (mRealPlayerControl!!.supportFishEye() || mRealPlayerControl!!.supportHorizontalPanoramic()) {
                mVerticalFecBtn.visibility = View.VISIBLE
                realFecBtn.visibility = View.VISIBLE
                if (mRealPlayerControl!!.getmDeviceInfoEx() != null && mRealPlayerControl!!.getmDeviceInfoEx().isOnline()) {
                    mVerticalFecBtn.isEnabled = true
                    realFecBtn.isEnabled = true
                } else {
                    mVerticalFecBtn.isEnabled = false
                    realFecBtn.isEnabled = false
                }
                if (mRealPlayerControl!!.getFecCorrectMode() == 1) {//180°
                    val verticalFecBtndrawable = mContext.resources.getDrawable(R.drawable.play_fec_180_selector)
                    mVerticalFecBtn.setCompoundDrawablesWithIntrinsicBounds(null, verticalFecBtndrawable, null, null)
                    realFecBtn.setBackgroundResource(R.drawable.icn_180_popup_btn_selector)
                    simplifyFecView.setBackgroundResource(R.drawable.simplify_fec_180_selector)
                } else if (mRealPlayerControl!!.getFecCorrectMode() == 2) {//360°
                    val verticalFecBtndrawable = mContext.resources.getDrawable(R.drawable.play_fec_360_selector)
                    mVerticalFecBtn.setCompoundDrawablesWithIntrinsicBounds(null, verticalFecBtndrawable, null, null)
                    realFecBtn.setBackgroundResource(R.drawable.icn_360_popup_btn_selector)
                    simplifyFecView.setBackgroundResource(R.drawable.simplify_fec_360_selector)
                } else if (mRealPlayerControl!!.getFecCorrectMode() == 0) {//4P
                    simplifyFecView.setBackgroundResource(R.drawable.simplify_fec_ptz_selector)
                    realFecBtn.setBackgroundResource(R.drawable.icn_4ptz_popup_btn_selector)
                } else if (mRealPlayerControl!!.getFecCorrectMode() == 3) {
                    simplifyFecView.setBackgroundResource(R.drawable.simplify_lat_normal_selector)
                    realFecBtn.setBackgroundResource(R.drawable.icn_lat_selector)
                } else {
                    // Correction modes other than 1, 2, 0 and 3 get the plain fisheye icons.
                    simplifyFecView.setBackgroundResource(R.drawable.simplify_fec_normal_selector)
                    realFecBtn.setBackgroundResource(R.drawable.icn_fisheye_popup_btn_selector)
                }
            } else {
                mVerticalFecBtn.visibility = View.GONE
                realFecBtn.visibility = View.GONE
            }
            mVideoLevelBtn.visibility = View.VISIBLE
            mContext.findViewById<View>(R.id.mirror_line).visibility = View.VISIBLE
            // Camera infos whose isShared() returns 2 or 5 don't set mVericalOperatorLayout here.
            // Each button is hidden when its share permission is not 1 instead. The capture button
            // and record container are only ever hidden in this method, never shown.
            if (mRealPlayerControl!!.getmCameraInfoEx().getCameraInfo().isShared() != 2 && mRealPlayerControl!!.getmCameraInfoEx().getCameraInfo().isShared() != 5) {
                mVericalOperatorLayout.visibility = View.VISIBLE
            } else {
                val cameraInfoEx = mRealPlayerControl!!.getmCameraInfoEx()
                if (cameraInfoEx.getSharePermission().getCapturePermission() != 1) {
                    mVericalCaptureBtn.visibility = View.GONE
                }
                if (cameraInfoEx.getSharePermission().getRecordPermission() != 1) {
                    mRealPlayRecordContainer!!.visibility = View.GONE
                }
                if (cameraInfoEx.getSharePermission().getTalkPermission() != 1) {
                    mVericalTalkBtn.visibility = View.GONE
                }
                if (cameraInfoEx.getSharePermission().getPtzPermission() != 1) {
                    mVericalPtzBtn.visibility = View.GONE
                }
                if (cameraInfoEx.getSharePermission().getSpeechPermission() != 1) {
                    mVericalSpeechBtn.visibility = View.GONE
                }
            }
            // Controls are enabled only while status is 3.
            if (mRealPlayerControl!!.getmStatus() != 3) {
                setUnEnable()
            } else {
                setEnable()
            }
            // Device settings are disabled while the device is online with its sleep switch on.
            if (mRealPlayerControl!!.getmDeviceInfoEx().isOnline() && mRealPlayerControl!!.getmDeviceInfoEx().getSwitchStatus(DeviceSwitchType.SLEEP)) {
                mContext.findViewById<View>(R.id.device_settings).isEnabled = false
            } else {
                mContext.findViewById<View>(R.id.device_settings).isEnabled = true
            }
            setBigScreenOperateBtnLayout()
            // playBackOnly is applied last, so it overrides the operator and remote playback
            // visibility chosen above.
            if (playBackOnly) {
                mVericalOperatorLayout.visibility = View.INVISIBLE
                mRemotePlaybackLayout.visibility = View.GONE
            }
        } else {//视窗或设备信息为空
            shareButton.visibility = View.GONE
            mVericalOperatorLayout.visibility = View.INVISIBLE
            realAlarmButton.visibility = View.GONE
        }
        // FEC sync runs after the bar is built so the picture mode matches the buttons just set.
        if (mRealPlayerControl!!.supportFishEye() || mRealPlayerControl!!.supportHorizontalPanoramic() || mRealPlayerControl!!.supportVerticalPanoramic()) {
            var correctMode: Int = mRealPlayerControl!!.getFecCorrectMode()
            val placeMode: Int = mRealPlayerControl!!.getFecPlaceMode()
            // Fisheye or horizontal panoramic cameras in defaultMode 1 with correction -1 or 0
            // replay their current place and correction modes through onFecPlayBtnClick.
            if ((mRealPlayerControl!!.supportFishEye() || mRealPlayerControl!!.supportHorizontalPanoramic()) && mOblatixFrameLayout.defaultMode == 1 && (correctMode == -1 || correctMode == 0)) {
                onFecPlayBtnClick(placeMode, correctMode, true)
            } else if (mRealPlayerControl!!.supportVerticalPanoramic()) {
                if (mOblatixFrameLayout.defaultMode == 1) {
                    mRealPlayerControl!!.updateFecMode(placeMode, correctMode)
                }
            } else if (correctMode == -1 || correctMode == 0) {
                // fecMode 5 with defaultMode 2 remaps the mode to (3, 2), except on isDB1C()
                // devices.
                if (mOblatixFrameLayout.fecMode == 5 && mOblatixFrameLayout.defaultMode == 2 && (mRealPlayerControl!!.getFecCorrectMode() == 0 || mRealPlayerControl!!.getFecCorrectMode() == -1)) {
                    if (!isDB1C()) {
                        onFecPlayBtnClick(3, 2, true)
                    }
                } else if (mOblatixFrameLayout.fecMode == 5 && mOblatixFrameLayout.defaultMode == 2 && mRealPlayerControl!!.getFecCorrectMode() == 9) {
                    onFecPlayBtnClick(3, -2, true)
                }
            } else {
                mRealPlayerControl!!.updateFecMode(placeMode, correctMode)
            }
        }
        // A sleeping device stops the page. Otherwise the power-save layout is dismissed with 1
        // when the device is online and 0 when it is not.
        if (mRealPlayerControl!!.isDeviceOnSleep()) {
            mPagesAdapter!!.overTimeStop(mSelectedPage, 1)
        } else {
            if (mRealPlayerControl!!.getmDeviceInfoEx() != null && mRealPlayerControl!!.getmDeviceInfoEx().isOnline()) {
                mPagesAdapter!!.dismissPowerSaveLayout(mSelectedPage, 1)
            } else {
                mPagesAdapter!!.dismissPowerSaveLayout(mSelectedPage, 0)
            }
        }
        if (mRealPlayerControl!!.isAlarm()) {//报警状态 更新报警布防视图
            mVericalAlarmBtn.visibility = View.GONE
            mVericalAlarmSelBtn.visibility = View.VISIBLE
            realAlarmButton.isSelected = true
            if (mRealPlayerControl!!.getmDeviceInfoEx() != null && mRealPlayerControl!!.getmDeviceInfoEx().getDeviceSupport().getSupportActiveDefense() == 2) {
                simplifyAlarmView.setImageResource(R.drawable.icn_device_alarm_light_sel_2x)
                realAlarmButton.setBackgroundResource(R.drawable.icn_alarm_light_popup_btn_selector)
                var verticalAlarmBtndrawable = mContext.resources.getDrawable(R.drawable.icn_device_alarm_light_sel_1_2x)
                mVericalAlarmSelBtn.setCompoundDrawablesWithIntrinsicBounds(null, verticalAlarmBtndrawable, null, null)
            } else {
                realAlarmButton.setBackgroundResource(R.drawable.icn_alarm_popup_btn_selector)
                simplifyAlarmView.setImageResource(R.drawable.icn_device_alarm_sel_2x)
                var verticalAlarmBtndrawable = mContext.resources.getDrawable(R.drawable.icn_device_alarm_sel_1_2x)
                mVericalAlarmSelBtn.setCompoundDrawablesWithIntrinsicBounds(null, verticalAlarmBtndrawable, null, null)
            }
        } else {
            mVericalAlarmBtn.visibility = View.VISIBLE
            mVericalAlarmSelBtn.visibility = View.GONE
            realAlarmButton.isSelected = false
            if (mRealPlayerControl!!.getmDeviceInfoEx() != null) {
                // When not alarming, the page's alarm count resets to 0, passing the defense
                // support level along.
                this.mPagesAdapter!!.setAlarmCount(this.mSelectedPage, 0L, mRealPlayerControl!!.getmDeviceInfoEx().getDeviceSupport().getSupportActiveDefense())
                if (mRealPlayerControl!!.getmDeviceInfoEx() != null && mRealPlayerControl!!.getmDeviceInfoEx().getDeviceSupport().getSupportActiveDefense() == 2) {
                    simplifyAlarmView.setImageResource(R.drawable.simplify_alarm_light_selector)
                    realAlarmButton.setBackgroundResource(R.drawable.icn_alarm_light_popup_btn_selector)
                    var verticalAlarmBtndrawable = mContext.resources.getDrawable(R.drawable.play_alarm_light_selector)
                    mVericalAlarmBtn.setCompoundDrawablesWithIntrinsicBounds(null, verticalAlarmBtndrawable, null, null)
                    var verticalAlarmSelBtndrawable = mContext.resources.getDrawable(R.drawable.icn_device_alarm_light_sel_1_2x)
                    mVericalAlarmSelBtn.setCompoundDrawablesWithIntrinsicBounds(null, verticalAlarmSelBtndrawable, null, null)
                } else {
                    simplifyAlarmView.setImageResource(R.drawable.simplify_alarm_selector)
                    realAlarmButton.setBackgroundResource(R.drawable.icn_alarm_popup_btn_selector)
                    var verticalAlarmBtndrawable = mContext.resources.getDrawable(R.drawable.play_alarm_selector)
                    mVericalAlarmBtn.setCompoundDrawablesWithIntrinsicBounds(null, verticalAlarmBtndrawable, null, null)
                    var verticalAlarmSelBtndrawable = mContext.resources.getDrawable(R.drawable.icn_device_alarm_sel_1_2x)
                    mVericalAlarmSelBtn.setCompoundDrawablesWithIntrinsicBounds(null, verticalAlarmSelBtndrawable, null, null)
                }
            }
        }
        mOblatixFrameLayout.setHorizontalMode(mRealPlayerControl!!.supportHorizontalPanoramic())
        // The call-record row is shown for doorbells with share call permission. Cloud record also
        // needs cloud support plus vertical panoramic or isDB1C().
        if (mRealPlayerControl!!.isDoorBellDevice()) {
            if (mRealPlayerControl!!.isHasShareCallPer()) {
                mCallRecordLayout.visibility = View.VISIBLE
            }
            if (getSupportCloud() && (mRealPlayerControl!!.supportVerticalPanoramic() || isDB1C())) {
                mCloudRecordLayout.visibility = View.VISIBLE
            } else {
                mCloudRecordLayout.visibility = View.GONE
            }
        } else {
            mCallRecordLayout.visibility = View.GONE
            mCloudRecordLayout.visibility = View.GONE
        }
    }

    /**
     * Toggles the full-screen popup. In playback only the history bar is used and the live popup
     * is forced GONE; in live view the reverse. The auto-hide timer starts when a popup is shown
     * and stops when it is hidden.
     */
    fun showScreenFullPopup() {
        // 全屏时 历史查询布局时 和 实况预览是 状态不同
        if (mHistoryManager.isPlayBack()) {
            multiPopupLayout.setVisibility(View.GONE)
            if (mFullScreenHistoryLayout.getVisibility() == View.VISIBLE) {
                mFullScreenHistoryLayout.setVisibility(View.GONE)
                stopScreenPopupTimer()
            } else {
                mFullScreenHistoryLayout.setVisibility(View.VISIBLE)
                startScreenPopupTimer()
            }
        } else {
            mFullScreenHistoryLayout.setVisibility(View.GONE)
            if (multiPopupLayout.getVisibility() == View.VISIBLE) {
                multiPopupLayout.setVisibility(View.GONE)
                stopScreenPopupTimer()
            } else {
                val frameLayout = (mContext
                    .findViewById<OblatixFrameLayout>(R.id.frame_layout))
                // Default mode 1 gets the multi-frame selector; every other mode gets the
                // single-frame one.
                if (frameLayout.getDefaultMode() == 1) {
                    multiFrameBtn.setBackgroundResource(R.drawable.horizontal_preview_multiframe_selector)
                } else {
                    multiFrameBtn.setBackgroundResource(R.drawable.horizontal_preview_singleframe_selector)
                }
                startScreenPopupTimer()
                // While the direction circle is visible the popup is INVISIBLE, not VISIBLE: it
                // keeps its layout space but is not drawn, and the auto-hide timer still runs.
                if (ptzControlCircle.getVisibility() == View.VISIBLE) {
                    multiPopupLayout.setVisibility(View.INVISIBLE)
                } else {
                    multiPopupLayout.setVisibility(View.VISIBLE)
                }
            }
        }
    }

    fun onResume() {
    }

    fun startDrag(orientation: Int, startX: Float, startY: Float, isFromPtz: Boolean) {
        // Without a play source this returns before touching mCommand, so a held command stays
        // recorded.
        if (mRealPlayerControl!!.getPlaySource() == null) {
            return
        }
        var command: Int
        // Orientation 1..4 maps to command 2, 3, 0, 1; for example orientation 3 gives command 0.
        // Any other value gives -1, which only releases a held direction.
        when (orientation) {
            1 -> command = 2
            2 -> command = 3
            3 -> command = 0
            4 -> command = 1
            else -> command = -1
        }
        LogUtil.debug("startDrag ==== ", "$mCommand    $command")
        // On a change of direction the held command is passed with false and cleared before the
        // new one goes out with true, so two directions are never held at once.
        if (mCommand != -1 && mCommand != command) {
            RealPlayerHelper.getInstance().controlPtz(mPtzControlManager, mCommand, 5, false, "")
            mCommand = -1
        }
        // A repeat of the held direction sends nothing, so a stream of drag events for one
        // direction produces a single call.
        if (command != -1 && mCommand != command) {
            mCommand = command
            if (mRealPlayPtzFragment != null && isFromPtz) {
                mRealPlayerControl!!.setPtzDirectionIv(command)
            } else {
                mRealPlayerControl!!.setPtzDirectionIv(mCommand)
            }
            RealPlayerHelper.getInstance().controlPtz(mPtzControlManager, mCommand, 5, true, "")
        }
    }

    /**
     * Needs camera info. The talk button is disabled here and this method never re-enables it.
     */
    fun startVoiceTalk() {
        if (mRealPlayerControl!!.getmCameraInfoEx() == null) {
            return
        }
        val waitDialog = mWaitDialog
        mContext.getString(R.string.start_voice_talk)
        if (waitDialog == null) {
            throw NullPointerException()
        }
        if (mWaitDialog == null) {
            throw NullPointerException()
        }
        mVericalTalkBtn.setEnabled(false)

        if (mRealPlayerControl != null && (mRealPlayerControl!!.supportFishEye() || mRealPlayerControl!!
                .supportHorizontalPanoramic())
            && (mRealPlayerControl!!.getFecCorrectMode() == -1 || mRealPlayerControl!!.getFecCorrectMode() == 0)
            || mRealPlayerControl!!.getFecCorrectMode() == 8
        ) {
            // For fish-eye or horizontal panoramic devices in mode -1 or 0, and in any case when
            // the mode is 8, the view switches correction mode unless isDB1C() holds.
            if (!isDB1C()) {
                onFecPlayBtnClick(3, 2, true)
            }
        } else if (mRealPlayerControl != null && mRealPlayerControl!!.supportVerticalPanoramic()) {
            mRealPlayerControl!!.getFecCorrectMode()
        }

        // Any earlier intercom is stopped before a new controller replaces it, so this class keeps
        // at most one running.
        mIntercomController?.stop()

        mIntercomController = PlayerManager.intercom(
            IntercomSource(
                mRealPlayerControl!!.getmDeviceInfoEx(),
                mRealPlayerControl!!.getmCameraInfoEx()
            )
        )
        mIntercomController!!.setControllerListener(intercomStreamListener)
        mIntercomController!!.start()

    }

    fun stopDrag(isFromPtz: Boolean) {
        if (mRealPlayerControl!!.getPlaySource() == null) {
            return
        }

        if (mCommand != -1) {
            RealPlayerHelper.getInstance().controlPtz(mPtzControlManager, mCommand, 5, false, "")
            mCommand = -1
        }
    }

    // 停止变焦
    fun stopPtzZoom() {
        stopZoom()
    }

    /**
     * Both are cancelled and nulled, so the next start builds fresh ones; a cancelled
     * java.util.Timer cannot be scheduled again. Calling this when already stopped does nothing.
     */
    fun stopScreenPopupTimer() {
        if (mScreenPopupTimer != null) {
            mScreenPopupTimer!!.cancel()
            mScreenPopupTimer = null
        }
        if (mScreenPopupTimerTask != null) {
            mScreenPopupTimerTask!!.cancel()
            mScreenPopupTimerTask = null
        }
    }

    /**
     * Same rule as stopScreenPopupTimer, for the other timer pair.
     */
    fun stopTimer() {
        if (mTimer != null) {
            mTimer!!.cancel()
            mTimer = null
        }
        if (mTimerTask != null) {
            mTimerTask!!.cancel()
            mTimerTask = null
        }
    }

    fun stopVoiceTalk() {

        if (mRealPlayerControl!!.getmCameraInfoEx() == null) {
            return
        }
        mIntercomController?.stop()

        // The FEC layout check is queued on mHandler and runs after the intercom stop, not inline.
        mHandler.post { checkFecLayout() }
    }

    fun updateCameraStatus(visible: Int) {
        mVerticalFecBtn.setVisibility(visible)
        realFecBtn.setVisibility(visible)
        mVericalCaptureBtn.setVisibility(visible)
        // mRealPlayRecordContainer must be assigned before this is called.
        mRealPlayRecordContainer!!.setVisibility(visible)
        mVericalTalkBtn.setVisibility(visible)
        mVericalPtzBtn.setVisibility(visible)
        mVericalSpeechBtn.setVisibility(visible)
        mVericalPrivacyBtn.setVisibility(visible)
    }

    fun supportCloud(): Boolean {
        return false
    }

    fun updateEnlargeLayout() {
        // The tip shows only when all three hold: first playing, default mode 1 and the global tip
        // flag set.
        if (isFirstPlaying && mOblatixFrameLayout.getDefaultMode() == 1
            && GlobalVariable.OBLATIX_SHOW_ENLARGE_TIP.get(java.lang.Boolean::class.java).booleanValue()
        ) {
            mEnlargeLayout.setVisibility(View.VISIBLE)
        } else {
            mEnlargeLayout.setVisibility(View.GONE)
        }
    }

    /**
     * Checks run in priority order: offline, sleep, privacy, status 5, then status 3, 1, non-empty
     * fail info, and 2 or 0. Each update is posted 100 ms later; any other status with no fail
     * info changes nothing.
     */
    fun updateGalleryStatus(loadingProgress: Int) {
        if (mRealPlayerControl!!.getmDeviceInfoEx() == null) {
            // 当前没有设备对象，处于空闲状态
            return
        }
        if (!mRealPlayerControl!!.getmCameraInfoEx().isOnline()) {
            multiRealPlayPageGalleryLayout.postDelayed({
                mPagesAdapter!!
                    .setLoadingFail(
                        mSelectedPage,
                        mContext.getString(R.string.realplay_fail_device_not_exist),
                        8,
                        getBatteryStatus(),
                        LocalInfo.getInstance().N()
                    )
            }, 100L)
        } else if (mRealPlayerControl!!.getmDeviceInfoEx().getSwitchStatus(DeviceSwitchType.SLEEP)) {
            multiRealPlayPageGalleryLayout.postDelayed({
                mPagesAdapter!!.setDeviceSleepMode(mSelectedPage, getBatteryStatus())
            }, 100L)
        } else if (mRealPlayerControl!!.getmDeviceInfoEx()
                .getSwitchStatus(DeviceSwitchType.PRIVACY)
        ) {
            multiRealPlayPageGalleryLayout.postDelayed(
                { mPagesAdapter!!.setPrivacy(mSelectedPage, getBatteryStatus()) },
                100L
            )
        } else if (mRealPlayerControl!!.getmStatus() == 5) {
            multiRealPlayPageGalleryLayout.postDelayed(
                { mPagesAdapter!!.setEncrypt(mSelectedPage, getBatteryStatus()) },
                100L
            )
        } else {
            val status = mRealPlayerControl!!.getmStatus()
            if (status == 3) {
                multiRealPlayPageGalleryLayout.postDelayed({
                    mPagesAdapter!!.setLoadingSuccess(mSelectedPage, getBatteryStatus())
                }, 100L)
            } else if (status == 1) {
                multiRealPlayPageGalleryLayout.postDelayed({
                    mPagesAdapter!!.setStartloading(mSelectedPage, getBatteryStatus())
                    mPagesAdapter!!.updateLoadingProgress(mSelectedPage, loadingProgress, getBatteryStatus())
                }, 100L)
            } else if (!mRealPlayerControl!!.getRealPlayFailInfo().equals("")) {
                multiRealPlayPageGalleryLayout.postDelayed({
                    mPagesAdapter!!.setLoadingFail(
                        mSelectedPage,
                        mRealPlayerControl!!.getRealPlayFailInfo(),
                        -1,
                        getBatteryStatus(),
                        false
                    )
                }, 100L)
            } else if (status == 2 || status == 0) {
                multiRealPlayPageGalleryLayout.postDelayed({
                    // The status is read again when the task runs, so the stopped view appears
                    // only if playback is still stopped after the delay.
                    if (mRealPlayerControl!!.getmStatus() == 2 || mRealPlayerControl!!.getmStatus() == 0) {
                        mPagesAdapter!!.setStopLoading(mSelectedPage, getBatteryStatus())
                    }
                }, 100L)
            }
        }
    }

    fun updateGolbalLayout() {
        if (mTalkPopupWindow != null && mTalkPopupWindow!!.getmTalkPopupWindow() != null && mTalkPopupWindow!!
                .getmTalkPopupWindow().isShowing()
        ) {
            mTalkPopupWindow!!.updateTalkWindow()
        }
    }

    /**
     * Outside PTZ this restores the portrait controls. In landscape PTZ the fragment is dropped
     * and the full-screen PTZ UI is set up only in mode 1. In portrait PTZ the full-screen
     * controls are hidden before the fragment is created.
     */
    fun updatePtzStatus() {
        if (!mIsOnPtz) {
            if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                mVericalOperatorLayout.setVisibility(View.VISIBLE)
                mVericalOperatorLayout.setVisibility(View.VISIBLE)
                mHistoryLayout.setVisibility(View.VISIBLE)
            }
        } else {
            if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                destoryPtzFragment(false)
                if (mOblatixFrameLayout.getDefaultMode() == 1) {
                    setFullPtzStartUI()
                }
            } else {

                ptzControlArea.setVisibility(View.GONE)
                ptzControlCircle.setVisibility(View.GONE)
                closeBt.setVisibility(View.GONE)
                enlargeIv.setVisibility(View.GONE)
                narrowIv.setVisibility(View.GONE)
                mHorizontalBackBtn.setVisibility(View.GONE)
                createPtzFragment()
            }
        }
    }

    // 销毁云台操作界面，释放云台操作管理器
    fun destoryPtzFragment(destoryPtzManager: Boolean) {
        mIsOnPtz = false
        if (playBackOnly) {
            return
        }
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mVericalOperatorLayout.setVisibility(View.VISIBLE)
            mHistoryLayout.setVisibility(View.VISIBLE)
        }
        // The page gallery returns only in default mode 1 and never for LAN playback.
        if (mOblatixFrameLayout.getDefaultMode() == 1 && !isLan) {
            multiRealPlayPageGalleryLayout.setVisibility(View.VISIBLE)
        }
        mRealPlayExpandLy.setVisibility(View.GONE)

        if (mRealPlayPtzFragment != null) {
            val fragmentManager = mContext.getSupportFragmentManager()
            val transaction = fragmentManager.beginTransaction()
            transaction.remove(mRealPlayPtzFragment!!)
            // commitAllowingStateLoss keeps the removal from throwing after the activity has saved
            // its state; the removal may then be lost on restore.
            transaction.commitAllowingStateLoss()
            mRealPlayPtzFragment = null
        }

        setBigScreenOperateBtnLayout()

        // The manager is released only on request; updatePtzStatus passes false, so it survives an
        // orientation change.
        if (destoryPtzManager && mPtzControlManager != null) {
            mPtzControlManager!!.release()
            mPtzControlManager = null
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
        private val TAG: String = "RealplayerOpControl"

        /**
         * This tag identifies the privacy-set result among the messages mHandler receives.
         */
        const val REMOTE_SET_PRIVACY = 7
    }

}
