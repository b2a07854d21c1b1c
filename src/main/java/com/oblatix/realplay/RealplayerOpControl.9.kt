package com.oblatix.realplay

import android.content.res.Configuration
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import com.oblatix.R
import com.oblatix.devicemgr.model.filter.DeviceSwitchType
import com.oblatix.lanplayback.HistoryManager
import com.oblatix.widget.HikFrameLayout
import com.oblatix.widget.HistoryView
import com.oblatix.widget.realplay.OblatixFrameLayout
import com.videogo.camera.EZCameraInfoExt
import com.videogo.util.LocalInfo
import com.videogo.util.Utils

/**
 * 预览操作栏控制类
 */
class RealplayerOpControl : View.OnClickListener, RealPlayerControl.OnPlayStatusChangeListener, View.OnTouchListener, PtzControlCircle.onDirectionListener {


    lateinit var mContext: MultiRealPlayActivity//宿主activity
    lateinit var mPagesAdapter: MultiRealPlayAdapter //适配器
    var mRealPlayerControl: RealPlayerControl? = null//对应的视窗

    lateinit var mHistoryManager: HistoryManager //回看开启管理类

    /**
     * Camera whose history was last set up, used to detect a camera change.
     */
    var preCameraInfo: EZCameraInfoExt? = null

    var mIsOnPtz: Boolean = false  // 是否在云台控制的标识


    var playBackOnly: Boolean = false  //是否只能回看

    lateinit var realAlarmButton: Button
    lateinit var mVericalCaptureBtn: Button
    lateinit var mVericalTalkBtn: Button
    lateinit var mVericalVideoBtn: Button
    lateinit var mVericalSpeechBtn: Button
    lateinit var mVericalAlarmBtn: Button
    lateinit var mVericalAlarmSelBtn: Button
    lateinit var mVericalLightBtn: Button
    lateinit var mVericalPtzBtn: Button
    lateinit var mVericalPrivacyBtn: Button
    lateinit var realFecBtn: Button
    lateinit var simplifyFecView: View

    lateinit var mVerticalFecBtn: Button
    var right: Boolean = false

    lateinit var mVideoLevelBtn: TextView

    @BindView
    lateinit var mPlayBtn: TextView

    @BindView
    lateinit var mSoundBtn: TextView

    @BindView
    lateinit var shareButton: View

    @BindView
    lateinit var mSoundBtnDivider: View

    lateinit var mHorizontalPlayBtn: Button

    lateinit var mHorizontalSoundBtn: Button


    @BindView
    lateinit var mVericalOperatorLayout: View

    lateinit var mHistoryView: HistoryView

    lateinit var mSelectedPage: View

    lateinit var simplifyVideoView: View


    lateinit var mRealPlayAlarmContainerLy: FrameLayout

    lateinit var mRealPlayRecordContainer: View

    lateinit var mRemotePlaybackLayout: View

    var isLan: Boolean = false//true为局域网视频

    lateinit var mCloudRecordLayout: View

    lateinit var mCallRecordLayout: View


    lateinit var mOblatixFrameLayout: OblatixFrameLayout

    lateinit var simplifyAlarmView: ImageButton

    lateinit var videoStartBtn: Button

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
        setControlBtn(value)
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
                    mPagesAdapter.updateRealplayCapture(mSelectedPage, visibility, msg, isNeedPlayVoice, getBatteryStatus())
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
                    mOblatixFrameLayout.setVerticalOperationHeight(Utils.e(mContext, 27.5f + 44 + 100))
                } else {
                    mOblatixFrameLayout.setVerticalOperationHeight(Utils.e(mContext, 27.5f + 100))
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
                    mOblatixFrameLayout.setVerticalOperationHeight(Utils.e(mContext, 27.5f + 44 + 100))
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
                        mOblatixFrameLayout.setVerticalOperationHeight(Utils.e(mContext, 27.5f + 100))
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
                if (LocalInfo.Z.E) {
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
            // Privacy needs PTZ privacy support and a false result from a().d().
            if (mRealPlayerControl!!.getmDeviceInfoEx().getDeviceSupport().getSupportPtzPrivacy() == 1 && !mRealPlayerControl!!.getmCameraInfoEx().a().d()) {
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
                mRealPlayAlarmContainerLy.visibility = View.VISIBLE
                realAlarmButton.visibility = View.VISIBLE
                if (mRealPlayerControl!!.getmDeviceInfoEx().getDeviceSupport().getSupportActiveDefense() == 2) {
                    realAlarmButton.setBackgroundResource(R.drawable.icn_alarm_light_popup_btn_selector)
                }
            } else {
                mRealPlayAlarmContainerLy.visibility = View.GONE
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
                    mRealPlayRecordContainer.visibility = View.GONE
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
            mPagesAdapter.overTimeStop(mSelectedPage, 1)
        } else {
            if (mRealPlayerControl!!.getmDeviceInfoEx() != null && mRealPlayerControl!!.getmDeviceInfoEx().isOnline()) {
                mPagesAdapter.dismissPowerSaveLayout(mSelectedPage, 1)
            } else {
                mPagesAdapter.dismissPowerSaveLayout(mSelectedPage, 0)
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
                this.mPagesAdapter.setAlarmCount(this.mSelectedPage, 0L, mRealPlayerControl!!.getmDeviceInfoEx().getDeviceSupport().getSupportActiveDefense())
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

}
