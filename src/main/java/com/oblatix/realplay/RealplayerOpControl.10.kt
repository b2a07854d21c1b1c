package com.oblatix.realplay

import android.content.res.Configuration
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import butterknife.BindView
import com.cydalin.PlayerManager
import com.cydalin.stream.controller.IIntercomController
import com.cydalin.stream.source.IntercomSource
import com.oblatix.R
import com.oblatix.devicemgr.model.filter.DeviceSwitchType
import com.oblatix.lanplayback.HistoryManager
import com.oblatix.widget.realplay.OblatixFrameLayout
import com.oblatix.widget.realplay.TalkPopupWindow
import com.videogo.ptz.PtzControlManager
import com.videogo.realplay.RealPlayerHelper
import com.videogo.util.GlobalVariable
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import com.videogo.widget.CheckTextButton
import com.videogo.widget.WaitDialog
import java.util.Timer
import java.util.TimerTask

/**
 * Serves as click, touch, play-status and direction listener for the multi-view player, sharing
 * the fields below across those callbacks.
 */
class RealplayerOpControl : View.OnClickListener,
    RealPlayerControl.OnPlayStatusChangeListener,
    View.OnTouchListener,
    PtzControlCircle.onDirectionListener {

    lateinit var mContext: MultiRealPlayActivity
    lateinit var mRealPlayerControl: RealPlayerControl
    lateinit var mOblatixFrameLayout: OblatixFrameLayout
    lateinit var mHistoryManager: HistoryManager

    @JvmField var isLan = false
    @JvmField var isFirstPlaying = false
    @JvmField var mIsOnPtz = false
    @JvmField var playBackOnly = false

    @JvmField var mPtzControlManager: PtzControlManager? = null
    @JvmField var mPagesAdapter: MultiRealPlayAdapter? = null
    @JvmField var mRealPlayPtzFragment: RealPlayPtzFragment? = null
    @JvmField var mTalkPopupWindow: TalkPopupWindow? = null
    @JvmField var mIntercomController: IIntercomController? = null
    @JvmField var mRealPlayRecordContainer: View? = null
    @JvmField var mWaitDialog: WaitDialog? = null
    @JvmField var mTimer: Timer? = null
    @JvmField var mTimerTask: TimerTask? = null
    @JvmField var mScreenPopupTimer: Timer? = null
    @JvmField var mScreenPopupTimerTask: TimerTask? = null

    @BindView lateinit var mVericalOperatorLayout: View
    @BindView lateinit var mHistoryLayout: View
    @BindView lateinit var mFullScreenHistoryLayout: LinearLayout
    @BindView lateinit var mEnlargeLayout: View
    @BindView lateinit var mRealPlayExpandLy: View
    @BindView lateinit var multiPopupLayout: View
    @BindView lateinit var multiRealPlayPageGalleryLayout: View

    lateinit var closeBt: ImageButton
    lateinit var mVericalCaptureBtn: Button
    lateinit var mVericalTalkBtn: Button
    lateinit var mVericalPtzBtn: Button
    lateinit var mVericalSpeechBtn: Button
    lateinit var mVerticalFecBtn: Button
    lateinit var mVericalPrivacyBtn: Button
    lateinit var realFecBtn: Button
    lateinit var multiFrameBtn: Button
    lateinit var enlargeIv: ImageButton
    lateinit var narrowIv: ImageButton
    lateinit var mHorizontalBackBtn: CheckTextButton

    lateinit var ptzControlCircle: PtzControlCircle
    lateinit var ptzControlArea: RelativeLayout
    lateinit var mSelectedPage: View

    /**
     * Direction command currently held by startDrag, or -1 when none. It is cleared only by
     * stopDrag or by startDrag switching to another direction.
     */
    @JvmField var mCommand = -1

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
        if (mRealPlayerControl.getPlaySource() == null) {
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
        LogUtil.b("startDrag ==== ", "$mCommand    $command")
        // On a change of direction the held command is passed with false and cleared before the
        // new one goes out with true, so two directions are never held at once.
        if (mCommand != -1 && mCommand != command) {
            RealPlayerHelper.c().e(mPtzControlManager, mCommand, 5, false, "")
            mCommand = -1
        }
        // A repeat of the held direction sends nothing, so a stream of drag events for one
        // direction produces a single call.
        if (command != -1 && mCommand != command) {
            mCommand = command
            if (mRealPlayPtzFragment != null && isFromPtz) {
                mRealPlayerControl.setPtzDirectionIv(command)
            } else {
                mRealPlayerControl.setPtzDirectionIv(mCommand)
            }
            RealPlayerHelper.c().e(mPtzControlManager, mCommand, 5, true, "")
        }
    }

    /**
     * Needs camera info. The talk button is disabled here and this method never re-enables it.
     */
    fun startVoiceTalk() {
        if (mRealPlayerControl.getmCameraInfoEx() == null) {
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

        if (mRealPlayerControl != null && (mRealPlayerControl.supportFishEye() || mRealPlayerControl
                .supportHorizontalPanoramic())
            && (mRealPlayerControl.getFecCorrectMode() == -1 || mRealPlayerControl.getFecCorrectMode() == 0)
            || mRealPlayerControl.getFecCorrectMode() == 8
        ) {
            // For fish-eye or horizontal panoramic devices in mode -1 or 0, and in any case when
            // the mode is 8, the view switches correction mode unless isDB1C() holds.
            if (!isDB1C()) {
                onFecPlayBtnClick(3, 2, true)
            }
        } else if (mRealPlayerControl != null && mRealPlayerControl.supportVerticalPanoramic()) {
            mRealPlayerControl.getFecCorrectMode()
        }

        // Any earlier intercom is stopped before a new controller replaces it, so this class keeps
        // at most one running.
        mIntercomController?.stop()

        mIntercomController = PlayerManager.intercom(
            IntercomSource(
                mRealPlayerControl.getmDeviceInfoEx(),
                mRealPlayerControl.getmCameraInfoEx()
            )
        )
        mIntercomController!!.setControllerListener(intercomStreamListener)
        mIntercomController!!.start()

    }

    fun stopDrag(isFromPtz: Boolean) {
        if (mRealPlayerControl.getPlaySource() == null) {
            return
        }

        if (mCommand != -1) {
            RealPlayerHelper.c().e(mPtzControlManager, mCommand, 5, false, "")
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

        if (mRealPlayerControl.getmCameraInfoEx() == null) {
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
        if (mRealPlayerControl.getmDeviceInfoEx() == null) {
            // 当前没有设备对象，处于空闲状态
            return
        }
        if (!mRealPlayerControl.getmCameraInfoEx().isOnline()) {
            multiRealPlayPageGalleryLayout.postDelayed({
                mPagesAdapter!!
                    .setLoadingFail(
                        mSelectedPage,
                        mContext.getString(R.string.realplay_fail_device_not_exist),
                        8,
                        getBatteryStatus(),
                        LocalInfo.Z.N()
                    )
            }, 100L)
        } else if (mRealPlayerControl.getmDeviceInfoEx().getSwitchStatus(DeviceSwitchType.SLEEP)) {
            multiRealPlayPageGalleryLayout.postDelayed({
                mPagesAdapter!!.setDeviceSleepMode(mSelectedPage, getBatteryStatus())
            }, 100L)
        } else if (mRealPlayerControl.getmDeviceInfoEx()
                .getSwitchStatus(DeviceSwitchType.PRIVACY)
        ) {
            multiRealPlayPageGalleryLayout.postDelayed(
                { mPagesAdapter!!.setPrivacy(mSelectedPage, getBatteryStatus()) },
                100L
            )
        } else if (mRealPlayerControl.getmStatus() == 5) {
            multiRealPlayPageGalleryLayout.postDelayed(
                { mPagesAdapter!!.setEncrypt(mSelectedPage, getBatteryStatus()) },
                100L
            )
        } else {
            val status = mRealPlayerControl.getmStatus()
            if (status == 3) {
                multiRealPlayPageGalleryLayout.postDelayed({
                    mPagesAdapter!!.setLoadingSuccess(mSelectedPage, getBatteryStatus())
                }, 100L)
            } else if (status == 1) {
                multiRealPlayPageGalleryLayout.postDelayed({
                    mPagesAdapter!!.setStartloading(mSelectedPage, getBatteryStatus())
                    mPagesAdapter!!.updateLoadingProgress(mSelectedPage, loadingProgress, getBatteryStatus())
                }, 100L)
            } else if (!mRealPlayerControl.getRealPlayFailInfo().equals("")) {
                multiRealPlayPageGalleryLayout.postDelayed({
                    mPagesAdapter!!.setLoadingFail(
                        mSelectedPage,
                        mRealPlayerControl.getRealPlayFailInfo(),
                        -1,
                        getBatteryStatus(),
                        false
                    )
                }, 100L)
            } else if (status == 2 || status == 0) {
                multiRealPlayPageGalleryLayout.postDelayed({
                    // The status is read again when the task runs, so the stopped view appears
                    // only if playback is still stopped after the delay.
                    if (mRealPlayerControl.getmStatus() == 2 || mRealPlayerControl.getmStatus() == 0) {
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
            mPtzControlManager!!.f()
            mPtzControlManager = null
        }
    }
}
