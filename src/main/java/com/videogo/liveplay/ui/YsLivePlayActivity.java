/*
 * Opens a camera's live play page. onCreate looks up the camera's play data, builds a
 * YsLiveOperationPresenter over the page's operation controls and a multi-play data holder for the
 * camera's group, and gives the controls a YsLiveOperationListenerWrap around that presenter. It
 * then starts playback. The presenter calls back into the page's View, status listener and play
 * callback methods, and these mostly write text into a few shared labels. Lifecycle calls go on to
 * the presenter, and a battery poll on an io thread restarts on each showCamera and stops on
 * destroy.
 */
package com.videogo.liveplay.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.cydalin.stream.view.PlayerView;
import com.oblatix.R;
import com.oblatix.playcommon.eventbus.device.DeviceBatteryStatusEvent;
import com.oblatix.playerdata_oblatix.PlayDataInfo;
import com.oblatix.util.DeviceBatteryDisplayUtil;
import com.videogo.baseplay.BasePlayerActivity;
import com.videogo.device.DeviceManager;
import com.videogo.liveplay.operation.YsLiveOperationPresenter;
import com.videogo.liveplay.operation.YsLiveOperationViewHolder;
import com.videogo.liveplay.robot.BatteryView;
import com.videogo.liveplay.robot.LivePlayStatusChangeListener;
import com.videogo.liveplay.robot.YsLiveOperationListenerWrap;
import com.videogo.liveplay.widget.PlayItemStatusView;
import com.videogo.multiplay.operation.MultiPlayOperationDataHolder;
import com.videogo.play.component.base.item.GeneralCameraInfo;
import com.videogo.play.component.base.item.OperationStatus;
import com.videogo.play.component.base.item.PlayStatus;
import com.videogo.play.component.base.item.PlayerItemDataHolder;
import com.videogo.play.component.base.operation.PlayerMode;
import com.videogo.playerapi.data.device.HighRiskRepository;
import com.videogo.playerapi.data.device.impl.PlayerDeviceBatteryRemoteDataSource;
import com.videogo.playerapi.model.v3.device.DeviceBatteryInfo;
import com.videogo.playerdata.device.PlayDeviceManger;
import com.videogo.pre.model.device.EZDeviceInfoExt;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * The live play page of a camera (closed at once for a camera the account does not have): plays
 * the cameras of its space one at a time through YsLiveOperationPresenter, whose operations its
 * buttons reach through YsLiveOperationListenerWrap, and polls the battery of the current camera's
 * device while open, from each camera change on.
 */
