/*
 * Owns one live view window: the layout tagged with its screen index, its PlayerView and its
 * overlays. setCameraInfo must come before startRealPlay, which builds a RealPlaySource from the
 * PlayDataInfo, registers this object as the PlayListener and starts the view. Stream states in
 * onStatusChange then drive mStatus and the listener calls. Light and alarm requests run on a
 * static single-thread executor and post their results back to a main-looper handler. That handler
 * also runs the alarm countdown, the battery time limit and hiding the snapshot. While the history
 * manager is playing back, start and stop are redirected to it.
 */
package com.oblatix.realplay;

import android.graphics.BitmapFactory;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydalin.stream.StreamStatus;
import com.cydalin.stream.listener.LimitHandler;
import com.cydalin.stream.listener.PlayAdditionalInfo;
import com.cydalin.stream.listener.PlayListener;
import com.cydalin.stream.source.RealPlaySource;
import com.cydalin.stream.source.internal.PlaySource;
import com.cydalin.stream.view.PlayerView;
import com.oblatix.R;
import com.oblatix.devicemgr.model.DeviceType;
import com.oblatix.devicemgr.model.filter.DeviceSwitchType;
import com.oblatix.playcommon.define.EZStreamClientException;
import com.oblatix.playerdata_oblatix.PlayDataInfo;
import com.oblatix.widget.HikFrameLayout;
import com.videogo.camera.EZCameraInfoExt;
import com.videogo.devicemgt.DeviceInfoCtrl;
import com.videogo.midware.ext.StartRecordCallback;
import com.videogo.playerapi.PlayApiManager;
import com.videogo.pre.model.device.EZDeviceInfoExt;
import com.videogo.util.GenerateFilePath;
import com.videogo.util.LocalInfo;
import com.videogo.util.Utils;
import com.videogo.widget.CustomTouchListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Triple;

/**
 * One window of the live view: plays its camera on its video view and tells the listener (the
 * operation bar) each status: 0 not started, 1 loading, 2 stopped, 3 playing, 5 waiting for the
 * video password. It also runs the window's snapshot, recording, active defence (a countdown
 * siren), alarm light, lens shield overlay and PTZ direction mark. While the history panel plays
 * back, the window's play and stop go to the playback.
 */
public class RealPlayerControl implements PlayListener {

    /**
     * Each call carries the window's screen index, so one listener can serve several windows.
     */
    public interface OnPlayStatusChangeListener {
        void onAlarmCountDown(int alarmCount, int selectIndex);

        void onAlarmStatusChanged(boolean isAlarm, int windowIndex);

        void onDecrypt(int windowIndex);

        void onDeviceSleepUpdate(int windowIndex);

        void onLightStatusChanged(int currentWindowIndex, int lightStatus);

        void onOverTime(int currentWindowIndex, int overTimeType);

        void onPlayBlock(int currentWindowIndex);

        void onPlayFail(String errorMsg, int index);

        void onPlayLimitClick(boolean needLimit);

        void onPlaySingleClick();

        void onPlayStart(int currentWindowIndex);

        void onPlayStartProgress(int currentWindowIndex, int playProgress);

        void onPlayStop(int currentWindowIndex);

        void onPlaying(int currentWindowIndex);

        void onPowerSaveCountDown(int currentWindowIndex, int countDown, int playStatus);

        void onPowerSaveDismiss(int currentWindowIndex, int playStatus);

        void onRecordComplete(int currentWindowIndex);

        void onRecordFail();

        void onVideoPrivacy(int currentWindowIndex);
    }

