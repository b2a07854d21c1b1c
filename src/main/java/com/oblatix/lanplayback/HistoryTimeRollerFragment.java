package com.oblatix.lanplayback;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.text.method.SingleLineTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cydalin.error.NoException;
import com.cydalin.param.model.PlaybackFile;
import com.cydalin.stream.StreamStatus;
import com.cydalin.stream.listener.LimitHandler;
import com.cydalin.stream.listener.PlayAdditionalInfo;
import com.cydalin.stream.listener.PlayListener;
import com.cydalin.stream.source.LocalPlaybackSource;
import com.cydalin.stream.source.internal.PlaybackSource;
import com.oblatix.R;
import com.oblatix.device.verifycode.DeviceVerifyCodeActivity;
import com.oblatix.playcommon.define.EZStreamClientException;
import com.oblatix.playcommon.eventbus.cloud.DeviceCloudInfoChangedEvent;
import com.oblatix.playerdata_oblatix.PlayDataInfo;
import com.oblatix.realplay.HistorySpeedDialog;
import com.oblatix.realplay.MultiRealPlayActivity;
import com.oblatix.realplay.RealPlayerControl;
import com.oblatix.util.ActivityUtils;
import com.oblatix.widget.realplay.OblatixFrameLayout;
import com.videogo.camera.EZCameraInfoExt;
import com.videogo.cameralist.CameraMgtCtrl;
import com.videogo.common.HikHandler;
import com.videogo.device.LanDeviceManage;
import com.videogo.devicemgt.GetDeviceOpSmsCodeTask;
import com.videogo.exception.ExtraException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootFragment;
import com.videogo.midware.ext.CaptureCallback;
import com.videogo.midware.ext.StartRecordCallback;
import com.videogo.pre.model.device.EZDeviceInfoExt;
import com.videogo.restful.bean.resp.SmsRespInfo;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.AudioPlayUtil;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.GenerateFilePath;
import com.videogo.util.LanguageMode;
import com.videogo.util.SDCardUtil;
import com.videogo.util.ThreadManager;
import com.videogo.util.Utils;
import com.videogo.widget.common.SingleEditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Triple;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Serves five listener roles, each wired to this instance inside the class: view clicks and bar
 * scrolls in init and setFullTimeBar, player callbacks in startRemotePlayBack, calendar picks in
 * onClick, and SMS code results in handlePasswordError.
 */
