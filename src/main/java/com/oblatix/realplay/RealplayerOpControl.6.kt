package com.oblatix.realplay

import android.app.Activity
import android.content.res.Configuration
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.oblatix.R
import com.oblatix.devicemgr.model.camera.CameraInfoExt
import com.oblatix.devicemgr.model.filter.DeviceSwitchType
import com.oblatix.share.EzDeviceShareUtils
import com.oblatix.util.RotateViewUtil
import com.oblatix.widget.realplay.OblatixFrameLayout
import com.oblatix.widget.realplay.QualityPopupWindow
import com.oblatix.widget.realplay.QualitySelectWindow
import com.videogo.stat.HikAction
import com.videogo.stat.HikStat
import com.videogo.util.LocalInfo

/**
 * Relays button clicks and play-status callbacks to the RealPlayerControl of the selected window
 * and keeps the portrait and landscape controls showing the same state.
 */
class RealplayerOpControl : View.OnClickListener, RealPlayerControl.OnPlayStatusChangeListener, View.OnTouchListener, PtzControlCircle.onDirectionListener {
    lateinit var closeBt: ImageButton
    lateinit var enlargeIv: ImageButton
    lateinit var mHorizontalPlayBtn: Button
    lateinit var mHorizontalQualityBtn: Button
    lateinit var mHorizontalSoundBtn: Button
    /**
     * Only play_btn and sound_btn are bound by ButterKnife; every other lateinit view must be
     * assigned before first use, or reading it throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.play_btn)
    lateinit var mPlayBtn: TextView
    var mRealPlayerControl: RealPlayerControl? = null
    var mSelectedPage: View? = null
    @BindView(R.id.sound_btn)
    lateinit var mSoundBtn: TextView
    lateinit var mVericalAlarmBtn: Button
    lateinit var mVericalAlarmSelBtn: Button
    lateinit var mVericalVideoBtn: Button
    lateinit var mVideoLevelBtn: TextView
    lateinit var multiFrameBtn: Button
    lateinit var narrowIv: ImageButton
    lateinit var ptzControlArea: RelativeLayout
    lateinit var ptzControlCircle: PtzControlCircle
    lateinit var realAlarmButton: Button
    lateinit var simplifyAlarmView: ImageButton
    lateinit var videoStartBtn: Button
    var mRealPlayAlarmContainerLy: FrameLayout? = null
    var mRealPlayRecordContainer: View? = null
    var mPopupWindow: QualityPopupWindow? = null
    var mSelectWindow: QualitySelectWindow? = null
    var mRotateViewUtil: RotateViewUtil? = null
    var mPagesAdapter: MultiRealPlayAdapter? = null
    var fecPopupView: View? = null
    lateinit var mContext: MultiRealPlayActivity
    var isLan = false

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
                    HikStat.g(mContext, HikAction.ACTION_REAL_private_protect)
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
                    // LocalInfo.Z.E holds the sound flag for all windows; it is flipped first,
                    // then both sound buttons are updated to match.
                    if (LocalInfo.Z.E) {
                        LocalInfo.Z.E = false
                        mSoundBtn.setBackgroundResource(R.drawable.vertical_preview_unsound_selector)
                        mHorizontalSoundBtn.setBackgroundResource(R.drawable.horizontal_preview_unsound_selector)
                    } else {
                        LocalInfo.Z.E = true
                        mSoundBtn.setBackgroundResource(R.drawable.vertical_preview_sound_selector)
                        mHorizontalSoundBtn.setBackgroundResource(R.drawable.horizontal_preview_sound_selector)
                    }
                    // The new flag reaches the video view only when a play source exists.
                    if (mRealPlayerControl.getPlaySource() != null) {
                        mRealPlayerControl.getVideoView().setSoundOpen(LocalInfo.Z.E)
                    }
                }
                // Same toggle as realsound_btn but without restarting the screen popup timer.
                R.id.sound_btn -> {
                    if (LocalInfo.Z.E) {
                        LocalInfo.Z.E = false
                        mSoundBtn.setBackgroundResource(R.drawable.vertical_preview_unsound_selector)
                        mHorizontalSoundBtn.setBackgroundResource(R.drawable.horizontal_preview_unsound_selector)
                    } else {
                        LocalInfo.Z.E = true
                        mSoundBtn.setBackgroundResource(R.drawable.vertical_preview_sound_selector)
                        mHorizontalSoundBtn.setBackgroundResource(R.drawable.horizontal_preview_sound_selector)
                    }
                    if (mRealPlayerControl.getPlaySource() != null) {
                        mRealPlayerControl.getVideoView().setSoundOpen(LocalInfo.Z.E)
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


}
