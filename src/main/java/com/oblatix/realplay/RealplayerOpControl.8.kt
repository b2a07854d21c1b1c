package com.oblatix.realplay

import android.content.res.Configuration
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout

import butterknife.BindView
import com.oblatix.R
import com.oblatix.lanplayback.HistoryManager
import com.videogo.realplay.RealPlayerHelper
import com.videogo.util.ConnectionDetector
import com.videogo.util.LocalInfo
import com.videogo.util.Utils
import com.videogo.widget.CustomTouchListener
import com.videogo.widget.sdk.Gallery

import unnamed.StringHelper

class RealplayerOpControl : View.OnClickListener, RealPlayerControl.OnPlayStatusChangeListener, View.OnTouchListener, PtzControlCircle.onDirectionListener {
    /**
     * When true, the tool tip stays hidden even if more than 4 simplify buttons are shown.
     */
    @JvmField
    var right = false
    lateinit var simplifyShotView: View
    lateinit var simplifyScreenShotView: View
    lateinit var simplifyVideoView: View
    lateinit var simplifyLightView: ImageButton
    lateinit var simplifyTalkView: View
    lateinit var simplifySpeechView: View
    lateinit var simplifyAlarmView: ImageButton
    lateinit var simplifyFecView: View
    lateinit var simplifyPtzView: View
    lateinit var mVerticalFecBtn: Button
    lateinit var mVericalPtzBtn: Button
    lateinit var mVericalTalkBtn: Button
    lateinit var mVericalSpeechBtn: Button
    lateinit var mVericalLightBtn: Button
    lateinit var mSimplifyContainor: LinearLayout
    lateinit var mVericalPrivacyBtn: Button
    lateinit var mVericalCaptureBtn: Button
    @JvmField
    var mRealPlayAlarmContainerLy: FrameLayout? = null
    @JvmField
    var mRealPlayRecordContainer: View? = null
    @JvmField
    var mPagesAdapter: MultiRealPlayAdapter? = null
    @JvmField
    var mSelectedPage: View? = null
    @JvmField
    var mPrivacyOnEvent: PrivacyOnEvent? = null

    @BindView
    lateinit var mPagesGallery: Gallery

    @BindView
    lateinit var mFullScreenHistoryLayout: LinearLayout

    @BindView
    lateinit var mVericalOperatorLayout: View

    @BindView
    lateinit var mRealplayOpLayout: View

    @BindView
    lateinit var multiRealPlayPageGalleryLayout: View

