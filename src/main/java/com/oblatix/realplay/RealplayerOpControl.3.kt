package com.oblatix.realplay

import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import com.oblatix.R
import com.oblatix.devicemgr.DeviceManager
import com.oblatix.devicemgr.model.filter.DeviceSwitchType
import com.oblatix.devicemgt.storage.CloudStateHelperUtls
import com.oblatix.util.CloudAdUtil
import com.oblatix.util.RotateViewUtil
import com.oblatix.widget.CloudAdView
import com.oblatix.widget.HikHorizontalScrollView
import com.oblatix.widget.HistoryView
import com.videogo.camera.EZCameraInfoExt
import com.videogo.pre.model.device.EZDeviceInfoExt
import com.videogo.stat.HikAction
import com.videogo.stat.HikStat
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import com.videogo.widget.CheckTextButton
import com.videogo.widget.CustomTouchListener
import com.videogo.widget.sdk.AdapterView
import com.videogo.widget.sdk.Gallery

/**
 * @Package com.oblatix.realplay
 */
class RealplayerOpControl : View.OnClickListener, RealPlayerControl.OnPlayStatusChangeListener,
    View.OnTouchListener, PtzControlCircle.onDirectionListener {
    /**
     * 预览 取消按钮
     */
    lateinit var closeBt: ImageButton
    /**
     * 预览 侧边放大按钮
     */
    lateinit var enlargeIv: ImageButton

    /**
     * 预览 侧边还原按钮
     */
    lateinit var narrowIv: ImageButton

    /**
     * 回放分享
     */
    lateinit var mHistoryView: HistoryView
    lateinit var mCloudAdView: CloudAdView
    @JvmField
    var isLan: Boolean = false
    @JvmField
    var mPagesAdapter: MultiRealPlayAdapter? = null
    @JvmField
    var mCameraInfoList: List<EZCameraInfoExt>? = null
    /**
     * True once the simplified toolbar has scrolled to its right end. Any later scroll sets it
     * back to false.
     */
    @JvmField
    var right: Boolean = false

    @JvmField
    var videoStartBtn: Button? = null

    @JvmField
    var mRotateViewUtil: RotateViewUtil? = null

    lateinit var mHorizontalBackBtn: CheckTextButton
    @JvmField
    var mHorizontalQualityBtn: Button? = null

    /**
     * Gates PTZ handling in the touch listener. Drags and drag ends only reach the PTZ calls while
     * this is true.
     */
    @JvmField
    var mIsOnPtz: Boolean = false
    lateinit var ptzControlArea: RelativeLayout
    lateinit var ptzControlCircle: PtzControlCircle

    lateinit var mReturnBtn: Button

    /**
     * 回放，侧边时间
     */
    lateinit var mCurrentTimeTv: TextView

    lateinit var mPreviewLiveBtn: Button

    /**
     * When set, selecting a gallery page never changes which camera is playing.
     */
    @JvmField
    var playBackOnly: Boolean = false
    lateinit var mRemotePlaybackLayout: View

    lateinit var mCallRecordLayout: View
    lateinit var mCloudRecordLayout: View

    lateinit var mVideoLevelBtn: TextView
    lateinit var mVericalPtzBtn: Button
    lateinit var mVericalSpeechBtn: Button
    lateinit var mVericalTalkBtn: Button
    lateinit var mVericalPrivacyBtn: Button
    lateinit var mVericalCaptureBtn: Button
    lateinit var mVerticalFecBtn: Button
    lateinit var mVericalAlarmBtn: Button
    lateinit var mVericalAlarmSelBtn: Button
    lateinit var mVericalLightBtn: Button
    @JvmField
    var mRealPlayAlarmContainerLy: FrameLayout? = null
    @JvmField
    var mRealPlayRecordContainer: View? = null
    lateinit var mVericalVideoBtn: Button

    //简易模式控制view 上下左右 语音 对讲 截屏 云台 FEC 录像 声光 警戒
    lateinit var simplifyTalkView: View
    lateinit var simplifyShotView: View
    lateinit var simplifyAlarmView: ImageButton
    lateinit var simplifyPtzView: View
    lateinit var simplifyFecView: View
    lateinit var simplifyScreenShotView: View
    lateinit var simplifySpeechView: View
    lateinit var simplifyVideoView: View
    lateinit var simplifyLightView: ImageButton
    lateinit var mSimplifyContainor: LinearLayout

    lateinit var simplifyHorizontalView: HikHorizontalScrollView
    @BindView
    lateinit var multiRealPlayPageGalleryLayout: View
    @BindView
    lateinit var mPagesGallery: Gallery
    @JvmField
    var mSelectedPage: View? = null
    @JvmField
    var mRealPlayerControl: RealPlayerControl? = null
    lateinit var mRealplayerCustomTouchListener: CustomTouchListener
    /**
     * Must be assigned before initUi or initListener runs. Every view lookup and statistic goes
     * through it, and reading a lateinit property early throws.
     */
    lateinit var mContext: MultiRealPlayActivity

    private fun initListener() {
        mRealplayerCustomTouchListener = object : CustomTouchListener() {
            // Runs when any touch gesture ends. The PTZ drag is stopped only in PTZ mode. The zoom
            // is stopped on every gesture end when the device reports supportPtzZoom == 1, even
            // outside PTZ mode.
            override fun onEnd(touchCount: Int) {
                LogUtil.b(TAG, "onEnd")
                // Without device info no drag was started, so there is nothing to stop.
                if (mIsOnPtz && mRealPlayerControl!!.getmDeviceInfoEx() != null) {
                    LogUtil.b(TAG, "stopDrag")
                    stopDrag(false)
                }
                if (mRealPlayerControl!!.getmDeviceInfoEx() != null && mRealPlayerControl!!.getmDeviceInfoEx()!!.deviceSupport.supportPtzZoom == 1) {
                    stopZoom()
                }
                // 双指缩放结束
                if (touchCount == 2) {
                    LogUtil.b("testZoom", "一次双指放大")
                    HikStat.g(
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
                LogUtil.b(TAG, "onDrag")
                if (mIsOnPtz && mRealPlayerControl!!.getmDeviceInfoEx() != null) {
                    LogUtil.b(TAG, "startDrag")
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
        mPagesGallery.h0 = false
        mPagesGallery.J = 1.0f
        mPagesGallery.isVerticalFadingEdgeEnabled = false
        mPagesGallery.isHorizontalFadingEdgeEnabled = false
        mPagesGallery.i = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?, i: Int,
                l: Long
            ) {
                HikStat.g(mContext, HikAction.ACTION_REAL_slide)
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
                                LocalInfo.Z.N()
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
                                getmRealPlayerControl().getmDeviceInfoEx() != null
                                        && getmRealPlayerControl().getmDeviceInfoEx().getSwitchStatus(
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
                    HikStat.g(
                        mContext,
                        HikAction.ACTION_REAL_cloud_guide_free_opening
                    )
                } else if (type == 3) {
                    HikStat.g(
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

    companion object {
        private val TAG: String = "RealplayerOpControl"
    }
}