    public static final int STATUS_INIT = 0;
    public static final int STATUS_START = 1;
    public static final int STATUS_STOP = 2;
    public static final int STATUS_PLAY = 3;
    public static final int STATUS_DECRYPT = 5;
    /**
     * Compared with the converted stream error: a match moves the window to STATUS_DECRYPT instead
     * of reporting a failure.
     */
    private static final int PASSWORD_ERROR = 260021;
    /**
     * Sent to the device as the active defence length and used as the starting value of
     * mAlarmCount.
     */
    private static final int ALARM_SECONDS = 10;
    /** A battery camera streams at most five minutes, then stops to save power. */
    private static final long BATTERY_PLAY_LIMIT = 5 * 60 * 1000;
    /**
     * Indexed by the PTZ command in setPtzDirectionIv; the order of the symbols must match the
     * command numbering.
     */
    private static final String[] DIRECTIONS = {"▲", "▼", "◀", "▶"};
    /**
     * Static, so all windows share this one thread: light and alarm requests from every window run
     * one after another in submission order.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private final MultiRealPlayActivity mActivity;
    private final HikFrameLayout mScreenFrameLayout;
    private final PlayerView mVideoView;
    private final HikFrameLayout mCaptureFrameLayout;
    private final TextView mNameView;
    private final TextView mPtzDirectionView;
    private final View mPrivacyView;
    /**
     * Everything posted here runs on the main thread, and the timers are cancelled by removing
     * their Runnable from this handler.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private EZCameraInfoExt mCameraInfoEx;
    private EZDeviceInfoExt mDeviceInfoEx;
    private PlayDataInfo mPlayDataInfo;
    private PlaySource mPlaySource;
    private OnPlayStatusChangeListener mListener;
    private int mStatus = STATUS_INIT;
    /**
     * Set by the user stop and cleared only through setPause(false); while true, startRealPlay
     * returns without playing.
     */
    private boolean mPause;
    /**
     * Empty means no failure. It is reset at each start and set by realPlayBackFail.
     */
    private String mRealPlayFailInfo = "";
    private boolean mRecordStatus;
    private boolean mAlarm;
    private int mAlarmCount;
    /**
     * The last zoom scale from onZoomScale; it stays 1 until the view reports a zoom.
     */
    private float mScale = 1f;
    private int mFecPlaceMode;
    private int mFecCorrectMode;
    /**
     * Set by startWorkTimer and handed to the listener when mOverTime fires.
     */
    private int mOverTimeType;
    /**
     * Uses stop type 1 so that onPlayStop is not sent; the listener gets onOverTime with the
     * stored type instead.
     */
    private final Runnable mOverTime = () -> {
        stopRealPlay(1);
        if (mListener != null) {
            mListener.onOverTime(getIndex(), mOverTimeType);
        }
    };
    /**
     * A single instance, so removeCallbacks in sendAlarm can find and cancel a tick still pending
     * from an earlier countdown.
     */
    private final Runnable mAlarmTick = this::alarmTick;

    public RealPlayerControl(MultiRealPlayActivity activity, int screenIndex) {
        mActivity = activity;
        // Inflated without a parent: the window appears only once a caller adds
        // getmScreenFrameLayout to a container.
        mScreenFrameLayout = (HikFrameLayout) LayoutInflater.from(activity).inflate(R.layout.realplay_window, null);
        // This index is what getIndex returns and what every listener call reports.
        mScreenFrameLayout.setScreenIndex(screenIndex);
        mVideoView = mScreenFrameLayout.findViewById(R.id.realplay_window_video);
        mCaptureFrameLayout = mScreenFrameLayout.findViewById(R.id.realplay_window_capture);
        mNameView = mScreenFrameLayout.findViewById(R.id.realplay_window_name);
        mPtzDirectionView = mScreenFrameLayout.findViewById(R.id.realplay_window_ptz_direction);
        mPrivacyView = mScreenFrameLayout.findViewById(R.id.realplay_window_privacy);
    }

    private int getIndex() {
        return mScreenFrameLayout.getScreenIndex();
    }

    public void setPlayStatusChangeListener(OnPlayStatusChangeListener listener) {
        mListener = listener;
    }

