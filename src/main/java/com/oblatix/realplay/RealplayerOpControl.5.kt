package com.oblatix.realplay

import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.cydalin.stream.controller.IIntercomController
import com.oblatix.R
import com.oblatix.devicemgr.model.filter.DeviceSwitchType
import com.oblatix.util.RotateViewUtil
import com.oblatix.widget.realplay.OblatixFrameLayout
import com.oblatix.widget.realplay.QualityPopupWindow
import com.oblatix.widget.realplay.SimpleTalkPopupWindow
import com.oblatix.widget.realplay.TalkPopupWindow
import com.videogo.camera.EZCameraInfoExt
import com.videogo.pre.model.device.EZDeviceInfoExt
import com.videogo.ptz.PtzControlManager
import com.videogo.realplay.RealPlayerHelper
import com.videogo.util.GlobalVariable
import com.videogo.util.MD5Util
import com.videogo.util.Utils
import com.videogo.widget.sdk.Gallery
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

class RealplayerOpControl
    : RealPlayerControl.OnPlayStatusChangeListener,
    View.OnClickListener,
    View.OnTouchListener, PtzControlCircle.onDirectionListener {

    // 竖屏层
    @BindView(R.id.main_layout)
    lateinit var mainLayout: RelativeLayout
    @BindView(R.id.rea_play_multi_pages_grid)
    lateinit var mPagesGallery: Gallery
    @BindView(R.id.fullscreen_right_history_layout)
    lateinit var mFullScreenHistoryLayout: LinearLayout
    lateinit var mCurrentTimeTv: TextView // 横屏播放时间条的

    @BindView(R.id.player_enlarge_tip_layout)
    lateinit var mEnlargeLayout: View

    @BindView(R.id.multi_popup_layout)
    lateinit var multiPopupLayout: View

    lateinit var videoStartBtn: Button
    lateinit var mVericalPtzBtn: Button
    lateinit var mVericalCaptureBtn: Button
    lateinit var mVideoLevelBtn: TextView
    lateinit var mVericalSpeechBtn: Button
    lateinit var mVericalTalkBtn: Button
    lateinit var mVericalLightBtn: Button
    lateinit var mVericalAlarmBtn: Button
    lateinit var mVericalVideoBtn: Button

    var mRealPlayRecordContainer: View? = null

    //横屏
    lateinit var mHorizontalSoundBtn: Button
    lateinit var mHorizontalPlayBtn: Button

    //中间控制区
    lateinit var simplifySpeechView: View
    lateinit var simplifyVideoView: View
    lateinit var simplifyTalkView: View
    lateinit var simplifyScreenShotView: View
    lateinit var simplifyFecView: View
    lateinit var simplifyPtzView: View
    lateinit var simplifyLightView: ImageButton
    lateinit var simplifyAlarmView: ImageButton

    @BindView(R.id.player_play_btn)
    lateinit var mPlayBtn: TextView // 播放按钮

    @BindView(R.id.sound_ctrl_btn)
    lateinit var mSoundBtn: TextView // 音频开启状态按钮

    var mRealPlayerControl: RealPlayerControl? = null
    var mPopupWindow: QualityPopupWindow? = null
    var mTalkPopupWindow: TalkPopupWindow? = null
    var mSimpleTalkPopupWindow: SimpleTalkPopupWindow? = null
    var mIntercomController: IIntercomController? = null
    lateinit var mTimer: Timer
    lateinit var mTimerTask: TimerTask
    var mScreenPopupTimer: Timer? = null
    var mScreenPopupTimerTask: TimerTask? = null
    var mRotateViewUtil: RotateViewUtil? = null
    var mIsOnPtz = false
    lateinit var mSelectedPage: View
    var mPagesAdapter: MultiRealPlayAdapter<EZCameraInfoExt>? = null
    var mCameraInfoList: MutableList<EZCameraInfoExt>? = null
    var mFecPlayPopupWindow: PopupWindow? = null
    var mZoomScale = 0f
    lateinit var mContext: MultiRealPlayActivity
    lateinit var mOblatixFrameLayout: OblatixFrameLayout
    var isLan = false
    var mTitleHeight: Int = 0
    var mPlayControlHeight: Int = 0

    var mOblatixFrameHeight: Int = 0

    lateinit var  realAlarmButton : Button
    lateinit var ptzControlCircle: PtzControlCircle

    var mPtzControlManager: PtzControlManager? = null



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
        mTimer.schedule(mTimerTask, 0, 1000)
    }



    private fun startZoom(scale: Float) {
        if (mRealPlayerControl!!.getPlaySource() == null) {
            return
        }
        // The manager is built once. Its fields take the play data info and stream fetch type at
        // that moment and are not refreshed on later calls.
        if (mPtzControlManager == null) {
            mPtzControlManager = PtzControlManager("")
            mPtzControlManager!!.b = mHandler
            // 初始化DataInfo PtzController
            mPtzControlManager!!.a = mRealPlayerControl!!.getPlayDataInfo()
            // 初始化StreamFetchType
            mPtzControlManager!!.m = mRealPlayerControl!!.getVideoView().getStreamFetchType()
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
            RealPlayerHelper.c().e(mPtzControlManager, if (mZoomScale > 1.01) 5 else 6, 5, false, "")
            mZoomScale = 0f
        }
        // 此次打开了zoom 而且和 打开前的zoom状态不一致，直接打开zoom
        if (scale != 0f && (mZoomScale == 0f || scaleBeZooming != scaleNewZooming)) {
            mZoomScale = scale
            // 发送打开zoom的消息
            RealPlayerHelper.c().e(mPtzControlManager, if (mZoomScale > 1.01) 5 else 6, 5, true, "")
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
            RealPlayerHelper.c().e(mPtzControlManager, if (mZoomScale > 1.01) 5 else 6, 5, false, "")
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
            // MD5Util.e of the input.
            if (!TextUtils.isEmpty(ezDeviceInfoEx.getStatusInfo().getEncryptPwd()) &&
                    !TextUtils.equals(ezDeviceInfoEx.getStatusInfo().getEncryptPwd(), MD5Util.e(inputPwd))) {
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

        Utils.y(mContext, R.string.start_voice_task_success)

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
        mPagesGallery.o(mPagesAdapter)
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
}