public class HistoryTimeRollerFragment extends RootFragment
        implements View.OnClickListener, TimeBarHorizontalScrollView.TimeScrollBarScrollListener,
        PlayListener, CalendarPopupWindow.OnCalendarSelectDayClickListener,
        GetDeviceOpSmsCodeTask.GetDeviceOpSmsCodeListener {
    /**
     * Playback states held in mStatus. STATUS_DECRYPT marks a pending verify-code flow;
     * stopRemotePlayBack and startRemotePlayBack both leave it in place, and only
     * closePasswordDialog or the player reaching the playing state replaces it.
     */
    public static final int STATUS_INIT = 0;
    public static final int STATUS_START = 1;
    public static final int STATUS_STOP = 2;
    public static final int STATUS_PLAY = 3;
    public static final int STATUS_PAUSE = 4;
    public static final int STATUS_DECRYPT = 5;
    /**
     * Message code posted once a second by the update timer; mHandler turns each one into a call
     * to updateRemotePlayBackUI.
     */
    public static final int MSG_PLAY_UI_UPDATE = 100;
    /**
     * Values passed to updateLoadingContainerStatus. Any value other than the loading, no-data and
     * failure ones, LOADING_SUCCESS_STATUS included, takes the default branch that hides the
     * loading area and shows the time bar.
     */
    public static final int DATA_LOADING_STATUS = 32;
    public static final int NO_DATA_STATUS = 33;
    public static final int LOADING_FAILURE_STATUS = 34;
    public static final int LOADING_SUCCESS_STATUS = 37;
    /**
     * TIME_FORMAT renders play times as HH:mm:ss for the labels and the host. DATE_FORMAT serves a
     * format-then-parse round trip in reduceDate that drops the time of day, and parses the
     * earliest allowed day in getMinDate.
     */
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss", Locale.US);
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Starts at STATUS_STOP. STATUS_PLAY is set when the player reports the running state or when
     * a paused stream is resumed; the start, pause, stop and password paths set the others.
     */
    public int mStatus = STATUS_STOP;
    /**
     * Play position in epoch milliseconds, written by bar scrolls, the running player and
     * setmCurrentDate. A value of 0 or less makes getTimeBarSeekTime return null, so a later start
     * plays from the source's beginning instead of seeking.
     */
    public long mPlayTime = 0;
    public CalendarPopupWindow calendarPopupWindow = null;
    public TextView tabTimeTitle;
    public ImageView faceLeftIv;
    public ImageView faceRightIv;
    public TextView remoteplaybackTimeTv;
    public TextView mHistorySpeedBtn;
    public TextView mFullHistorySpeedBtn;
    public TimeBarHorizontalScrollView timeBarHorizontalScrollView;
    public RemoteFileTimeBar mRemoteFileTimeBar;
    public TimeBarHorizontalScrollView fullTimeBarHorizontalScrollView;
    public RemoteFileTimeBar fullRemoteFileTimeBar;
    public LinearLayout loadingContainerLayout;
    public ScrollView timeBarScollView;
    public TextView failReasonTv;
    public ImageView exceptionImage;
    public View timeBarLayout;
    /**
     * Timer and task that produce MSG_PLAY_UI_UPDATE ticks; startUpdateTimer replaces both and
     * stopUpdateTimer cancels and clears both.
     */
    public Timer mUpdateTimer = null;
    public TimerTask mUpdateTimerTask = null;
    /**
     * isPlayBack records that the host wants playback once results are ready; isFirstPlayback
     * holds that request for onResume when setPlayBack runs before the fragment has an activity.
     */
    public boolean isPlayBack = false;
    public boolean isFirstPlayback = false;
    /**
     * Last source built by startRemotePlayBack. Nothing in this class sets it back to null, so
     * after the first start, stop, pause, resume, capture and record all treat the video view as
     * having a source.
     */
    public PlaybackSource mPlaybackSource;
    /**
     * Holds the shown day and its file list, and converts between times and scroll positions for
     * both bars. It is created in setCameraInfoEx, so that call has to come before any date
     * change, playback or result delivery.
     */
    public RemoteFileSearch mRemoteFileSearch;
    public EZCameraInfoExt mCameraInfoEx;
    public OnQueryDateClickListener onQueryDateClickListener;
    public RelativeLayout mainView;
    public RealPlayerControl mRealplayerControl;
    public ImageButton captureBtn;
    public ImageButton videoBtn;
    public ImageButton recordBtn;
    public View timeExceptionLayout;
    /**
     * Non-null while a recording is running: set from the record callback's result, cleared in
     * onRecordStop. onRecordBtnClick uses it to decide between stopping and starting.
     */
    public String mRecordFilePath = null;
    /**
     * The password dialog and its input field are rebuilt on each handlePasswordError call;
     * onActivityResult writes a key returned by the verify-code screen into the field.
     */
    public AlertDialog mPasswordDialog = null;
    public SingleEditText newPassword = null;
    /**
     * Speed in the dialog's units: 1, 2, 4 and 8 for normal and faster, -2, -4 and -8 for 1/2X,
     * 1/4X and 1/8X. convertPlayRate maps it to the player's rate code each time a source is set
     * or a speed is picked.
     */
    public int mPlayBackSpeed = 1;
    public HistorySpeedDialog mHistorySpeedDialog;
    /**
     * Query outcome flags read by updateLoadingStatus and cleared by initStatus. isQueryLocal is
     * tested first, so a finished search decides the state even if an exception was also reported.
     */
    public boolean isQueryLocal = false;
    public boolean isLocalException = false;
    public int itemHeight;
    /**
     * Handles the timer ticks, which are raised on the Timer's own thread and therefore posted
     * here before touching views. Returns early when isFinishing() reports true or when the
     * fragment has no activity, so a late tick after detaching changes nothing.
     */
    public HikHandler mHandler = new HikHandler(this) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MSG_PLAY_UI_UPDATE:
                    if (getActivity() == null) {
                        return;
                    }
                    updateRemotePlayBackUI();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Day being shown, kept in step with showDate. It is the seek time used when playback starts
     * from the results state or from onResume.
     */
    public Calendar mCurrentDate = Calendar.getInstance();
    public EZDeviceInfoExt mDeviceInfoEx;
    public int itemWidth;
    /**
     * Error code from the last queryLocalException; for an online device, 380070 leads to the
     * no-data state instead of the failure state.
     */
    public int errorCode;
    public LanguageMode languageMode;

    /**
     * Shown day. Arrow steps set it to local midnight through reduceDate, a calendar pick sets it
     * to the picked date, and setCameraInfoEx resets it to the current time.
     */
    public Date showDate = new Date();

    /**
     * Both mCurrentDate and showDate start at the moment of construction.
     */
    public HistoryTimeRollerFragment() {
        mCurrentDate.setTime(showDate);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.face_left_iv:
                // Steps back one day. On success the sequence stops playback, points the search at
                // the new day, redraws the portrait bar, scrolls both bars and the label back to
                // the start of the day, clears the query flags, shows the loading state and asks
                // the host to query the new day.
                if (reduceDate(-1)) {
                    HikStat.onAction(getActivity(), HikAction.ACTION_PBACK_time_left);
                    stopRemotePlayBack();
                    mCurrentDate.setTime(showDate);
                    mRemoteFileSearch.setCurrentDate(mCurrentDate);
                    mRemoteFileTimeBar.drawFileLayout(mRemoteFileSearch);
                    mPlayTime = 0;
                    timeBarHorizontalScrollView.smoothScrollTo(0, 0);
                    if (fullTimeBarHorizontalScrollView != null) {
                        fullTimeBarHorizontalScrollView.smoothScrollTo(0, 0);
                    }
                    remoteplaybackTimeTv.setText("00:00:00");
                    updateTimeTitle();
                    initStatus();
                    updateLoadingContainerStatus(DATA_LOADING_STATUS);
                    if (onQueryDateClickListener != null) {
                        onQueryDateClickListener.onQueryDateClickListener(showDate);
                    }
                }
                break;
            case R.id.face_right_iv:
                // Steps forward one day with the same reset sequence. From today the target is
                // tomorrow's midnight, which lies after the current time, so reduceDate returns
                // false and nothing changes.
                if (reduceDate(1)) {
                    HikStat.onAction(getActivity(), HikAction.ACTION_PBACK_time_right);
                    stopRemotePlayBack();
                    mCurrentDate.setTime(showDate);
                    mRemoteFileSearch.setCurrentDate(mCurrentDate);
                    mRemoteFileTimeBar.drawFileLayout(mRemoteFileSearch);
                    mPlayTime = 0;
                    timeBarHorizontalScrollView.smoothScrollTo(0, 0);
                    if (fullTimeBarHorizontalScrollView != null) {
                        fullTimeBarHorizontalScrollView.smoothScrollTo(0, 0);
                    }
                    remoteplaybackTimeTv.setText("00:00:00");
                    updateTimeTitle();
                    initStatus();
                    updateLoadingContainerStatus(DATA_LOADING_STATUS);
                    if (onQueryDateClickListener != null) {
                        onQueryDateClickListener.onQueryDateClickListener(showDate);
                    }
                }
                break;

            case R.id.exception_btn:
                // Hides the exception banner without re-querying.
                timeExceptionLayout.setVisibility(View.GONE);
                break;
            case R.id.tab_time_title:
                // Refuses to open the calendar when the device clock reads earlier than the
                // earliest allowed day, showing a toast instead.
                if (getMinDate() != null && new Date().before(getMinDate())) {
                    Utils.showToast(getActivity(), R.string.calendar_setting_error);
                    return;
                }
                HikStat.onAction(getActivity(), HikAction.ACTION_PBACK_time_choose);
                View title_layout = getActivity().findViewById(R.id.title_layout);
                OblatixFrameLayout frame_layout = getActivity().findViewById(R.id.frame_layout);
                View control_layout = getActivity().findViewById(R.id.multi_play_control_layout);
                // The popup is positioned below the title, video frame and control bar by passing
                // the sum of their current heights; the picked day comes back through
                // onCalendarSelectDayClickListener.
                calendarPopupWindow =
                        new CalendarPopupWindow(getActivity(), mainView, title_layout.getHeight() + frame_layout.getHeight() + control_layout.getHeight(),
                                showDate, mCameraInfoEx, true);
                calendarPopupWindow.setOnCalendarSelectDayClickListener(this);

                ((MultiRealPlayActivity) getActivity()).disableSensorOrientation();

                // Sensor rotation, disabled just before the popup opens, is turned back on when
                // the popup is dismissed by any means.
                calendarPopupWindow.getCalendarPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        ((MultiRealPlayActivity) getActivity()).enableSensorOrientation();
                    }
                });
                break;
            case R.id.full_remote_playback_speed_btn:
                // The full-screen speed button forces portrait and then falls through into the
                // shared speed-dialog code below; the dialog's dismiss listener hands orientation
                // back to the sensor.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            case R.id.history_speed_btn:
                // Any previous speed dialog is dismissed first, so at most one is open.
                if (mHistorySpeedDialog != null) {
                    mHistorySpeedDialog.dismiss();
                    mHistorySpeedDialog = null;
                }
                // Seven speeds are offered with the current one preselected; negative entries are
                // the slow speeds labelled as fractions by playRateToString.
                mHistorySpeedDialog = new HistorySpeedDialog(getActivity(), mPlayBackSpeed, new int[]{-8, -4,-2,1, 2, 4, 8}, false);
                mHistorySpeedDialog.setOnHistorySpeedItemClickListener(new HistorySpeedDialog.OnHistorySpeedItemClickListener() {

                    @Override
                    public void onSpeedItemClickListener(int speed) {
                        // The pick is applied to mPlayBackSpeed and both labels straight away; if
                        // the player's callback reports false, the previous speed and labels are
                        // put back. Example: picking -4 shows 1/4X and sends rate code 5.
                        int oldPlayBackSpeed = mPlayBackSpeed;
                        mPlayBackSpeed = speed;
                        mHistorySpeedDialog.dismiss();
                        mHistorySpeedBtn.setText(playRateToString(speed));
                        mFullHistorySpeedBtn.setText(playRateToString(speed));
                        mRealplayerControl.getVideoView().setPlayRate(convertPlayRate(mPlayBackSpeed), new com.cydalin.stream.call.Callback<Boolean, NoException>() {

                            @Override
                            public void onResult(Boolean aBoolean) {
                                if (!aBoolean) {
                                    mPlayBackSpeed = oldPlayBackSpeed;
                                    mHistorySpeedBtn.setText(playRateToString(oldPlayBackSpeed));
                                    mFullHistorySpeedBtn.setText(playRateToString(oldPlayBackSpeed));
                                }
                            }
                        });
                    }
                });
                mHistorySpeedDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    }
                });
                mHistorySpeedDialog.show();
                break;
            case R.id.refeash_image:
                // The retry image in the failure layout lands here; it asks the host to query the
                // same day again and switches to the loading state.
                HikStat.onAction(getActivity(), HikAction.ACTION_REAL_playback_reload);
                if (onQueryDateClickListener != null) {
                    onQueryDateClickListener.onQueryDateClickListener(showDate);
                }
                updateLoadingContainerStatus(DATA_LOADING_STATUS);
                break;

            case R.id.time_exception_layout:
                // Tapping the exception banner hides it, resets both bars and the label to the
                // start of the day and re-queries the same day without changing showDate.
                HikStat.onAction(getActivity(), HikAction.ACTION_REAL_playback_reload);
                timeExceptionLayout.setVisibility(View.GONE);
                mRemoteFileTimeBar.drawFileLayout(mRemoteFileSearch);
                mPlayTime = 0;
                timeBarHorizontalScrollView.smoothScrollTo(0, 0);
                if (fullTimeBarHorizontalScrollView != null) {
                    fullTimeBarHorizontalScrollView.smoothScrollTo(0, 0);
                }
                remoteplaybackTimeTv.setText("00:00:00");
                initStatus();
                updateLoadingContainerStatus(DATA_LOADING_STATUS);
                if (onQueryDateClickListener != null) {
                    onQueryDateClickListener.onQueryDateClickListener(showDate);
                }
                break;

            case R.id.simplify_time_screenshot_iv:
                // Screenshot and record buttons from the simplified toolbar use the same paths as
                // the external buttons.
                HikStat.onAction(getActivity(), HikAction.RRP_snap);
                onCapturePicBtnClick();
                break;
            case R.id.simplify_time_video_iv:
                onRecordBtnClick();
                break;
            default:
                break;
        }

    }



    @Override
    public void onCalendarSelectDayClickListener(PopupWindow calendarPopupWindow, Date date,
            int y, int m) {
        // Applies a picked day with the same reset sequence as the arrow buttons, after closing
        // the popup.
        HikStat.onAction(getActivity(), HikAction.ACTION_PBACK_time_choose_quit);
        calendarPopupWindow.dismiss();
        // A stream that is starting, playing or paused is stopped here.
        if (mStatus == STATUS_START || mStatus == STATUS_PLAY || mStatus == STATUS_PAUSE) {
            stopRemotePlayBack();
        }
        showDate = date;
        mCurrentDate.setTime(showDate);
        mRemoteFileSearch.setCurrentDate(mCurrentDate);
        mRemoteFileTimeBar.drawFileLayout(mRemoteFileSearch);
        mPlayTime = 0;
        timeBarHorizontalScrollView.smoothScrollTo(0, 0);
        if (fullTimeBarHorizontalScrollView != null) {
            fullTimeBarHorizontalScrollView.smoothScrollTo(0, 0);
        }
        remoteplaybackTimeTv.setText("00:00:00");
        updateTimeTitle();
        initStatus();
        updateLoadingContainerStatus(DATA_LOADING_STATUS);
        if (onQueryDateClickListener != null) {
            onQueryDateClickListener.onQueryDateClickListener(showDate);
        }
    }

    /**
     * Moves showDate by num days and keeps the result only when it is not after the current time.
     * The formatted-then-parsed date is local midnight of the target day. Example: num = -1 gives
     * yesterday's midnight, which is before now, so showDate changes and true is returned; num = 1
     * from today gives tomorrow's midnight, so false is returned and showDate stays as it was.
     */
    private boolean reduceDate(int num) {
        boolean result = true;
        Calendar c = Calendar.getInstance();
        c.setTime(showDate);
        c.set(Calendar.DATE, c.get(Calendar.DATE) + num); //加的时候把num改变符号即可
        Date newDate = null;
        try {
            newDate = DATE_FORMAT.parse(DATE_FORMAT.format(c.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (compareTo(newDate)) {
            return false;
        } else
            showDate = newDate;
        return result;
    }

    /**
     * True only when date lies strictly after the current instant.
     */
    private boolean compareTo(Date date) {
        Calendar newCalendar = Calendar.getInstance();
        newCalendar.setTime(date);

        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTime(new Date());

        if (newCalendar.compareTo(nowCalendar) > 0) {
            return true;
        }
        return false;

    }

    /**
     * Parses the fixed earliest selectable day from its literal; it is null only if the parse
     * fails, in which case onClick skips the check.
     */
    private Date getMinDate() {
        Date minDate = null;
        try {
            minDate = DATE_FORMAT.parse("2012-01-01");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return minDate;
    }

    /**
     * 螢幕方向改变
     *
     * @param newConfig 螢幕方向
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets the full-screen bar adapt to the new orientation once it has been supplied.
        if (fullRemoteFileTimeBar != null) {
            fullRemoteFileTimeBar.changeOrientation();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded so a re-created fragment is not registered twice; onDestroy undoes it with the
        // same guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // init reads showDate and mRemoteFileSearch, so the title and bar reflect whatever
        // setCameraInfoEx set before the view was created.
        View convertView = inflater.inflate(R.layout.history_time_roller_fragment, container, false);
        init(convertView);
        initCustomListener();
        return convertView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 释放资源
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping playback also cancels the update timer; queued ticks are then dropped and
        // mHandler is nulled, which makes any later sendMessage a no-op.
        stopRemotePlayBack();
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceCloudInfoChangedEvent event) {
        // Shows the no-data state when the channel's cloud service status is neither 2 nor -1.
        if (mDeviceInfoEx.getCloudServiceStatus(mCameraInfoEx.getChannelNo()) != 2
                && mDeviceInfoEx.getCloudServiceStatus(
                mCameraInfoEx.getChannelNo()) != -1) {
            updateLoadingContainerStatus(NO_DATA_STATUS);
        }
    }

    @Override
    public void onGetDeviceOpSmsCodeFail(int errorCode, String errorInfo) {
        // Reports the failed SMS request through Utils.showServerMessage with the server's text,
        // its code and a default string.
        Utils.showServerMessage(getActivity(), errorInfo, errorCode, R.string.register_get_verify_code_fail, true);
    }

    @Override
    public void onGetDeviceOpSmsCodeSuccess(SmsRespInfo smsRespInfo) {
        // Enters the verify-code flow: STATUS_DECRYPT is set, the device's decrypt-password flag
        // is cleared, and the verify-code screen opens for this device and screen index. Request
        // code 35 is the one onActivityResult checks.
        mStatus = STATUS_DECRYPT;
        mDeviceInfoEx.getDeviceInfoEx().setDecryptPassword(false);
        startActivityForResult(new Intent(getActivity(), DeviceVerifyCodeActivity.class).putExtra("com.oblatix.tv.EXTRA_DEVICE_ID",
                mDeviceInfoEx.getDeviceSerial())
                .putExtra("screen_index", mRealplayerControl.getmScreenFrameLayout().getScreenIndex())
                .putExtra("smsinfo", smsRespInfo), 35);
        getActivity().overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful verify-code result re-shows the hidden password dialog and puts the
        // returned key into the field in plain text, disabled, with the cursor at its end.
        if (requestCode == 35 && resultCode == Activity.RESULT_OK) {
            String encryptKey = data.getStringExtra("encryptKey");
            if (mPasswordDialog != null && !mPasswordDialog.isShowing()) {
                mPasswordDialog.show();
            }
            if (newPassword != null) {
                newPassword.editText.setText(encryptKey);
                newPassword.editText.setTransformationMethod(SingleLineTransformationMethod.getInstance());
                newPassword.setEnabled(false);
                newPassword.setSelection(encryptKey.length());
            }
        }
    }

    @Override
    public void onPlayDelay(float currentDelay) {
        mRealplayerControl.onPlayDelay(currentDelay);
    }

    /**
     * With isPlay true, a paused stream resumes and anything else starts at the time under the
     * bar; before any scroll mPlayTime is 0, getTimeBarSeekTime returns null and the player starts
     * instead of seeking. With isPlay false, a playing stream pauses and any other state is
     * stopped.
     */
    public void onPlayPauseBtnClick(boolean isPlay) {
        if (isPlay) {
            if (mStatus == STATUS_PAUSE) {
                resumeRemotePlayBack();
            } else {
                startRemotePlayBack(null, getTimeBarSeekTime());
            }
        } else {
            if (mStatus == STATUS_PLAY) {
                pauseRemotePlayBack();
            } else {
                stopRemotePlayBack();
            }
        }
    }

    public void onRecordBtnClick() {
        // A recording in progress is stopped, with a beep when a source exists.
        if (mRecordFilePath != null) {
            HikStat.onAction(getActivity(), HikAction.RRP_stopRec);
            if (mPlaybackSource != null) {
                AudioPlayUtil.getInstance(getActivity().getApplication()).beep(2);
            }
            stopRemotePlayBackRecord();
        } else {
            // Recording needs writable storage with at least 10485760 bytes (10 MiB) free;
            // otherwise a toast explains which check failed.
            if (!SDCardUtil.isWritable()) {
                Utils.showToast(getActivity(), R.string.remoteplayback_SDCard_disable_use);
                return;
            }

            if (SDCardUtil.getFreeSpace() < 10485760L) {
                Utils.showToast(getActivity(), R.string.remoteplayback_record_fail_for_memory);
                return;
            }

            if (mPlaybackSource != null) {
                // Nothing happens while the player is in a stopped state.
                if (mRealplayerControl.getVideoView().getStatus() instanceof StreamStatus.Stop) {
                    return;
                }
                AudioPlayUtil.getInstance(getActivity().getApplication()).beep(2);

                // The path's last argument tells GenerateFilePath whether the view has a fisheye
                // controller; the preview image reuses the video path with .jpg in place of its
                // extension.
                String filePath = GenerateFilePath.newMediaPath(mDeviceInfoEx, mCameraInfoEx, mRealplayerControl.getVideoView().getFecController() != null);

                String imageFilePath = GenerateFilePath.withoutExtension(filePath) + ".jpg";

                // On success the third item of the result becomes mRecordFilePath; on error a
                // toast is shown and onRecordStop restores the idle buttons.
                mRealplayerControl.getVideoView().startRecord(filePath, null, imageFilePath, new StartRecordCallback(getActivity(), mRealplayerControl.getPlayDataInfo(), mRealplayerControl.getVideoView()) {
                    @Override
                    public void onError(int errorCode) {
                        handleRecordFail(errorCode);
                    }

                    @Override
                    public void onPostResult(@NotNull Triple<String, String, String> result) {
                        handleRecordSuccess(result.getThird());
                    }
                });
                // The recording look is applied at once, before the callback confirms that
                // recording started.
                animationSimplifyVideo(true);
            }
        }
    }

    @Override
    public void onRecordComplete(@Nullable String recordPath, @Nullable String previewPath, @NotNull String date) {
        // Forwarded to the control, which owns the finished-file handling.
        mRealplayerControl.onRecordComplete(recordPath, previewPath, date);
    }

    @Override
    public void onRecordStop() {
        // Leaves full screen when in landscape, restores the idle record buttons, informs the
        // control and clears mRecordFilePath so the next tap starts a new recording.
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (getActivity() instanceof MultiRealPlayActivity) {
                ((MultiRealPlayActivity) getActivity()).screenFullDismiss();
            }
        }
        animationSimplifyVideo(false);
        mRealplayerControl.onRecordStop();
        mRecordFilePath = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the playback request that setPlayBack could not start while detached, seeking to
        // mCurrentDate; the flag is cleared first so it runs once.
        if (isPlayBack && isFirstPlayback) {
            isFirstPlayback = false;
            startRemotePlayBack(null, mCurrentDate);
        }
    }

    /**
     * This callback needs no action on this screen.
     */
    @Override
    public void onCloudIFrameChange() {

    }

    @Override
    public void onStatusChange(@NotNull StreamStatus streamStatus, @NotNull StreamStatus streamStatus1) {

        // Loading: the video view turns black and the load progress is forwarded to the control
        // while one exists.
        if (streamStatus1 instanceof StreamStatus.Load) {
            mRealplayerControl.getVideoView().setBackgroundColor(Color.BLACK);
            ((StreamStatus.Load) streamStatus1).addProgressListener(i -> {
                if (mRealplayerControl != null) {
                    mRealplayerControl.updateLoadingProgress(i);
                }
                return null;
            });
        } else if (streamStatus1 == StreamStatus.Doing.INSTANCE) {
            // Running: marks STATUS_PLAY, tells the host, starts the one-second position timer,
            // redraws both bars, makes a tap on the video open the full-screen popup, and shows
            // both speed buttons.
            if (mRealplayerControl != null) {
                mRealplayerControl.handlePlayBackSuccess();
            }
            mStatus = STATUS_PLAY;
            if (onQueryDateClickListener != null) {
                onQueryDateClickListener.onHistoryTimePlayStatusChangeListener(STATUS_PLAY);
            }
            startUpdateTimer();
            mRemoteFileTimeBar.drawFileLayout(mRemoteFileSearch);
            fullRemoteFileTimeBar.drawFileLayout(mRemoteFileSearch);
            mRealplayerControl.getVideoView().setOnTouchListener(null);
            mRealplayerControl.getVideoView().setOnClickListener(view -> {
                if (getActivity() instanceof MultiRealPlayActivity) {
                    ((MultiRealPlayActivity) getActivity()).getOpControl().showScreenFullPopup();
                }
            });
            mHistorySpeedBtn.setVisibility(View.VISIBLE);
            mFullHistorySpeedBtn.setVisibility(View.VISIBLE);
        } else if (streamStatus1 instanceof StreamStatus.Stop) {
            // A stop by completion ends with the no-more-video message; a stop by error is first
            // converted with EZStreamClientException.convertErrorCode.
            if (((StreamStatus.Stop) streamStatus1).getByComplete()) {
                handlePlayFinish();
            } else if (((StreamStatus.Stop) streamStatus1).getByError()) {
                int errorCode = EZStreamClientException.convertErrorCode(((StreamStatus.Stop) streamStatus1).getErrorCode());
                // Code 260021 opens the password dialog. Inside the verify-code flow with the
                // device's decrypt flag set, it shows the key-fetch failure text with no title and
                // no forget link; otherwise it shows the password error title and message with the
                // forget link allowed.
                if (errorCode == 260021) {
                    mRealplayerControl.historyPasswordError();
                    if (mStatus == STATUS_DECRYPT && mDeviceInfoEx.getDeviceInfoEx().isDecryptPassword()) {
                        handlePasswordError(0, R.string.get_encrypt_key_fail, 0, false);
                    } else {
                        handlePasswordError(R.string.realplay_encrypt_password_error_title, R.string.realplay_encrypt_password_error_message, 0, true);
                    }
                } else {
                    // Every other error code goes through handlePlayFail's message table.
                    handlePlayFail(errorCode);
                }
            }
        }
    }

    @Override
    public void onStreamFetchTypeChange(int type) {

    }

    @Override
    public void onSeekStart(long time) {

    }

    @Override
    public void onSeekStop(int error) {

    }

    @Override
    public void onPlayDisplay(@NotNull byte[] bytes, int w, int h) {

    }

    @Override
    public void onVideoSizeChange(int w, int h) {

    }

    @Override
    public void onPlayAdditionalInfo(@NotNull PlayAdditionalInfo info) {

    }

    @Override
    public void onCaptureOnStop(@NotNull String path) {

    }

    @Override
    public void onStreamLimit(boolean b, int i, int i1, @NotNull LimitHandler limitHandler, boolean b1, int i2) {
        // Stream limit, limit reset and zoom events pass to RealPlayerControl unchanged.
        mRealplayerControl.onStreamLimit(b,i,i1,limitHandler,b1,i2);

    }

    @Override
    public void onStreamLimitReset(int i) {
        mRealplayerControl.onStreamLimitReset(i);
    }

    @Override
    public void onZoomScale(int i, float v) {
        mRealplayerControl.onZoomScale(i,v);
    }

    /**
     * 获取时间条滚动条pos坐标
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt, HorizontalScrollView hsv) {
        // 当前播放状态，不处理回调
        if (mRealplayerControl.getVideoView().getStatus() == StreamStatus.Doing.INSTANCE) {
            return;
        }

        // Before a source exists, scrolling changes no time. The conversion always uses mode 1 and
        // the portrait bar's width, whichever of the two bars scrolled, and the result becomes
        // mPlayTime and the label text.
        if (mPlaybackSource != null && mRemoteFileSearch != null) {
            Calendar calendar = mRemoteFileSearch.pos2Calendar(l, 1, (int) mRemoteFileTimeBar.getViewWidth());
            if (calendar != null) {
                mPlayTime = calendar.getTimeInMillis();
                remoteplaybackTimeTv.setText(TIME_FORMAT.format(mPlayTime));
            }
        }
    }

    @Override
    public void onScrollStart(HorizontalScrollView hsv) {
        // Any non-stopped stream is stopped as soon as the user starts dragging a bar.
        if (mStatus != STATUS_STOP) {
            stopRemotePlayBack();
        }
    }

    @Override
    public void onScrollStop(HorizontalScrollView hsv) {
        // Skipped while the activity is gone or finishing; otherwise the statistics action depends
        // on orientation.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            HikStat.onAction(getActivity(), HikAction.ACTION_PBACK_fast);
        } else {
            HikStat.onAction(getActivity(), HikAction.ACTION_PBACK_fullscreen_fast);
        }

        // Playback is stopped again in case it restarted during the drag.
        if (mStatus != STATUS_STOP) {
            stopRemotePlayBack();
        }

        // No seek time, because there is no search or mPlayTime is not above 0, means no restart.
        if (getTimeBarSeekTime() == null) {
            return;
        }
        long playTime = getTimeBarSeekTime().getTimeInMillis();

        // Scrolls the bar of the other orientation to the same time so both agree: in landscape
        // the portrait bar moves using mode 1, in portrait the full-screen bar moves using mode 2.
        if (getActivity().getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {// 横屏
            float x = mRemoteFileSearch.getScrollPosByPlayTime(playTime, 1, (int) mRemoteFileTimeBar.getViewWidth());
            timeBarHorizontalScrollView.smoothScrollTo((int) x, 0);
        } else {// 竖屏
            float x = mRemoteFileSearch.getScrollPosByPlayTime(playTime, 2, (int) fullRemoteFileTimeBar.getViewWidth());
            if (fullTimeBarHorizontalScrollView != null) {
                fullTimeBarHorizontalScrollView.smoothScrollTo((int) x, 0);
            }
        }
        // Restarts at the seek time, computed again from the current scroll position.
        startRemotePlayBack(null, getTimeBarSeekTime());
    }

    /**
     * Binds the device, camera and player control and begins a fresh day: showDate and
     * mCurrentDate go to the current time, any running search is aborted and replaced, the title
     * updates, the query flags clear and the loading state shows until the host reports results.
     */
    public void setCameraInfoEx(EZCameraInfoExt mCameraInfoEx, EZDeviceInfoExt mDevInfoEx, RealPlayerControl mRealplayerControl) {
        this.mCameraInfoEx = mCameraInfoEx;
        this.mRealplayerControl = mRealplayerControl;
        mDeviceInfoEx = mDevInfoEx;

        showDate = new Date();
        mCurrentDate.setTime(showDate);
        if (mRemoteFileSearch != null) {
            mRemoteFileSearch.setAbort();
        }
        mRemoteFileSearch = new RemoteFileSearch();
        mRemoteFileSearch.setCurrentDate(mCurrentDate);

        updateTimeTitle();
        initStatus();
        updateLoadingContainerStatus(DATA_LOADING_STATUS);
    }

    /**
     * Takes the full-screen views and the external control buttons from the host. Several paths,
     * including startRemotePlayBack and the running state, draw fullRemoteFileTimeBar without a
     * null check, so this call has to come before playback starts.
     */
    public void setFullTimeBar(RemoteFileTimeBar remoteFileTimeBar,
            TimeBarHorizontalScrollView timeBarHorizontalScrollView, RelativeLayout mainView,
            View timeExceptionLayout, ImageView exceptionImage, TextView failReasonTv,
            ImageButton captureBtn, ImageButton videoBtn, ImageButton recordBtn,
            TextView historySpeedBtn, TextView mFullHistorySpeedBtn) {
        this.fullRemoteFileTimeBar = remoteFileTimeBar;
        this.fullTimeBarHorizontalScrollView = timeBarHorizontalScrollView;
        this.mainView = mainView;
        this.timeExceptionLayout = timeExceptionLayout;
        this.exceptionImage = exceptionImage;
        this.failReasonTv = failReasonTv;
        this.captureBtn = captureBtn;
        this.videoBtn = videoBtn;
        this.recordBtn = recordBtn;
        this.mHistorySpeedBtn = historySpeedBtn;
        this.mFullHistorySpeedBtn = mFullHistorySpeedBtn;

        // Both speed labels, the capture and video buttons and the exception views all route their
        // taps to onClick.
        historySpeedBtn.setOnClickListener(this);
        mFullHistorySpeedBtn.setOnClickListener(this);
        captureBtn.setOnClickListener(this);
        videoBtn.setOnClickListener(this);
        timeExceptionLayout.setOnClickListener(this);
        exceptionImage.setOnClickListener(this);

        // The full-screen bar reports scrolls to the same listener methods as the portrait bar, so
        // either bar stops and restarts playback.
        timeBarHorizontalScrollView.setTimeScrollBarScrollListener(this);
        timeBarHorizontalScrollView.smoothScrollTo(0, 0);
        this.fullRemoteFileTimeBar.drawFileLayout(mRemoteFileSearch);
    }

    public void setLanguageMode(LanguageMode languageMode) {
        this.languageMode = languageMode;
    }

    public void setOnQueryDateClickListener(OnQueryDateClickListener onQueryDateClickListener) {
        this.onQueryDateClickListener = onQueryDateClickListener;
    }

    public void setPlayBack(boolean playback) {
        // A true value starts playback at mCurrentDate straight away when attached; otherwise
        // isFirstPlayback defers it to onResume. A false value only clears the request.
        isPlayBack = playback;
        if (isPlayBack) {
            if (getActivity() != null) {
                startRemotePlayBack(null, mCurrentDate);
            } else {
                isFirstPlayback = true;
            }
        }
    }

    public void setSoundStatus(boolean soundStatus) {
        // The sound setting is applied only after a source has been created.
        if (mPlaybackSource != null) {
            mRealplayerControl.getVideoView().setSoundOpen(soundStatus);
        }
    }

    public void setmCurrentDate(Date mCurrentDate) {
        // Null is ignored. The given instant becomes mPlayTime, and showDate, mCurrentDate, the
        // search and the title move to it; mRemoteFileSearch must already exist.
        if (mCurrentDate != null) {
            this.mPlayTime = mCurrentDate.getTime();
            showDate = mCurrentDate;
            this.mCurrentDate.setTime(showDate);
            mRemoteFileSearch.setCurrentDate(this.mCurrentDate);
            updateTimeTitle();
        }
    }

    public void updateCalendarWindow() {
        // The calendar popup is refreshed only while it is actually showing.
        if (calendarPopupWindow != null && calendarPopupWindow.getCalendarPopupWindow() != null
                && calendarPopupWindow.getCalendarPopupWindow().isShowing()) {
            calendarPopupWindow.updateTalkWindow();
        }
    }

    /**
     * Cancels the position timer, removes the video tap handlers, sets STATUS_STOP unless a
     * verify-code flow is pending, reports the resulting status to the host, and stops the video
     * view once a source has been created.
     */
    private void stopRemotePlayBack(int errorCode) {
        stopUpdateTimer();
        if (mRealplayerControl != null) {
            mRealplayerControl.getVideoView().setOnTouchListener(null);
            mRealplayerControl.getVideoView().setOnClickListener(null);
        }
        // Keeping STATUS_DECRYPT lets the password dialog, opened right after a stop, still see
        // that the verify-code flow is in progress.
        if (mStatus != STATUS_DECRYPT) {
            mStatus = STATUS_STOP;
        }
        if (onQueryDateClickListener != null) {
            onQueryDateClickListener.onHistoryTimePlayStatusChangeListener(mStatus);
        }
        if (mPlaybackSource != null) {
            if (mRealplayerControl != null) {
                mRealplayerControl.stopWorkTimer();
            }
            mRealplayerControl.getVideoView().stop();
        }
    }

    /**
     * Maps dialog speeds to player rate codes: 1 to 1, 2 to 2, -2 to 3, 4 to 4, -4 to 5, 8 to 6
     * and -8 to 7; any other value gives 1.
     */
    private int convertPlayRate(int rate) {
        int playRate = 1;
        switch (rate) {
            case -2:
                playRate = 3;
                break;
            case 2:
                playRate = 2;
                break;
            case 4:
                playRate = 4;
                break;
            case 8:
                playRate = 6;
                break;
            case -4:
                playRate = 5;
                break;
            case -8:
                playRate = 7;
                break;
            default:
                break;
        }
        return playRate;
    }

    /**
     * Label for a dialog speed; negative values are shown as fractions, for example -8 gives 1/8X,
     * and any unlisted value gives 1X.
     */
    private String playRateToString(int rate) {
        String rateStr = "1X";
        switch (rate) {
            case -2:
                rateStr = "1/2X";
                break;
            case 2:
                rateStr = "2X";
                break;
            case 4:
                rateStr = "4X";
                break;
            case 8:
                rateStr = "8X";
                break;
            case -4:
                rateStr = "1/4X";
                break;
            case -8:
                rateStr = "1/8X";
                break;
            default:
                break;
        }

        return rateStr;
    }

    /**
     * Swaps the backgrounds of both record buttons between their recording and idle drawables.
     */
    private void animationSimplifyVideo(boolean isRecord) {
        if (isRecord) {
            videoBtn.setBackgroundResource(R.drawable.video_start2x);
            recordBtn.setBackgroundResource(R.drawable.palyback_video_now_selector);
        }else{
            videoBtn.setBackgroundResource(R.drawable.video2x);
            recordBtn.setBackgroundResource(R.drawable.palyback_video_selector);
        }
    }

    /**
     * Starts playback of the shown day, seeking when a time is given. It sets the playing request,
     * exits while already starting or playing, stops the multi-screen live views, fails early
     * without network, leaves a paused stream alone, then builds a new source and hands it to the
     * video view.
     */
    private void startRemotePlayBack(String password, final Calendar selectedCalender) {
        if (getActivity() == null || mRealplayerControl == null) {
            return;
        }
        // isPlayBack is set before the state check, so a call made while already starting or
        // playing still records that playback is wanted.
        isPlayBack = true;
        HikStat.onEvent(6002, 0, System.currentTimeMillis(), 0);

        if (mStatus == STATUS_START || mStatus == STATUS_PLAY) {
            return;
        }

        // All live views in the multi-screen activity are stopped before this fragment takes the
        // video view.
        if (mRealplayerControl != null) {
            ((MultiRealPlayActivity) getActivity()).stopAllRealplay();
            mRealplayerControl.setPlayStart();
        }

        // When ConnectionDetector.isNetworkUnavailable returns true, playback fails with the network message and the
        // status is not changed.
        if (ConnectionDetector.isNetworkUnavailable(getActivity())) {
            mRealplayerControl.realPlayBackFail(getString(R.string.remoteplayback_searchfile_fail_for_network));
            return;
        }

        // A paused stream is not restarted here; onPlayPauseBtnClick resumes it through
        // resumeRemotePlayBack instead.
        if (mPlaybackSource != null) {
            if (mStatus == STATUS_PAUSE) {
                return;
            }
        }

        // STATUS_START is reported to the host, or STATUS_DECRYPT when the verify-code flow is
        // pending.
        if (mStatus != STATUS_DECRYPT) {
            mStatus = STATUS_START;
        }
        if (onQueryDateClickListener != null) {
            onQueryDateClickListener.onHistoryTimePlayStatusChangeListener(mStatus);
        }
        // The previous stream on the video view is stopped before the new source replaces it.
        if (mPlaybackSource != null) {
            mRealplayerControl.stopWorkTimer();
            mRealplayerControl.getVideoView().stop();
        }

        // A typed password becomes the device's, so a seek to a picked time plays with it too.
        if (password != null) {
            mDeviceInfoEx.getDeviceInfoEx().setPassword(password);
        }
        // The source holds a single PlaybackFile spanning the search's start and stop calendars,
        // rather than one entry per found file.
        PlayDataInfo dataInfo = new PlayDataInfo(mDeviceInfoEx, mCameraInfoEx);
        PlaybackFile file = new PlaybackFile();
        file.setStartTime(mRemoteFileSearch.getStartCalendar().getTimeInMillis());
        file.setStopTime(mRemoteFileSearch.getStopCalendar().getTimeInMillis());
        ArrayList<PlaybackFile> playbackFiles = new ArrayList<>();
        playbackFiles.add(file);
        mPlaybackSource = new LocalPlaybackSource(dataInfo, dataInfo, playbackFiles);
        mRealplayerControl.getVideoView().setSource(mPlaybackSource);
        // Registering this fragment as the player listener is what routes onStatusChange and the
        // other callbacks here; the chosen speed is applied to the new source with no result
        // callback.
        mRealplayerControl.getVideoView().setControllerListener(this);
        mRealplayerControl.getVideoView().setPlayRate(convertPlayRate(mPlayBackSpeed),null);

        mRemoteFileTimeBar.drawFileLayout(mRemoteFileSearch);
        fullRemoteFileTimeBar.drawFileLayout(mRemoteFileSearch);

        // When a time is given, the player seeks to it.
        if (selectedCalender != null) {
            mRealplayerControl.getVideoView().seek(selectedCalender.getTimeInMillis());
        } else {
            mRealplayerControl.getVideoView().start(password);
        }
        if(mRealplayerControl!=null){
            // Loading progress starts from 0 for the new attempt.
            mRealplayerControl.updateLoadingProgress(0);
        }


    }

    /**
     * Public entry used by clicks, scrolls, dialogs and the host; the error code argument is
     * passed as 0.
     */
    public void stopRemotePlayBack() {
        this.stopRemotePlayBack(0);
    }

    private void pauseRemotePlayBack() {
        // STATUS_PAUSE is set even without a source; the player is paused and the control informed
        // only when one exists.
        mStatus = STATUS_PAUSE;
        if (mPlaybackSource != null) {
            mRealplayerControl.getVideoView().pause();
            mRealplayerControl.handlePlayBackPaused();
        }
    }

    private void resumeRemotePlayBack() {
        // STATUS_PLAY is set at once rather than waiting for the player's status callback.
        mStatus = STATUS_PLAY;
        if (mPlaybackSource != null) {
            mRealplayerControl.getVideoView().resume();
            mRealplayerControl.handlePlayBackResume();
        }
    }

    private void recoverRegion() {
        // Resets zoom across the view's play regions; does nothing before a source exists.
        if (mPlaybackSource == null) {
            return;
        }
        mRealplayerControl.getVideoView().zoomReset(mRealplayerControl.getVideoView().getPlayViewRegionNum());
    }

    private void stopRemotePlayBackRecord() {
        // Asks the player to stop recording only while one is running; onRecordStop clears the
        // state afterwards.
        if (mRecordFilePath == null) {
            return;
        }
        mRealplayerControl.getVideoView().stopRecord();
    }

    private void startUpdateTimer() {
        // Replaces any running timer, then posts MSG_PLAY_UI_UPDATE every 1000 ms, beginning 1000
        // ms after the call.
        stopUpdateTimer();
        mUpdateTimer = new Timer();
        mUpdateTimerTask = new TimerTask() {
            @Override
            public void run() {
                sendMessage(MSG_PLAY_UI_UPDATE, 0, 0);
            }
        };
        mUpdateTimer.schedule(mUpdateTimerTask, 1000, 1000);
    }

    private void sendMessage(int msgID, int data1, int data2) {
        // Messages are dropped once onDestroyView has nulled mHandler.
        if (mHandler != null) {
            Message msg = Message.obtain();
            msg.what = msgID;
            msg.arg1 = data1;
            msg.arg2 = data2;
            mHandler.sendMessage(msg);
        }
    }

    private void stopUpdateTimer() {
        // Queued ticks are removed as well as the timer being cancelled, so no stale position
        // update arrives after a stop.
        mHandler.removeMessages(MSG_PLAY_UI_UPDATE);
        if (mUpdateTimer != null) {
            mUpdateTimer.cancel();
            mUpdateTimer = null;
        }

        if (mUpdateTimerTask != null) {
            mUpdateTimerTask.cancel();
            mUpdateTimerTask = null;
        }
    }

    private void updateRemotePlayBackUI() {
        // A play time of 0 is treated as not yet known and changes nothing. Otherwise both bars
        // scroll to it, the portrait bar using mode 1 and the full-screen bar mode 2, and the
        // formatted time goes to the label and to the host.
        long playTime = mRealplayerControl.getVideoView().getPlayTime();
        if (playTime != 0) {
            mPlayTime = playTime;
            float x = mRemoteFileSearch.getScrollPosByPlayTime(mPlayTime, 1, (int) mRemoteFileTimeBar.getViewWidth());
            timeBarHorizontalScrollView.smoothScrollTo((int) x, 0);
            float fx = mRemoteFileSearch.getScrollPosByPlayTime(mPlayTime, 2, (int) fullRemoteFileTimeBar.getViewWidth());
            if (fullTimeBarHorizontalScrollView != null) {
                fullTimeBarHorizontalScrollView.smoothScrollTo((int) fx, 0);
            }
            String str = TIME_FORMAT.format(mPlayTime);
            remoteplaybackTimeTv.setText(str);
            if (onQueryDateClickListener != null) {
                onQueryDateClickListener.onHistoryTimePlayUpdateListener(str);
            }
        }
    }

    private void updateTimeTitle() {
        if (tabTimeTitle != null) {
            // Italian shows day-month-year; any other language, or none set, shows year-month-day.
            String language = languageMode == null ? "" : languageMode.getCode();
            if (language.equals("it")) {
                tabTimeTitle.setText(DateTimeUtil.format(showDate, "dd-MM-yyyy"));
            } else {
                tabTimeTitle.setText(DateTimeUtil.format(showDate, "yyyy-MM-dd"));
            }
        }
    }

    private void handlePlayFinish() {
        // Reached when the stream ends by completion; stops and shows the no-more-video message.
        stopRemotePlayBack();
        mRealplayerControl.realPlayBackFail(getString(R.string.playback_video_no_more_video));
    }

    private void handleSearchNoFile() {
        // Stops and shows the no-record-file message.
        stopRemotePlayBack();
        mRealplayerControl.realPlayBackFail(getString(R.string.remoteplayback_norecordfile));
    }

    /**
     * Playback is stopped before any message. Session and hardware codes hand off to ActivityUtils
     * and show nothing here. 330001 and 330002 end silently. Any non-zero Utils.errorMessageId result replaces
     * the chosen message.
     */
    private void handlePlayFail(int errorCode) {
        // The stop here keeps STATUS_DECRYPT if a verify-code flow is pending.
        stopRemotePlayBack(errorCode);
        String errorStr;
        // Known codes map to fixed strings; an unmapped code goes through getErrorTip, for example
        // code 123456 with no newer message id gives the play-fail text followed by (123456).
        switch (errorCode) {
            case 99997:
            case 245412:
            case 380146:
            case 380253:
                ActivityUtils.handleSessionException(getActivity());
                return;
            case 102003:
            case 245404:
            case 269007:
            case 380121:
            case 400003:
                errorStr = getString(R.string.realplay_fail_device_not_exist);
                break;
            case 102004:
                errorStr = getString(R.string.realplay_fail_connect_device);
                break;
            case 106002:
            case 380128:
                ActivityUtils.handleHardwareError(getActivity(), null);
                return;
            case 245410:
            case 245416:
                errorStr = getString(R.string.max_device_connected);
                break;
            case 245411:
                errorStr = getString(R.string.device_has_been_unshared);
                break;
            case 330001:
            case 330002:
                return;
            case 330005:
            case 330426:
            case 380045:
                errorStr = getString(R.string.remoteplayback_over_link);
                break;
            case 330007:
                errorStr = getString(R.string.remoteplayback_connect_device_error);
                break;
            case 330409:
                errorStr = getString(R.string.realplay_set_fail_status);
                break;
            case 380209:
                errorStr = getString(R.string.remoteplayback_connect_server_error);
                break;
            default:
                errorStr = getErrorTip(R.string.realplay_play_fail, errorCode);
                break;
        }
        int showNewError = Utils.errorMessageId(errorCode);
        if (showNewError != 0) {
            errorStr = getString(showNewError);
        }
        mRealplayerControl.realPlayBackFail(errorStr);
        // These codes also start a background refresh of the device's status after the message is
        // shown.
        if (errorCode == 380356
                || errorCode == 102003
                || errorCode == 245404
                || errorCode == 380121
                || errorCode == 380045) {
            updateCameraInfo();
        }
    }

    private void updateCameraInfo() {
        // Runs on ThreadManager's pool; returns when no device is bound, and network exceptions
        // from the refresh are printed and ignored.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (mDeviceInfoEx == null) {
                    return;
                }
                try {
                    CameraMgtCtrl.refreshDeviceStatus(mDeviceInfoEx.getDeviceSerial());
                } catch (VideoGoNetSDKException | ExtraException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * For errorCode 0 returns just the string for id. Otherwise a non-zero Utils.errorMessageId
     * result wins; failing that, the code is appended in parentheses after the string for id.
     */
    public String getErrorTip(int id, int errorCode) {
        StringBuilder errorTip = new StringBuilder();
        if (errorCode != 0) {
            int showNewError = Utils.errorMessageId(errorCode);
            if (showNewError != 0) {
                errorTip.append(getString(showNewError));
            } else {
                errorTip.append(getString(id));
                errorTip.append(" (");
                errorTip.append(errorCode);
                errorTip.append(")");
            }
        } else {
            errorTip.append(getString(id));
        }
        return errorTip.toString();
    }

    private void handleRecordSuccess(String filePath) {
        // The recorded file path comes from the callback's result and marks the recording as
        // running.
        mRecordFilePath = filePath;
        mRealplayerControl.handleRecordSuccess();
    }

    private void handleRecordFail(int errorCode) {
        // Reports the failure with its code and resets the recording UI through onRecordStop.
        Utils.showToast(getActivity(), R.string.remoteplayback_record_fail, errorCode);
        onRecordStop();
    }

    /**
     * Stops playback and replaces any previous password dialog with a fresh one. titleId, msgId1
     * and msgId2 of 0 leave the title out or hide that message line. Confirming restarts playback
     * with the typed password at the current seek time; cancelling resets the state to stopped.
     */
    public void handlePasswordError(int titleId, int msgId1, int msgId2, boolean notShowForget) {
        stopRemotePlayBack();
        dismissPopDialog();
        mPasswordDialog = null;

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.password_error_layout, null);
        newPassword = view.findViewById(R.id.new_password);
        // Input is limited to 16 characters.
        InputFilter[] filters = {new InputFilter.LengthFilter(16)};
        newPassword.editText.setFilters(filters);

        TextView message1 = view.findViewById(R.id.message1);
        TextView message2 = view.findViewById(R.id.message2);

        if (0 != msgId1) {
            message1.setText(msgId1);
        } else {
            message1.setVisibility(View.GONE);
        }
        if (0 != msgId2) {
            message2.setText(msgId2);
        } else {
            message2.setVisibility(View.GONE);
        }
        // The forget link appears only when the caller allows it, the device reports remote auth
        // randcode support as 1 and the camera is not shared. Tapping it requests an SMS code,
        // whose success continues in onGetDeviceOpSmsCodeSuccess.
        if (notShowForget) {
            if (mDeviceInfoEx.getDeviceSupport().getSupportRemoteAuthRandcode() == 1 && !mCameraInfoEx.isShared()) {
                TextView forgetPassword = view.findViewById(R.id.forget_pwd);
                forgetPassword.setText(R.string.forget_password);
                forgetPassword.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HikStat.onAction(getActivity(), HikAction.ACTION_decrypt_via_sms_verification_code);
                        GetDeviceOpSmsCodeTask getDeviceOpSmsCodeTask = new GetDeviceOpSmsCodeTask(getActivity(), HistoryTimeRollerFragment.this);
                        getDeviceOpSmsCodeTask.execute();
                    }
                });
                forgetPassword.setVisibility(View.VISIBLE);
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (titleId != 0) {
            builder.setTitle(titleId);
        }
        builder.setView(view);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Hides the keyboard and closes the dialog before restarting, so the dialog is
                // gone when playback begins.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(newPassword.getWindowToken(), 0);
                dismissPopDialog();
                mPasswordDialog = null;
                startRemotePlayBack(newPassword.getText().toString(), getTimeBarSeekTime());
            }
        });
        // Back and the negative button both end the flow through closePasswordDialog.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                closePasswordDialog();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                closePasswordDialog();
            }
        });
        // The dialog is shown only while the activity is not finishing; the field is still set up
        // either way.
        if (!getActivity().isFinishing()) {
            mPasswordDialog = builder.show();
        }

        // In portrait the keyboard is brought up for the password field.
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(newPassword, InputMethodManager.RESULT_SHOWN);
            imm.toggleSoftInput(InputMethodManager.RESULT_SHOWN, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }


    private void closePasswordDialog() {
        // Hides the keyboard, drops the dialog and sets STATUS_STOP, which also ends any pending
        // verify-code flow.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dismissPopDialog();
        mPasswordDialog = null;
        mStatus = STATUS_STOP;
    }

    public void dismissPopDialog() {
        // Dismisses only a showing dialog of a live activity; an exception from dismiss is printed
        // and ignored.
        if (mPasswordDialog != null && mPasswordDialog.isShowing() && !getActivity().isFinishing()) {
            try {
                mPasswordDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Chooses the loading area's state from the query flags. A finished search shows results or no
     * data by list size; a reported exception shows no data with an offline banner for an offline
     * or unknown device, no data for code 380070 or no disks, and the failure state otherwise;
     * with neither flag the loading state stays.
     */
    private void updateLoadingStatus() {
        if (isQueryLocal) {
            if (mRemoteFileSearch.getFileList().size() > 0) {
                updateLoadingContainerStatus(LOADING_SUCCESS_STATUS);
            } else {
                updateLoadingContainerStatus(NO_DATA_STATUS);
            }
        } else if (isLocalException) {
            if (mDeviceInfoEx == null || !mDeviceInfoEx.isOnline()) {
                updateLoadingContainerStatus(NO_DATA_STATUS);
                if (timeExceptionLayout != null) {
                    timeExceptionLayout.setVisibility(View.VISIBLE);
                    failReasonTv.setText(R.string.playback_device_offline);
                }
            } else {
                if ((errorCode == 380070
                        || mDeviceInfoEx.getStatusInfo().getDiskNum() <= 0)) {
                    updateLoadingContainerStatus(NO_DATA_STATUS);
                } else {
                    updateLoadingContainerStatus(LOADING_FAILURE_STATUS);
                }
            }
        } else {
            updateLoadingContainerStatus(DATA_LOADING_STATUS);
        }
    }

    private void updateLoadingContainerStatus(int status) {
        // Does nothing before the view exists or while detached.
        if (loadingContainerLayout == null || getActivity() == null) {
            return;
        }

        switch (status) {
            // Loading, no-data and failure each show the loading area in place of the time bar,
            // clearing it and inflating their own layout.
            case DATA_LOADING_STATUS:
                loadingContainerLayout.setVisibility(View.VISIBLE);
                timeBarScollView.setVisibility(View.VISIBLE);
                timeBarLayout.setVisibility(View.GONE);
                loadingContainerLayout.removeAllViews();
                LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
                View view = layoutInflater.inflate(R.layout.history_loading_layout, null);
                loadingContainerLayout.addView(view);
                break;
            case NO_DATA_STATUS:
                loadingContainerLayout.setVisibility(View.VISIBLE);
                timeBarScollView.setVisibility(View.VISIBLE);
                timeBarLayout.setVisibility(View.GONE);
                loadingContainerLayout.removeAllViews();
                layoutInflater = LayoutInflater.from(getActivity());
                view = layoutInflater.inflate(R.layout.history_loading_nodata_layout, null);
                loadingContainerLayout.addView(view);
                TextView noDataTip = view.findViewById(R.id.no_data_tip);
                // The no-data text changes to a no-storage message when the LAN record of this
                // device reports zero hard disks and zero SD cards.
                EZDeviceInfoExt ezDeviceInfoExt = LanDeviceManage.getInstance().getLanDevice(
                        mDeviceInfoEx.getDeviceSerial());
                if (ezDeviceInfoExt != null && ezDeviceInfoExt.getDeviceInfoEx().getDeviceAbility() != null
                        && ezDeviceInfoExt.getDeviceInfoEx().getDeviceAbility().getHardDiskNum() == 0
                        && ezDeviceInfoExt.getDeviceInfoEx().getDeviceAbility().getSDNum() == 0) {
                    noDataTip.setText(R.string.no_device_storage);
                }
                break;
            case LOADING_FAILURE_STATUS:
                loadingContainerLayout.setVisibility(View.VISIBLE);
                timeBarScollView.setVisibility(View.VISIBLE);
                timeBarLayout.setVisibility(View.GONE);
                loadingContainerLayout.removeAllViews();
                layoutInflater = LayoutInflater.from(getActivity());
                view = layoutInflater.inflate(R.layout.history_loading_fail_layout, null);
                loadingContainerLayout.addView(view);
                // The failure layout's retry image is routed to onClick.
                view.findViewById(R.id.refeash_image).setOnClickListener(this);
                break;

            // Results state: the time bar replaces the loading area, both bars redraw, and
            // playback starts at mCurrentDate when requested.
            default:
                loadingContainerLayout.setVisibility(View.GONE);
                timeBarScollView.setVisibility(View.GONE);
                timeBarLayout.setVisibility(View.VISIBLE);
                // Posted to the bar so the scroll runs on its queue after this call returns; it
                // checks again that the fragment is attached.
                mRemoteFileTimeBar.post(new Runnable() {

                    @Override
                    public void run() {
                        if (getActivity() == null) {
                            return;
                        }
                        // playTime starts at 0, so any non-negative start time replaces it: the
                        // bar scrolls to the start of the last file in the list, or stays at 0 for
                        // an empty list.
                        long playTime = 0;
                        List<RemoteFileInfo> fileList = mRemoteFileSearch.getFileList();
                        if (fileList != null && fileList.size() > 0) {
                            long startTime = fileList.get(fileList.size() - 1).getStartTime().getTimeInMillis();
                            if (playTime <= startTime) {
                                playTime = startTime;
                            }
                        }
                        float x = 0;
                        // Portrait scrolls the portrait bar using mode 1; landscape scrolls the
                        // full-screen bar using mode 2.
                        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            x = mRemoteFileSearch.getScrollPosByPlayTime(playTime, 1, (int) mRemoteFileTimeBar.getViewWidth());
                            timeBarHorizontalScrollView.smoothScrollTo((int) x, 0);
                        } else {// 横屏
                            x = mRemoteFileSearch.getScrollPosByPlayTime(playTime, 2, (int) fullRemoteFileTimeBar.getViewWidth());
                            fullTimeBarHorizontalScrollView.smoothScrollTo((int) x, 0);
                        }
                        remoteplaybackTimeTv.setText(TIME_FORMAT.format(playTime));
                    }
                });
                mRemoteFileTimeBar.drawFileLayout(mRemoteFileSearch);
                fullRemoteFileTimeBar.drawFileLayout(mRemoteFileSearch);
                if (isPlayBack) {
                    startRemotePlayBack(null, mCurrentDate);
                }
                break;
        }
    }

    /**
     * Finds the header and portrait bar views, wires taps and scrolls to this fragment, shows the
     * title for showDate with the same language rule as updateTimeTitle, and resets the label and
     * bar to the start.
     */
    private void init(View convertView) {
        convertView.setOnClickListener(this);

        tabTimeTitle = convertView.findViewById(R.id.tab_time_title);
        tabTimeTitle.setOnClickListener(this);
        String language = languageMode == null ? "" : languageMode.getCode();
        if (language.equals("it")) {
            tabTimeTitle.setText(DateTimeUtil.format(showDate, "dd-MM-yyyy"));
        } else {
            tabTimeTitle.setText(DateTimeUtil.format(showDate, "yyyy-MM-dd"));
        }
        tabTimeTitle.setEnabled(true);
        faceLeftIv = convertView.findViewById(R.id.face_left_iv);
        faceLeftIv.setOnClickListener(this);
        faceRightIv = convertView.findViewById(R.id.face_right_iv);
        faceRightIv.setOnClickListener(this);
        remoteplaybackTimeTv = convertView.findViewById(R.id.remoteplayback_time_tv);
        remoteplaybackTimeTv.setText("00:00:00");
        timeBarHorizontalScrollView = convertView.findViewById(R.id.remoteplayback_timebar);
        timeBarHorizontalScrollView.setTimeScrollBarScrollListener(this);
        timeBarHorizontalScrollView.smoothScrollTo(0, 0);
        mRemoteFileTimeBar = convertView.findViewById(R.id.remoteplayback_file_time_bar);
        // Draws mRemoteFileSearch as it stands when the view is created.
        mRemoteFileTimeBar.drawFileLayout(mRemoteFileSearch);
        loadingContainerLayout = convertView.findViewById(R.id.history_time_loading_container_layout);
        timeBarLayout = convertView.findViewById(R.id.timebar_layout);
        timeBarScollView = convertView.findViewById(R.id.time_bar_scroll_view);

        // Applies the query flags right away, so a view created after results arrived shows them
        // at once.
        updateLoadingStatus();
    }

    private void initCustomListener() {
        // Screen width and a 16:9 height from it; for a width of 1080 pixels, 1080 × 9 / 16 =
        // 607.5, cast to 607.
        itemWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
        itemHeight = (int) (itemWidth * (9f / 16f));
    }


    private void initStatus() {
        // Clears both query flags and hides the exception banner; used on every date change and
        // reset.
        isQueryLocal = false;
        isLocalException = false;
        if (timeExceptionLayout != null) {
            timeExceptionLayout.setVisibility(View.GONE);
        }
    }

    public void clearBarHorizontalScrollView() {
        // Empties the search's file list in place and redraws whichever bars exist, leaving the
        // date unchanged.
        initStatus();
        if (mRemoteFileSearch != null) {
            mRemoteFileSearch.getFileList().clear();
            if (fullRemoteFileTimeBar != null) {
                fullRemoteFileTimeBar.drawFileLayout(mRemoteFileSearch);
            }
            if (mRemoteFileTimeBar != null) {
                mRemoteFileTimeBar.drawFileLayout(mRemoteFileSearch);
            }
        }
    }

    public RemoteFileSearch getRemoteFileSearch() {
        return mRemoteFileSearch;
    }

    public boolean hasHistoryData() {
        // True when a search exists and its file list is not empty; hasLocalHistoryData applies
        // the same test.
        return mRemoteFileSearch != null && mRemoteFileSearch.getFileList().size() > 0;
    }

    public boolean hasLocalHistoryData() {
        return mRemoteFileSearch != null && mRemoteFileSearch.getFileList().size() > 0;
    }

    /**
     * The parameter is the new file list, stored into the field's search through this. Both bars
     * redraw, and because isQueryLocal is now set, updateLoadingStatus moves to results or no
     * data.
     */
    public void finishLanFileSearch(List<RemoteFileInfo> mRemoteFileSearch) {
        isQueryLocal = true;
        this.mRemoteFileSearch.setFileList(mRemoteFileSearch);

        if (mRemoteFileTimeBar != null) {
            mRemoteFileTimeBar.drawFileLayout(this.mRemoteFileSearch);
            fullRemoteFileTimeBar.drawFileLayout(this.mRemoteFileSearch);
        }
        updateLoadingStatus();
    }

    public void queryLocalException(int errorCode) {
        // Stores the code for updateLoadingStatus, which picks no data, failure or the offline
        // banner from it and the device state.
        isLocalException = true;
        this.errorCode = errorCode;
        updateLoadingStatus();
    }

    /**
     * Host callbacks: a day to query, each play time tick as HH:mm:ss text, and each mStatus
     * change reported by start and stop.
     */
    public interface OnQueryDateClickListener {

        void onQueryDateClickListener(Date date);

        void onHistoryTimePlayUpdateListener(String timeStamp);

        void onHistoryTimePlayStatusChangeListener(int status);
    }

    private Calendar getTimeBarSeekTime() {
        // Null when there is no search or no play time above 0. Portrait reads the portrait bar's
        // scroll offset with mode 1; any other orientation reads the full-screen bar with mode 2.
        if (mRemoteFileSearch == null || mPlayTime <= 0) {
            return null;
        }
        int orientation;
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {// 竖屏
            orientation = 1;
            return mRemoteFileSearch.pos2Calendar(timeBarHorizontalScrollView.getScrollX(), orientation, (int) mRemoteFileTimeBar.getViewWidth());
        } else {// 横屏
            orientation = 2;
            return mRemoteFileSearch.pos2Calendar(fullTimeBarHorizontalScrollView.getScrollX(), orientation, (int) fullRemoteFileTimeBar.getViewWidth());
        }
    }

    public void onCapturePicBtnClick() {
        // Same storage checks as recording, with capture-specific messages.
        if (!SDCardUtil.isWritable()) {
            Utils.showToast(getActivity(), R.string.remoteplayback_SDCard_disable_use);
            return;
        }

        if (SDCardUtil.getFreeSpace() < 10485760L) {
            Utils.showToast(getActivity(), R.string.remoteplayback_capture_fail_for_memory);
            return;
        }

        if (mPlaybackSource != null) {

            // A capture is attempted only after a source exists and while the player is not
            // stopped.
            if (mRealplayerControl.getVideoView().getStatus() instanceof StreamStatus.Stop) {
                return;
            }
            // The picture name is the generated media path with .jpg added.
            String fileName = GenerateFilePath.newMediaPath(mRealplayerControl.getmDeviceInfoEx(), mRealplayerControl.getmCameraInfoEx(), mRealplayerControl.getVideoView().getFecController() != null) + ".jpg";

            // On success the activity leaves full screen in landscape and the control shows the
            // saved picture; on error a toast is shown.
            mRealplayerControl.getVideoView().capture(fileName, new CaptureCallback(getActivity(), mRealplayerControl.getPlayDataInfo(), mRealplayerControl.getVideoView()) {
                @Override
                public void onError(int errorCode) {
                    Utils.showToast(getActivity(), R.string.remoteplayback_capture_fail);
                }

                @Override
                public void onPostResult(String s) {
                    if (getActivity() != null) {
                        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            if (getActivity() instanceof MultiRealPlayActivity) {
                                ((MultiRealPlayActivity) getActivity()).screenFullDismiss();
                            }
                        }
                        if (mRealplayerControl != null) {
                            mRealplayerControl.handleCapturePictureSuccess(s);
                        }
                    }
                }
            });
        }
    }

    public void setExitPlayback() {
        // Clears the playback request so later results and onResume start nothing; a running
        // stream is not stopped here.
        isPlayBack = false;
    }

}
