package com.oblatix.realplay

import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import com.oblatix.R
import com.oblatix.devicemgr.model.filter.DeviceSwitchType
import com.videogo.camera.EZCameraInfoExt
import com.videogo.midware.ext.CaptureCallback
import com.videogo.realplay.RealPlayerHelper
import com.videogo.util.ConnectionDetector
import com.videogo.util.GenerateFilePath
import com.videogo.util.LocalInfo
import com.videogo.util.SDCardUtil
import com.videogo.util.Utils
import com.videogo.widget.WaitDialog
import com.videogo.widget.sdk.Gallery

class RealplayerOpControl(
    @JvmField var mContext: MultiRealPlayActivity,
    @JvmField var mRealPlayerControl: RealPlayerControl,
    @JvmField var mWaitDialog: WaitDialog
) : View.OnClickListener, RealPlayerControl.OnPlayStatusChangeListener, View.OnTouchListener, PtzControlCircle.onDirectionListener {

    @BindView(R.id.tv_play_sound)
    @JvmField
    var mSoundBtn: TextView? = null

    @JvmField
    var mVideoLevelBtn: TextView? = null

    @BindView(R.id.tv_play_btn)
    @JvmField
    var mPlayBtn: TextView? = null

    @BindView(R.id.play_control_layout)
    @JvmField
    var mPlayControlLayout: View? = null

    @BindView(R.id.multi_real_play_page_gallery_layout)
    @JvmField
    var multiRealPlayPageGalleryLayout: View? = null

    @BindView(R.id.multi_popup_layout)
    lateinit var multiPopupLayout: View

    lateinit var mHorizontalPlayBtn: Button
    lateinit var mHorizontalSoundBtn: Button
    @JvmField
    var enlargeIv: ImageButton? = null
    @JvmField
    var narrowIv: ImageButton? = null
    lateinit var mVericalLightBtn: Button
    lateinit var simplifyLightView: ImageButton
    lateinit var mVericalPtzBtn: Button
    lateinit var simplifyPtzView: View
    lateinit var mVericalSpeechBtn: Button
    lateinit var simplifySpeechView: View
    lateinit var mVericalTalkBtn: Button
    lateinit var mVerticalFecBtn: Button
    lateinit var mVericalCaptureBtn: Button
    lateinit var simplifyFecView: View
    lateinit var simplifyScreenShotView: View
    lateinit var mVericalVideoBtn: Button
    lateinit var videoStartBtn: Button
    lateinit var mVericalAlarmBtn: Button
    lateinit var mVericalPrivacyBtn: Button
    lateinit var simplifyAlarmView: ImageButton
    @JvmField
    var ptzControlCircle: PtzControlCircle? = null
    @JvmField
    var ptzControlArea: RelativeLayout? = null
    @JvmField
    var closeBt: ImageButton? = null
    lateinit var realAlarmButton: Button
    lateinit var simplifyVideoView: View
    lateinit var simplifyTalkView: View
    @JvmField
    var mIsOnPtz = false

    /**
     * This must be non-null before setPageGallery runs.
     */
    @JvmField
    var mCameraInfoList: List<EZCameraInfoExt>? = null

    /* PTZ隐私类*/
    @JvmField
    var mPrivacyOnEvent: PrivacyOnEvent? = null

    /* FEC播放弹窗视图*/
    @JvmField
    var fecPopupView: View? = null

    /* FEC播放弹窗*/
    @JvmField
    var mFecPlayPopupWindow: PopupWindow? = null

    /* Gallery控件 */
    @BindView(R.id.pages_gallery)
    lateinit var mPagesGallery: Gallery

    /**
     * 截图事件
     */
    private fun onCapturePicBtnClick() {

        if (!SDCardUtil.c()) {
            Utils.y(this.mContext, R.string.remoteplayback_SDCard_disable_use)
            return
        }

        // The threshold is 1024 * 1024 * 10 = 10,485,760 in the units SDCardUtil.a() returns.
        if (SDCardUtil.a() < 1024 * 1024 * 10) {
            Utils.y(this.mContext, R.string.remoteplayback_capture_fail_for_memory)
            return
        }

        // Without a video view the capture is skipped and no message is shown.
        if (mRealPlayerControl.videoView != null) {
            // The file name depends on the device, the camera and whether a FEC controller exists,
            // with ".jpg" appended.
            val strDate = StringBuilder().append(GenerateFilePath.a(mRealPlayerControl.getmDeviceInfoEx(), mRealPlayerControl.getmCameraInfoEx(), mRealPlayerControl.videoView!!.fecController != null)).append(".jpg").toString()

            mRealPlayerControl.videoView!!.capture(
                strDate,
                object : CaptureCallback(this.mContext, mRealPlayerControl.playDataInfo, mRealPlayerControl.videoView) {

                    override fun onError(errorCode: Int) {
                        Utils.y(this@RealplayerOpControl.mContext, R.string.remoteplayback_capture_fail)
                    }

                    override fun onPostResult(path: String) {
                        // The saved file is registered as image/jpeg before the success handling
                        // runs.
                        Utils.q(context, path, "image/jpeg")

                        mRealPlayerControl.handleCapturePictureSuccess(path)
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
        when (mRealPlayerControl.fecCorrectMode) {
            // Only modes 0 to 3 have their own button. Every other value, including -1 and 8,
            // marks the fisheye button.
            0 -> ptz4Btn.isSelected = true
            1 -> panorama180Btn.isSelected = true
            2 -> panorama360Btn.isSelected = true
            3 -> latBtn.isSelected = true
            else -> fisheyeBtn.isSelected = true
        }

        // 横版模式隐藏4画面按钮
        if (mRealPlayerControl.supportHorizontalPanoramic()) {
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
            if (mRealPlayerControl.fecPlaceMode == 3) {
                ceilingIv.isSelected = true
                wallIv.isSelected = false
            } else if (mRealPlayerControl.fecPlaceMode == 1) {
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

        val height = LocalInfo.Z.x()
        val width = LocalInfo.Z.y()
        val viewLocation = IntArray(2)
        view.getLocationInWindow(viewLocation)

        // The simplified FEC icon puts the popup flush left, above the icon, with a
        // Utils.e(mContext, 10f) gap. That icon with a mode outside this list falls through to the
        // centered placement at the end.
        if (view.id == R.id.simplify_fec_iv && (mRealPlayerControl.fecCorrectMode == -1
                || mRealPlayerControl.fecCorrectMode == 0 || mRealPlayerControl.fecCorrectMode == 8
                || mRealPlayerControl.fecCorrectMode == 2 || mRealPlayerControl.fecCorrectMode == 1
                || mRealPlayerControl.fecCorrectMode == 3)
        ) {
            mFecPlayPopupWindow!!.showAtLocation(view, Gravity.NO_GRAVITY, 0, viewLocation[1] - popupViewHeight - Utils.e(mContext, 10f))
        } else if (view.id == R.id.realfec_btn) {
            // The popup sits to the left of the landscape FEC button. If it would run past `width`
            // when top-aligned with the button, its bottom edge is pinned to `width`.
            if (width - viewLocation[1] < popupViewHeight) {
                mFecPlayPopupWindow!!.showAtLocation(view, Gravity.NO_GRAVITY, viewLocation[0] - popupViewWidth - Utils.e(mContext, 10f), width - popupViewHeight)
            } else {
                mFecPlayPopupWindow!!.showAtLocation(view, Gravity.NO_GRAVITY, viewLocation[0] - popupViewWidth - Utils.e(mContext, 10f), viewLocation[1])
            }
        } else {
            // The popup is centered horizontally. It goes below the button with a gap when there
            // is room under it, and otherwise directly above it.
            if (height - viewLocation[1] - view.height < popupViewHeight) {
                mFecPlayPopupWindow!!.showAtLocation(view, Gravity.NO_GRAVITY, (width - popupViewWidth) / 2, viewLocation[1] - popupViewHeight)
            } else {
                mFecPlayPopupWindow!!.showAtLocation(view, Gravity.NO_GRAVITY, (width - popupViewWidth) / 2, viewLocation[1] + view.height + Utils.e(mContext, 10f))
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
        if (mRealPlayerControl.isLightOn()) {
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
        if (mRealPlayerControl.getmDeviceInfoEx() != null) {
            // Play is disabled only when PTZ privacy is supported and the privacy switch is on.
            if (mRealPlayerControl.getmDeviceInfoEx().deviceSupport.supportPtzPrivacy == 1 && mRealPlayerControl.getmDeviceInfoEx().getSwitchStatus(DeviceSwitchType.PRIVACY)) {
                mPlayBtn!!.isEnabled = false
                mHorizontalPlayBtn.isEnabled = false
            } else {
                mPlayBtn!!.isEnabled = true
                mHorizontalPlayBtn.isEnabled = true
            }
            // Sound is enabled only when audio collection is supported and is not switched off on
            // a device that supports audio on/off.
            if (mRealPlayerControl.getmDeviceInfoEx().deviceSupport.supportAudioCollect == 1) {
                if (mRealPlayerControl.getmDeviceInfoEx().deviceSupport.supportAudioOnoff == 1 && !mRealPlayerControl.getmDeviceInfoEx().getSwitchStatus(DeviceSwitchType.SOUND)) {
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
            if (mRealPlayerControl.getmDeviceInfoEx().deviceInfoEx.isSupportV17) {
                if (!checkRealPlayBoolean(mRealPlayerControl.getmDeviceInfoEx(), null)) {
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
        if (mRealPlayerControl.getmDeviceInfoEx() != null) {
            // Zoom buttons are only ever made visible here, when supportPtzZoom == 1. This method
            // never hides them.
            if (mRealPlayerControl.getmDeviceInfoEx().deviceSupport.supportPtzZoom == 1) {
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
        if (mCameraInfoList!!.size > 1 && mRealPlayerControl != null && mRealPlayerControl.getmCameraInfoEx() != null) {
            for (i in mCameraInfoList!!.indices) {
                val cameraInfo = mCameraInfoList!![i] ?: continue
                if (cameraInfo.cameraId == mRealPlayerControl.getmCameraInfoEx().cameraId) {
                    mRealPlayerControl.updateCameraInfoName(cameraInfo, mRealPlayerControl.getmDeviceInfoEx())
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
        mPagesGallery.p(index)
    }

    /**
     * 隐私状态设置，网络设备
     */
    private fun setPrivacy(operation: Int) {
        // When ConnectionDetector.g(mContext) returns true, the request is refused with a
        // network-failure toast.
        if (ConnectionDetector.g(mContext)) {
            Utils.y(mContext, R.string.realplay_set_fail_network)
            return
        }
        // With camera info present but no play source, the method returns without any message.
        if (mRealPlayerControl.getmCameraInfoEx() != null && mRealPlayerControl.playSource == null) {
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
            mWaitDialog.i(content)
            RealPlayerHelper.c().i(mRealPlayerControl.getmDeviceInfoEx().deviceSerial, mRealPlayerControl.getmCameraInfoEx().channelNo, mHandler, operation, REMOTE_SET_PRIVACY)
        } else {
            if (mRealPlayerControl.getmDeviceInfoEx().getSwitchStatus(DeviceSwitchType.PRIVACY)) {
                Utils.y(mContext, R.string.camera_screen_hide_wait)
            } else {
                Utils.y(mContext, R.string.camera_screen_open_wait)
            }
        }
    }

    /**
     * PTZ隐私时，控件状态展示
     */
    private fun setPtzPrivacyUI() {
        // Without device or camera info, the privacy and talk buttons keep their previous state.
        if (mRealPlayerControl.getmDeviceInfoEx() == null || mRealPlayerControl.getmCameraInfoEx() == null) {
            return
        }
        if (isOnline()) {
            mVericalPrivacyBtn.isEnabled = true
        } else {
            mVericalPrivacyBtn.isEnabled = false
        }
        // A privacyStatus of 1 means the lens is shielded, so the button offers to open it.
        if (mRealPlayerControl.getmDeviceInfoEx().getStatusInfo().privacyStatus == 1) {
            mVericalPrivacyBtn.setText(R.string.realplay_btn_lens_open)
        } else {
            mVericalPrivacyBtn.setText(R.string.realplay_btn_lens_shield)
        }
        // Talk is changed only while it is visible. It is enabled only when online and
        // privacyStatus is not 1.
        if (mVericalTalkBtn.getVisibility() == View.VISIBLE) {
            if (isOnline() && mRealPlayerControl.getmDeviceInfoEx().getStatusInfo().privacyStatus != 1) {
                mVericalTalkBtn.isEnabled = true
            } else {
                mVericalTalkBtn.isEnabled = false
            }
        }
    }

    companion object {
        /**
         * This tag identifies the privacy-set result among the messages mHandler receives.
         */
        protected val REMOTE_SET_PRIVACY = 7
    }
}