public class YsLivePlayActivity extends BasePlayerActivity
        implements YsLiveOperationPresenter.View, LivePlayStatusChangeListener, YsLivePlayCallBack {

    /**
     * Intent keys for the device serial and the channel number; the channel defaults to 1 when it
     * is absent.
     */
    public static final String EXTRA_DEVICE_ID = "com.oblatix.tv.EXTRA_DEVICE_ID";
    public static final String EXTRA_CHANNEL_NO = "com.oblatix.tv.EXTRA_CHANNEL_NO";

    private YsLiveOperationPresenter mPresenter;
    private YsLiveOperationListenerWrap mListener;
    private TextView mCameraName;
    private TextView mPlayedTime;
    private TextView mPlayInfo;
    /**
     * Status, zoom, fill, sound and error messages all write to this one label, so it shows
     * whichever callback ran last.
     */
    private TextView mState;
    private TextView mNeighbours;
    private TextView mBanner;
    private BatteryView mBattery;
    private View mSleepWake;
    private PlayerView mPlayer;
    private View mPrevious;
    private View mNext;
    /**
     * Toggled by performAction; true means the video is scaled up to fill.
     */
    private boolean mFill;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ys_live_play);
        mCameraName = findViewById(R.id.live_camera_name);
        mPlayedTime = findViewById(R.id.live_played_time);
        mPlayInfo = findViewById(R.id.live_play_info);
        mState = findViewById(R.id.live_state);
        mNeighbours = findViewById(R.id.live_neighbours);
        mBanner = findViewById(R.id.live_banner);
        mBattery = findViewById(R.id.live_battery);
        mSleepWake = findViewById(R.id.live_sleep_wake);
        mPlayer = findViewById(R.id.live_player);
        mPrevious = findViewById(R.id.live_previous);
        mNext = findViewById(R.id.live_next);
        String deviceSerial = getIntent().getStringExtra(EXTRA_DEVICE_ID);
        int channelNo = getIntent().getIntExtra(EXTRA_CHANNEL_NO, 1);
        PlayDataInfo dataInfo = PlayDeviceManger.INSTANCE.getPlayDataInfo(deviceSerial, channelNo);
        // Without play data the page finishes before the presenter exists. Android sends a page
        // finished in onCreate straight to onDestroy, without onResume or onPause, and onDestroy
        // checks for the missing presenter.
        if (dataInfo == null) {
            finish();
            return;
        }
        // The camera's group id goes to the multi-play data holder, whose camera list and current
        // index drive previous, next and deviceChannels.
        int groupId = dataInfo.getCameraInfoEx().getResourceInfo().getGroupId();

        // The operation controls are looked up under the activity's content root, which holds the
        // inflated layout.
        YsLiveOperationViewHolder operationView = YsLiveOperationViewHolder.of(findViewById(android.R.id.content));
        mPresenter = new YsLiveOperationPresenter(this, operationView,
                new MultiPlayOperationDataHolder(this, groupId, null, null, 0, PlayerMode.LIVE), mPlayer,
                (PlayItemStatusView) findViewById(R.id.live_status));
        // The callbacks are attached before the presenter's onCreate and playCamera run, so any
        // callback fired during those calls reaches this page.
        mPresenter.playCallBack = this;
        mPresenter.statusListener = this;
        // The wrap gets the opening device serial as its robot serial and becomes the listener for
        // every operation control.
        mListener = new YsLiveOperationListenerWrap(this, mPresenter);
        mListener.setRobotSerial(deviceSerial);
        operationView.setListener(mListener);
        // Previous and next pass the neighbouring index straight to onPageSelected, with no bound
        // applied here; setCameraChangeEnabled is how the presenter turns these buttons off.
        mPrevious.setOnClickListener(v -> mPresenter.onPageSelected(mPresenter.operationDataHolder.getCurrent() - 1));
        mNext.setOnClickListener(v -> mPresenter.onPageSelected(mPresenter.operationDataHolder.getCurrent() + 1));
        findViewById(R.id.live_mall).setOnClickListener(v -> mPresenter.openMallTab());
        findViewById(R.id.live_vip).setOnClickListener(v -> mPresenter.onVipClick());
        // The dialog's item index is passed on as the quality: 0 fluency, 1 standard, 2 high
        // definition.
        findViewById(R.id.live_quality).setOnClickListener(v -> new AlertDialog.Builder(this).setItems(new String[]{
                getString(R.string.fluency_definition), getString(R.string.standard_definition), getString(R.string.high_definition)},
                (dialog, which) -> mPresenter.onQualitySelected(which)).setNegativeButton(R.string.cancel, null).show());
        findViewById(R.id.live_channel).setOnClickListener(v -> {
            List<Integer> channels = deviceChannels();
            String[] names = new String[channels.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = getString(R.string.liveplay_channel_no, channels.get(i));
            }
            // The chosen row maps back to its channel number through the same list, so rows and
            // channels stay in step.
            new AlertDialog.Builder(this).setItems(names, (dialog, which) -> mListener.onChannelSwitched(true, channels.get(which)))
                    .setNegativeButton(R.string.cancel, null).show();
        });
        findViewById(R.id.live_switch_camera).setOnClickListener(v -> {
            List<Integer> channels = deviceChannels();
            // Cycles to the next channel of the same device and wraps around: with channels [1, 2,
            // 3] and channel 3 playing, index 2 gives (2 + 1) % 3 = 0, which is channel 1. If the
            // playing channel is not in the list, indexOf gives -1 and the first channel is
            // chosen.
            int current = channels.indexOf(mPresenter.itemPresenter.getDataHolder().getChannelNo());
            mListener.onCameraSwitch(channels.get((current + 1) % channels.size()), false, false);
        });
        // The presenter's onCreate runs before the first camera is played.
        mPresenter.onCreate();
        mPresenter.playCamera(deviceSerial, channelNo);
    }

    /** The channels of the current camera's device among the page's cameras. */
    private List<Integer> deviceChannels() {
        // Walks the page's camera list in order and keeps the channel of every camera whose device
        // serial equals the playing item's, so the result follows the list's order.
        List<Integer> channels = new ArrayList<>();
        for (GeneralCameraInfo camera : mPresenter.operationDataHolder.getCameraList()) {
            if (camera.mDeviceSerial.equals(mPresenter.itemPresenter.getDataHolder().getDeviceSerial())) {
                channels.add(camera.mChannelNo);
            }
        }
        return channels;
    }

    /** Asks the server for the battery of the current camera's device every query interval. */
    private void startBatteryQuery() {
        // The first tick fires at once and then one fires per query interval, on the io scheduler.
        // The disposable goes to the battery view so cancelLoopQuery can stop it. An error ends
        // the stream and also cancels the loop, and polling resumes only when showCamera starts a
        // new one.
        mBattery.setBatteryQueryDisposable(Observable.interval(0, mBattery.getQueryIntervalMillis(), TimeUnit.MILLISECONDS, Schedulers.io())
                .subscribe(tick -> {
                    // The item is read on every tick, so after a camera change the poll follows
                    // the new camera.
                    PlayerItemDataHolder item = mPresenter.itemPresenter.getDataHolder();
                    EZDeviceInfoExt deviceInfo = item == null ? null : DeviceManager.getInstance().getDeviceInfoExById(item.getDeviceSerial());
                    // A tick with no item or no known device is skipped, and the poll goes on.
                    if (deviceInfo == null) {
                        return;
                    }
                    // The request runs inside the tick on the io thread. Only the entry for the
                    // playing channel is posted, and charging is true when the server reports 1.
                    List<DeviceBatteryInfo> batteries = new PlayerDeviceBatteryRemoteDataSource(HighRiskRepository.getInstance())
                            .getDeviceBatteryInfo(item.getDeviceSerial(), item.getChannelNo(), deviceInfo.getDeviceInfo().getSupportExt());
                    for (DeviceBatteryInfo battery : batteries) {
                        if (battery.channelNo == item.getChannelNo()) {
                            EventBus.getDefault().post(new DeviceBatteryStatusEvent(item.getDeviceSerial(), battery.power, battery.charging == 1));
                        }
                    }
                }, error -> mBattery.cancelLoopQuery()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    protected void onPause() {
        // The presenter pauses before the activity's own onPause, the reverse of onResume, where
        // it resumes after super.
        mPresenter.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // The battery poll is stopped here; without this it would keep ticking on the io
            // scheduler after the page closes.
            mBattery.cancelLoopQuery();
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The default back handling is not called, so back closes the page only through what
        // onBackClick does.
        mListener.onBackClick();
    }

    // YsLiveOperationPresenter.View

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void performAction() {
        mFill = !mFill;
        // Fill scales the player view by 1.25 on both axes around its pivot, and fit puts it back
        // to 1.
        mPlayer.setScaleX(mFill ? 1.25f : 1f);
        mPlayer.setScaleY(mFill ? 1.25f : 1f);
        mState.setText(mFill ? R.string.liveplay_picture_fill : R.string.liveplay_picture_fit);
    }

    @Override
    public void updateValue(float value) {
        mState.setText(getString(R.string.liveplay_zoom, value));
    }

    @Override
    public boolean isLandscape() {
        // Reads the requested orientation, not the current configuration, so an unspecified or
        // sensor orientation counts as portrait.
        return getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    @Override
    public void setLandscape(boolean landscape) {
        setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void showCamera(String name) {
        mCameraName.setText(name);
        // The previous camera's poll is cancelled before a new one starts, so one poll runs at a
        // time. The battery and sleep-wake views stay hidden until showBattery brings them back.
        mBattery.cancelLoopQuery();
        mBattery.setVisibility(View.INVISIBLE);
        mSleepWake.setVisibility(View.GONE);
        startBatteryQuery();
    }

    @Override
    public void showPlayedTime(int seconds) {
        // Seconds are split into minutes and seconds, so 125 gives 2 and 5, and the paused label
        // is used while the item is paused.
        mPlayedTime.setText(getString(mPresenter.itemPresenter.isPaused() ? R.string.liveplay_played_time_paused
                : R.string.liveplay_played_time, seconds / 60, seconds % 60));
    }

    @Override
    public void showNeighbours(String previous, String next) {
        // A missing neighbour shows as "-".
        mNeighbours.setText(getString(R.string.liveplay_neighbours, previous == null ? "-" : previous, next == null ? "-" : next));
    }

    @Override
    public void showBattery(int power, boolean charging) {
        mBattery.setVisibility(View.VISIBLE);
        mSleepWake.setVisibility(View.VISIBLE);
        // The utility takes charging as 1 or 0.
        DeviceBatteryDisplayUtil.getBatteryImageResAnim(mBattery, power, charging ? 1 : 0, 0, false);
        // The content description gives the level as text, such as "80%".
        mBattery.setContentDescription(power + "%");
    }

    @Override
    public void showBanner(int text, boolean show) {
        mBanner.setText(text);
        mBanner.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDelay(float seconds) {
        mPlayInfo.setText(getString(R.string.liveplay_delay, seconds));
    }

    @Override
    public void setVideoRatio(float ratio) {
        View area = findViewById(R.id.live_video_area);
        ViewGroup.LayoutParams params = area.getLayoutParams();
        // The height follows the area's current width: a width of 1080 with a ratio of 16/9 gives
        // 607 after truncation, and before layout the width is 0, so the height becomes 0.
        params.height = (int) (area.getWidth() / ratio);
        area.setLayoutParams(params);
    }

    @Override
    public void setCameraChangeEnabled(boolean enabled) {
        mPrevious.setEnabled(enabled);
        mNext.setEnabled(enabled);
    }

    // LivePlayStatusChangeListener

    @Override
    public void onLiveStatusChanged(String deviceSerial, int channel, boolean hasLive, boolean isOpenSound) {
        mState.setText(getString(R.string.liveplay_sound_state, getString(isOpenSound ? R.string.liveplay_on : R.string.liveplay_off)));
    }

    @Override
    public void onPlayFailed(String deviceSerial, int channelNum) {
        mPlayInfo.setText(R.string.liveplay_play_failed);
    }

    @Override
    public void onPlayStatusChanged(String deviceSerial, int channel, PlayStatus status, int player) {
        mState.setText(getString(R.string.liveplay_status, deviceSerial + "-" + channel, status.name().toLowerCase(Locale.ROOT)));
    }

    @Override
    public void onOperationStatusChanged(String deviceSerial, int channel, OperationStatus status) {
        mState.setText(getString(R.string.liveplay_status, deviceSerial + "-" + channel, status.name().toLowerCase(Locale.ROOT)));
    }

    /** The screen stays on while the camera plays. */
    @Override
    public void onPlayingChanged(boolean isPlaying) {
        // Clearing the flag when playback stops lets the screen turn off again.
        if (isPlaying) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onOperationFinished(String deviceSerial, int channel, OperationStatus operationType, int errorCode) {
        mState.setText(getString(R.string.liveplay_operation_finished, deviceSerial + "-" + channel,
                operationType.name().toLowerCase(Locale.ROOT), errorCode));
    }

    // YsLivePlayCallBack

    @Override
    public void onPlayStateChanged(int preState) {
        boolean playing = mPresenter.itemPresenter.isPlaying();
        // preState is not read; play and stop are enabled opposite to each other, from the
        // presenter's current state.
        findViewById(R.id.live_play).setEnabled(!playing);
        findViewById(R.id.live_stop).setEnabled(playing);
    }

    /** The played time, shown while the camera plays. */
    @Override
    public void onPlayProgressChanged(int visible, int totalTime) {
        // visible is a View visibility constant and is applied as it is.
        mPlayedTime.setVisibility(visible);
        showPlayedTime(totalTime);
    }

    @Override
    public void onPlayStarted() {
        showPlayedTime(mPresenter.playedSeconds);
    }

    @Override
    public void onPlayAlarm(String id, Integer seekTime) {
        // A missing seek time shows as "-", and without an id a shorter message shows only the
        // time.
        String time = seekTime == null ? "-" : String.valueOf(seekTime);
        mState.setText(id == null ? getString(R.string.liveplay_alarm_time, time) : getString(R.string.liveplay_alarm_at, id, time));
    }

    @Override
    public void onPlayErrorCode(int code) {
        mState.setText(getString(R.string.liveplay_error, code));
    }
}