    public void setCameraInfo(EZCameraInfoExt cameraInfoEx, EZDeviceInfoExt deviceInfoEx) {
        mCameraInfoEx = cameraInfoEx;
        mDeviceInfoEx = deviceInfoEx;
        // A null camera leaves no PlayDataInfo and keeps the old name text.
        mPlayDataInfo = cameraInfoEx == null ? null : new PlayDataInfo(deviceInfoEx, cameraInfoEx);
        if (cameraInfoEx != null) {
            updateCameraInfoName(cameraInfoEx, deviceInfoEx);
        }
    }

    public void updateCameraInfoName(EZCameraInfoExt cameraInfoEx, EZDeviceInfoExt deviceInfoEx) {
        mNameView.setText(cameraInfoEx.getCameraName());
    }

    public EZCameraInfoExt getmCameraInfoEx() {
        return mCameraInfoEx;
    }

    public EZDeviceInfoExt getmDeviceInfoEx() {
        return mDeviceInfoEx;
    }

    public PlayDataInfo getPlayDataInfo() {
        return mPlayDataInfo;
    }

    /** The source last played live; it stays once set. */
    public PlaySource getPlaySource() {
        return mPlaySource;
    }

    public PlayerView getVideoView() {
        return mVideoView;
    }

    public HikFrameLayout getmScreenFrameLayout() {
        return mScreenFrameLayout;
    }

    public HikFrameLayout getmCaptureFrameLayout() {
        return mCaptureFrameLayout;
    }

    public int getmStatus() {
        return mStatus;
    }

    public String getRealPlayFailInfo() {
        return mRealPlayFailInfo;
    }

    public float getmScale() {
        return mScale;
    }

    public Bitmap getPictrue() {
        return mVideoView.getBitmap();
    }

    public void setSelected(boolean selected) {
        mScreenFrameLayout.setSelected(selected);
    }

    /** A paused window starts again only after the pause is cleared. */
    public void setPause(boolean pause) {
        mPause = pause;
    }

    public boolean isPause() {
        return mPause;
    }

    /**
     * Checks run in order and each one returns before the video view is touched: playback
     * redirect, missing camera or pause, sleep switch, then privacy switch. Sleep and privacy
     * leave the status at STATUS_STOP and only notify the listener.
     */
    public void startRealPlay(String password) {
        if (mActivity.getHistoryManager().isPlayBack()) {
            mActivity.getHistoryManager().onPlayPauseBtnClick(true);
            return;
        }
        if (mCameraInfoEx == null || mPause) {
            return;
        }
        if (mDeviceInfoEx != null && mDeviceInfoEx.getSwitchStatus(DeviceSwitchType.SLEEP)) {
            mStatus = STATUS_STOP;
            if (mListener != null) {
                mListener.onDeviceSleepUpdate(getIndex());
            }
            return;
        }
        if (mDeviceInfoEx != null && mDeviceInfoEx.getSwitchStatus(DeviceSwitchType.PRIVACY)) {
            mStatus = STATUS_STOP;
            showPrivacyLayout();
            if (mListener != null) {
                mListener.onVideoPrivacy(getIndex());
            }
            return;
        }
        // A new source on every start replaces the one getPlaySource returns.
        mPlaySource = new RealPlaySource(mPlayDataInfo);
        mVideoView.setSource(mPlaySource);
        // Registers this object so onStatusChange and the other PlayListener callbacks arrive
        // here.
        mVideoView.setControllerListener(this);
        mVideoView.setSoundOpen(LocalInfo.getInstance().soundOn);
        mRealPlayFailInfo = "";
        // The status becomes STATUS_START before the view starts, because load progress is only
        // forwarded while the status is STATUS_START.
        setPlayStart();
        mVideoView.start(password);
    }

    /** Stops the window as the user does: it stays stopped until its pause is cleared. */
    public void stopRealPlay() {
        // During playback a user stop pauses the playback and leaves mPause untouched.
        if (mActivity.getHistoryManager().isPlayBack()) {
            mActivity.getHistoryManager().onPlayPauseBtnClick(false);
            return;
        }
        // The pause is set before stopping, so a later startRealPlay, such as one from the
        // password overlay, does nothing until setPause(false).
        mPause = true;
        stopRealPlay(0);
    }