    @BindView
    lateinit var multiPopupLayout: View
    lateinit var mContext: MultiRealPlayActivity
    lateinit var mRealPlayerControl: RealPlayerControl
    lateinit var mRealplayerCustomTouchListener: CustomTouchListener
    lateinit var mHistoryManager: HistoryManager
    @JvmField
    var isLan: Boolean = false     //是否是局域网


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
            mRealPlayerControl.startRealPlay(null)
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
                if (mRealPlayerControl.getmStatus() == 3 && mRealPlayerControl.fecCorrectMode == 0) {
                    multiRealPlayPageGalleryLayout.visibility = View.GONE
                } else {
                    multiRealPlayPageGalleryLayout.visibility = View.VISIBLE
                }
            } else {
                multiRealPlayPageGalleryLayout.visibility = View.GONE

            }
            mRealPlayerControl.recoverRegion()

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
            mRealPlayerControl.updateVideoViewTouchListener(mRealplayerCustomTouchListener)
            // At status 3 the selected page is marked as loaded, but only when both the adapter
            // and the page are set.
            if (mRealPlayerControl.getmStatus() == 3) {
                if (mPagesAdapter != null && mSelectedPage != null) {
                    mPagesAdapter!!.setLoadingSuccess(mSelectedPage!!)
                }
            }
        } else {
            // setPageGallery is posted, so it runs after the gallery has been set to GONE.
            multiRealPlayPageGalleryLayout.post { setPageGallery() }
            multiRealPlayPageGalleryLayout.visibility = View.GONE
            if (mRealPlayerControl.videoView != null) {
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

                    mRealPlayerControl.updateVideoViewTouchListener(mRealplayerCustomTouchListener)
                    mRealplayerCustomTouchListener.setSacaleRect(8.0f, 0, 0, width, height)
                } else {
                    // Off the LAN the video view loses its touch and click handling. On the LAN
                    // the zoom listener stays, with the same 9/16 rect as above.
                    mRealPlayerControl.videoView.setOnTouchListener(null)
                    mRealPlayerControl.videoView.setOnClickListener(null)
                }
            }
            // When fecCorrectMode is 0 the custom listener is installed again, even after it was
            // cleared above. The gallery then shows unless status is 3.
            if (mRealPlayerControl.fecCorrectMode == 0) {
                mRealPlayerControl.updateVideoViewTouchListener(mRealplayerCustomTouchListener)
                if (mRealPlayerControl.getmStatus() != 3) {
                    multiRealPlayPageGalleryLayout.visibility = View.VISIBLE
                }
            }
        }
    }
    /**
     * 大屏操作栏布局
     */


    fun setBigScreenOperateBtnLayout() {
        // A new pre-draw listener is added on each call. It rebuilds the button grid before every
        // draw, and returning true lets the frame draw.
        mVericalOperatorLayout.getViewTreeObserver().addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The op layout takes the measured size of the vertical operator layout, so the
                // margins below share the same bounds.
                val lp = FrameLayout.LayoutParams(mVericalOperatorLayout.measuredWidth, mVericalOperatorLayout.measuredHeight)
                mRealplayOpLayout.layoutParams = lp
                // The checks below fill btns in a fixed order, which sets each button's slot in
                // the grid. Each simplify view mirrors the visibility of its vertical button.
                val btns = arrayOfNulls<View>(7)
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
                            && mRealPlayerControl.getmDeviceInfoEx() != null
                            && mRealPlayerControl.getmDeviceInfoEx().deviceSupport.supportActiveDefense == 2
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
                    val screenWidth = LocalInfo.Z.y()
                    var btnMargin: Int
                    // 间隔

                    val child = mSimplifyContainor.getChildAt(0)
                    measure(child)
                    val childWidth = child.measuredWidth
                    // Beyond 4 buttons the bar uses the 4-button spacing and shows the tool tip
                    // unless right is set. Otherwise spacing is even, for example (1080 - 3 * 120)
                    // / 4 = 180.
                    if (index > 4) {
                        btnMargin = StringHelper.differenceScaled(childWidth, 4, screenWidth, 5)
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
                    spaceBetweenImg = StringHelper.differenceScaled(sW, 2, layoutWidth, 3)
                } else if (index == 1) {
                    spaceBetweenImg = (layoutWidth - sW) / 2
                } else {
                    spaceBetweenImg = StringHelper.differenceScaled(sW, 3, layoutWidth, 4)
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
                        par.setMargins(0, Utils.e(mContext, 10f), 0, Utils.e(mContext, 10f))
                        btns[j]!!.setLayoutParams(par)
                    } else if (j == 7) {
                        val par = btns[j]!!.getLayoutParams() as RelativeLayout.LayoutParams
                        par.addRule(RelativeLayout.BELOW, btns[3]!!.id)
                        par.addRule(RelativeLayout.RIGHT_OF, btns[j - 1]!!.id)
                        par.setMargins(Utils.e(mContext, 40f), Utils.e(mContext, 10f), 0, Utils.e(mContext, 10f))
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
        // When ConnectionDetector.g reports true, a network-failure message is shown and no
        // request is sent.
        if (ConnectionDetector.g(mContext)) {
            Utils.y(mContext, R.string.realplay_set_fail_network)
            return
        }
        // Returns silently when there is no play source.
        if (mRealPlayerControl.getPlaySource() == null) {
            return
        }

        val playHelper = RealPlayerHelper
            .c()
        // The device serial and channel come from the current player. The result is delivered to
        // mHandler.
        playHelper.i(mRealPlayerControl.getmDeviceInfoEx().deviceSerial,
            mRealPlayerControl.getmCameraInfoEx().channelNo,
            mHandler, postion, 8)

    }
}