    /** Stops the stream; stop type 1 is a stop to start again at once, which the listener is not told. */
    public void stopRealPlay(int stopType) {
        // Stopping also clears the recording flag and cancels the battery time limit; the alarm
        // countdown keeps running.
        mVideoView.stop();
        mStatus = STATUS_STOP;
        mRecordStatus = false;
        stopWorkTimer();
        if (stopType == 0 && mListener != null) {
            mListener.onPlayStop(getIndex());
        }
    }

    public void setPlayStart() {
        mStatus = STATUS_START;
        // Hides the lens shield overlay left by showPrivacyLayout or startPrivacyAnim.
        mPrivacyView.setVisibility(View.GONE);
        if (mListener != null) {
            mListener.onPlayStart(getIndex());
        }
    }

    public void updateLoadingProgress(int progress) {
        if (mListener != null) {
            mListener.onPlayStartProgress(getIndex(), progress);
        }
    }

    /**
     * Shared by a live stream reaching its playing state, playback success and playback resume.
     */
    public void handlePlayBackSuccess() {
        mStatus = STATUS_PLAY;
        if (mListener != null) {
            mListener.onPlaying(getIndex());
        }
    }

    /** A paused playback shows as stopped, so that play resumes it. */
    public void handlePlayBackPaused() {
        mStatus = STATUS_STOP;
        if (mListener != null) {
            mListener.onPlayStop(getIndex());
        }
    }

    public void handlePlayBackResume() {
        handlePlayBackSuccess();
    }

    /**
     * Live stream errors from onStatusChange come here too; the message is kept for
     * getRealPlayFailInfo.
     */
    public void realPlayBackFail(String errorMsg) {
        mStatus = STATUS_STOP;
        mRealPlayFailInfo = errorMsg;
        if (mListener != null) {
            mListener.onPlayFail(errorMsg, getIndex());
        }
    }

    /** A playback refused the password: the window shows as stopped while the password is asked. */
    public void historyPasswordError() {
        // Only the status changes; no listener is called here.
        mStatus = STATUS_STOP;
    }

    @Override
    public void onStatusChange(StreamStatus oldStatus, StreamStatus newStatus) {
        // A progress listener is added on each Load status. Progress is reported only while the
        // status is still STATUS_START, so values arriving after a stop or after play began are
        // dropped. The lambda returns null as its callback result.
        if (newStatus instanceof StreamStatus.Load) {
            ((StreamStatus.Load) newStatus).addProgressListener(progress -> {
                if (mStatus == STATUS_START) {
                    updateLoadingProgress(progress);
                }
                return null;
            });
        } else if (newStatus == StreamStatus.Doing.INSTANCE) {
            handlePlayBackSuccess();
        } else if (newStatus instanceof StreamStatus.Stop && ((StreamStatus.Stop) newStatus).getByError()) {
            // The raw error is converted before the password comparison. A match asks for the
            // password through onDecrypt; any other code is reported as a failure with a message
            // from playFailMessage.
            int errorCode = EZStreamClientException.convertErrorCode(((StreamStatus.Stop) newStatus).getErrorCode());
            if (errorCode == PASSWORD_ERROR) {
                mStatus = STATUS_DECRYPT;
                if (mListener != null) {
                    mListener.onDecrypt(getIndex());
                }
            } else {
                realPlayBackFail(playFailMessage(errorCode));
            }
        }
    }

    /**
     * The codes listed first give the device-not-found text and 380209 the server connection text.
     * Any other code gives the generic failure text with the code appended, so 123 gives the
     * failure text followed by " (123)".
     */
    private String playFailMessage(int errorCode) {
        switch (errorCode) {
            case 102003:
            case 245404:
            case 269007:
            case 380121:
            case 400003:
                return mActivity.getString(R.string.realplay_fail_device_not_exist);
            case 380209:
                return mActivity.getString(R.string.remoteplayback_connect_server_error);
            default:
                return mActivity.getString(R.string.realplay_play_fail) + " (" + errorCode + ")";
        }
    }

    public boolean supportFishEye() {
        // All three support checks are false when no device info is set.
        return mDeviceInfoEx != null && mDeviceInfoEx.getDeviceSupport().getSupportFishEye() == 1;
    }

    public boolean supportHorizontalPanoramic() {
        return mDeviceInfoEx != null && mDeviceInfoEx.getDeviceSupport().getSupportHorizontalPanoramic() == 1;
    }

    public boolean supportVerticalPanoramic() {
        return mDeviceInfoEx != null && mDeviceInfoEx.getDeviceSupport().getSupportVerticalPanoramic() == 1;
    }

    public int getFecCorrectMode() {
        return mFecCorrectMode;
    }

    public int getFecPlaceMode() {
        return mFecPlaceMode;
    }

    /**
     * Only stores the modes for the getters; nothing is applied to the video view here.
     */
    public void updateFecMode(int placeMode, int correctMode) {
        mFecPlaceMode = placeMode;
        mFecCorrectMode = correctMode;
    }

    public boolean isDoorBellDevice() {
        return mCameraInfoEx != null && mCameraInfoEx.getResourceInfo().getDeviceType() == DeviceType.Doorbells;
    }

    /** A camera of the account's own device may see its call records; a shared one may not. */
    public boolean isHasShareCallPer() {
        return mCameraInfoEx != null && !mCameraInfoEx.isShared();
    }

    public boolean isDeviceOnSleep() {
        return mDeviceInfoEx != null && mDeviceInfoEx.getSwitchStatus(DeviceSwitchType.SLEEP);
    }

    public boolean isLightOn() {
        return mDeviceInfoEx != null && mDeviceInfoEx.getSwitchStatus(DeviceSwitchType.ALARM_LIGHT);
    }

    public boolean isAlarm() {
        return mAlarm;
    }

    public boolean isRecordStatus() {
        return mRecordStatus;
    }

    /** Turns the alarm light on (1) or off (0) on the device. */
    public void sendLightStatus(int lightStatus) {
        // The device, serial and channel are read on the calling thread before the hand-off, so a
        // later setCameraInfo does not change the target. setCameraInfo with a camera must have
        // been called.
        EZDeviceInfoExt device = mDeviceInfoEx;
        String serial = mCameraInfoEx.getDeviceSerial();
        int channelNo = mCameraInfoEx.getChannelNo();
        WORKER.execute(() -> {
            try {
                DeviceInfoCtrl.getInstance().setSwitchStatus(serial, lightStatus, DeviceSwitchType.ALARM_LIGHT, channelNo);
                mHandler.post(() -> {
                    // The cached switch is updated only after the request returned without an
                    // exception, and the listener is told after it.
                    device.setSwitchStatus(DeviceSwitchType.ALARM_LIGHT, lightStatus == 1);
                    if (mListener != null) {
                        mListener.onLightStatusChanged(getIndex(), lightStatus);
                    }
                });
            } catch (Exception e) {
                // Any exception becomes a toast and leaves the cached state and the listener
                // untouched.
                mHandler.post(() -> Utils.showToast(mActivity, R.string.operational_fail));
            }
        });
    }

    /** Starts the camera's active defence (a siren counting down), or stops it while it runs. */
    public void sendAlarm() {
        // The action is chosen from mAlarm when the method is called: no running alarm means
        // start, a running alarm means stop.
        boolean start = !mAlarm;
        String serial = mCameraInfoEx.getDeviceSerial();
        WORKER.execute(() -> {
            try {
                PlayApiManager.INSTANCE.getPlayApiInfo().getDeviceControlRemote().setAction(serial, "activeDefense",
                        start ? "start" : "stop", String.valueOf(ALARM_SECONDS), null, null);
                mHandler.post(() -> {
                    // Starting sets the count to 10 and schedules the first tick one second later;
                    // stopping sets 0 and schedules nothing. The earlier pending tick is removed
                    // first, so two countdowns cannot run at once.
                    mAlarmCount = start ? ALARM_SECONDS : 0;
                    setAlarm(start);
                    mHandler.removeCallbacks(mAlarmTick);
                    if (start) {
                        mHandler.postDelayed(mAlarmTick, 1000);
                    }
                });
            } catch (Exception e) {
                mHandler.post(() -> Utils.showToast(mActivity, R.string.operational_fail));
            }
        });
    }

    /**
     * The listener gets both the state and the count, so a stop reports a count of 0.
     */
    private void setAlarm(boolean alarm) {
        mAlarm = alarm;
        if (mListener != null) {
            mListener.onAlarmStatusChanged(alarm, getIndex());
            mListener.onAlarmCountDown(mAlarmCount, getIndex());
        }
    }

    /**
     * Starting from 10, each tick reports 9, 8 and so on down to 1. The tenth tick reaches 0, ends
     * the alarm through setAlarm(false) and posts nothing more, about ten seconds after the start.
     * The device is not sent anything when this local countdown ends.
     */
    private void alarmTick() {
        mAlarmCount--;
        if (mAlarmCount <= 0) {
            setAlarm(false);
        } else {
            if (mListener != null) {
                mListener.onAlarmCountDown(mAlarmCount, getIndex());
            }
            mHandler.postDelayed(mAlarmTick, 1000);
        }
    }

    /** Starts recording the window to a new file, or stops the recording that runs. */
    public void onRecordBtnClick() {
        // stopRecord only asks the view to stop; mRecordStatus is cleared later by
        // onRecordComplete or onRecordStop.
        if (mRecordStatus) {
            mVideoView.stopRecord();
            return;
        }
        // The video goes to a new media path with .mp4, and its thumbnail uses the same base name
        // with .jpg. The fisheye flag passed is whether the view has a FEC controller.
        String path = GenerateFilePath.newMediaPath(mDeviceInfoEx, mCameraInfoEx, mVideoView.getFecController() != null) + ".mp4";
        mVideoView.startRecord(path, null, GenerateFilePath.withoutExtension(path) + ".jpg", new StartRecordCallback(mActivity, mPlayDataInfo, mVideoView) {
            @Override
            public void onError(int errorCode) {
                Utils.showToast(mActivity, R.string.remoteplayback_record_fail, errorCode);
                if (mListener != null) {
                    mListener.onRecordFail();
                }
            }

            @Override
            public void onPostResult(Triple<String, String, String> result) {
                // mRecordStatus becomes true only when this callback reports a result, not when
                // startRecord is called.
                handleRecordSuccess();
            }
        });
    }

    public void handleRecordSuccess() {
        mRecordStatus = true;
    }

    @Override
    public void onRecordComplete(String psFilePath, String mp4FilePath, String picturePath) {
        // A complete recording is reported to the listener, while onRecordStop below only clears
        // the flag.
        mRecordStatus = false;
        if (mListener != null) {
            mListener.onRecordComplete(getIndex());
        }
    }

    @Override
    public void onRecordStop() {
        mRecordStatus = false;
    }

    /** Shows the snapshot's picture on the window for a moment, with the saved message. */
    public void handleCapturePictureSuccess(String path) {
        ((ImageView) mCaptureFrameLayout.findViewById(R.id.realplay_window_capture_image)).setImageBitmap(BitmapFactory.decodeFile(path));
        mCaptureFrameLayout.setVisibility(View.VISIBLE, mActivity.getString(R.string.realplay_capture_saved), true);
        // Hides the snapshot 3000 ms after each success.
        mHandler.postDelayed(this::hideCaptureLayout, 3000);
    }

    public void hideCaptureLayout() {
        // The check makes a later hide do nothing once the snapshot layout is no longer visible.
        if (mCaptureFrameLayout.getVisibility() == View.VISIBLE) {
            mCaptureFrameLayout.setVisibility(View.GONE, "", false);
        }
    }

    /** Marks the PTZ direction being moved (0 up, 1 down, 2 left, 3 right); -1 clears it. */
    public void setPtzDirectionIv(int command) {
        // Any command outside 0 to 3, such as -1, sets empty text.
        mPtzDirectionView.setText(command >= 0 && command < DIRECTIONS.length ? DIRECTIONS[command] : "");
    }

    /**
     * The error code is not used; this behaves like the one-argument form.
     */
    public void setPtzDirectionIv(int command, int errorCode) {
        setPtzDirectionIv(command);
    }

    public void showPrivacyLayout() {
        mPrivacyView.setVisibility(View.VISIBLE);
    }

    /** Fades the lens shield in, then tells the handler the animation ended. */
    public void startPrivacyAnim(Handler handler) {
        // The fade from 0 to 1 lasts 500 ms, and the message to the handler is delayed by the same
        // 500 ms, so MSG_HIDE_PAGE_ANIM arrives as the fade ends.
        AlphaAnimation fade = new AlphaAnimation(0f, 1f);
        fade.setDuration(500);
        mPrivacyView.setVisibility(View.VISIBLE);
        mPrivacyView.startAnimation(fade);
        handler.sendEmptyMessageDelayed(RealplayerOpControl.MSG_HIDE_PAGE_ANIM, 500);
    }

    public void hidePageAnim(Handler handler) {
        // Only the animation is cleared; the overlay stays visible until setPlayStart hides it.
        mPrivacyView.clearAnimation();
    }

    public void updateVideoViewTouchListener(CustomTouchListener listener) {
        mVideoView.setOnTouchListener(listener);
    }

    public void recoverRegion() {
        // Resets the zoom for the view's current region count.
        mVideoView.zoomReset(mVideoView.getPlayViewRegionNum());
    }

    @Override
    public void onZoomScale(int regionNum, float scale) {
        mScale = scale;
    }

    /** A battery camera stops to save power after its time (type 4 after talk). */
    public void startWorkTimer(int type) {
        // The pending limit is cancelled first, so only one mOverTime is ever queued. Devices that
        // are not battery devices get no limit.
        stopWorkTimer();
        if (mDeviceInfoEx != null && mDeviceInfoEx.getDeviceInfoEx().isBatteryDevice()) {
            mOverTimeType = type;
            // BATTERY_PLAY_LIMIT, 300000 ms, after this call mOverTime stops play and reports the
            // stored type.
            mHandler.postDelayed(mOverTime, BATTERY_PLAY_LIMIT);
        }
    }

    public void stopWorkTimer() {
        mHandler.removeCallbacks(mOverTime);
    }

    /** A battery camera goes back to sleep after its time once the talk ended. */
    public void sendDelaySleep(int type) {
        startWorkTimer(type);
    }

    public void stopTimer() {
        stopWorkTimer();
    }

    @Override
    public void onStreamLimit(boolean battery, int limitTime, int countDown, LimitHandler handler, boolean first, int index) {
        if (mListener != null) {
            mListener.onPowerSaveCountDown(getIndex(), countDown, mStatus);
        }
    }

    @Override
    public void onStreamLimitReset(int index) {
        if (mListener != null) {
            mListener.onPowerSaveDismiss(getIndex(), mStatus);
        }
    }

    /**
     * These PlayListener callbacks have no work in this window.
     */
    @Override
    public void onPlayDelay(float delayTime) {
    }

    @Override
    public void onPlayAdditionalInfo(PlayAdditionalInfo info) {
    }

    @Override
    public void onCaptureOnStop(String filePath) {
    }

    @Override
    public void onSeekStart(long seekTime) {
    }

    @Override
    public void onSeekStop(int result) {
    }

    @Override
    public void onVideoSizeChange(int width, int height) {
    }

    @Override
    public void onStreamFetchTypeChange(int streamFetchType) {
    }

    @Override
    public void onCloudIFrameChange() {
    }

    @Override
    public void onPlayDisplay(byte[] data, int width, int height) {
    }
}
