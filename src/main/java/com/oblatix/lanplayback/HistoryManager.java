package com.oblatix.lanplayback;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.oblatix.R;
import com.oblatix.realplay.MultiRealPlayActivity;
import com.oblatix.realplay.RealPlayerControl;
import com.videogo.playerapi.PlayApiManager;
import com.videogo.playerapi.PlayerApiException;
import com.videogo.playerapi.model.record.DeviceRecord;
import com.videogo.playerapi.model.record.DeviceRecordsInfo;
import com.videogo.pre.model.device.EZDeviceInfoExt;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The live view's history panel: it holds the LAN playback fragment for the selected window's
 * camera and answers the fragment's day queries with the recordings kept on the device, searched
 * through the player API's record remote page by page.
 */
public class HistoryManager implements HistoryTimeRollerFragment.OnQueryDateClickListener {

    /** The device is offline, so its storage cannot be searched. */
    private static final int DEVICE_OFFLINE = 380121;
    /** The search failed for a reason of the app's own. */
    private static final int SEARCH_FAILED = -1;
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private final MultiRealPlayActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private HistoryTimeRollerFragment fragment;
    private RealPlayerControl control;

    public HistoryManager(MultiRealPlayActivity activity) {
        this.activity = activity;
    }

    /** Whether a playback runs (or is paused) in the live view. */
    public boolean isPlayBack() {
        return fragment != null && (fragment.mStatus == HistoryTimeRollerFragment.STATUS_START
                || fragment.mStatus == HistoryTimeRollerFragment.STATUS_PLAY || fragment.mStatus == HistoryTimeRollerFragment.STATUS_PAUSE);
    }

    /** Shows the camera of the window in the panel, at today's recordings. */
    public void setCameraInfoEx(RealPlayerControl control) {
        this.control = control;
        if (fragment == null) {
            fragment = new HistoryTimeRollerFragment();
            fragment.setOnQueryDateClickListener(this);
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.history_fragment_container, fragment).commitNow();
            fragment.setFullTimeBar(activity.findViewById(R.id.full_remoteplayback_file_time_bar), activity.findViewById(R.id.full_remoteplayback_timebar),
                    activity.findViewById(R.id.multirealplay_full_screen_main_layout), activity.findViewById(R.id.time_exception_layout),
                    activity.findViewById(R.id.exception_btn), activity.findViewById(R.id.time_fail_reason_tv),
                    activity.findViewById(R.id.simplify_time_screenshot_iv), activity.findViewById(R.id.simplify_time_video_iv),
                    activity.findViewById(R.id.history_record_iv), activity.findViewById(R.id.history_speed_btn),
                    activity.findViewById(R.id.full_remote_playback_speed_btn));
        }
        fragment.stopRemotePlayBack();
        fragment.setCameraInfoEx(control.getmCameraInfoEx(), control.getmDeviceInfoEx(), control);
        onQueryDateClickListener(new Date());
    }

    /** Opens the panel on the window's camera and plays its recordings back. */
    public void openPlayBack(RealPlayerControl control) {
        setCameraInfoEx(control);
        fragment.setPlayBack(true);
    }

    public void onPlayPauseBtnClick(boolean isPlay) {
        fragment.onPlayPauseBtnClick(isPlay);
    }

    @Override
    public void onQueryDateClickListener(Date date) {
        RemoteFileSearch search = fragment.getRemoteFileSearch();
        EZDeviceInfoExt device = control.getmDeviceInfoEx();
        String serial = control.getmCameraInfoEx().getDeviceSerial();
        int channelNo = control.getmCameraInfoEx().getChannelNo();
        if (device == null || !device.isOnline()) {
            fragment.queryLocalException(DEVICE_OFFLINE);
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String start = format.format(search.getStartCalendar().getTime());
        String end = format.format(search.getStopCalendar().getTime());
        WORKER.execute(() -> {
            List<RemoteFileInfo> files = new ArrayList<>();
            int errorCode = 0;
            try {
                String from = start;
                DeviceRecordsInfo page;
                do {
                    page = PlayApiManager.INSTANCE.getPlayApiInfo().getRecordRemote().searchDeviceRecords(serial, channelNo, from, end);
                    if (page == null) {
                        break;
                    }
                    for (DeviceRecord record : page.records) {
                        files.add(new RemoteFileInfo(calendar(format, record.startTime), calendar(format, record.stopTime)));
                        from = record.stopTime;
                    }
                } while (!page.isFinished && !page.records.isEmpty());
            } catch (PlayerApiException e) {
                errorCode = e.getErrorCode();
            } catch (Exception e) {
                errorCode = SEARCH_FAILED;
            }
            int result = errorCode;
            handler.post(() -> {
                if (search.isAbort() || fragment.getActivity() == null) {
                    return;
                }
                if (result == 0) {
                    fragment.finishLanFileSearch(files);
                } else {
                    fragment.queryLocalException(result);
                }
            });
        });
    }

    private static Calendar calendar(SimpleDateFormat format, String time) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(format.parse(time));
        return calendar;
    }

    @Override
    public void onHistoryTimePlayUpdateListener(String timeStamp) {
        ((TextView) activity.findViewById(R.id.current_time_tv)).setText(timeStamp);
    }

    /** A playback that stopped leaves the window stopped, as a paused one does. */
    @Override
    public void onHistoryTimePlayStatusChangeListener(int status) {
        if (status == HistoryTimeRollerFragment.STATUS_STOP && control != null) {
            control.handlePlayBackPaused();
        }
    }
}
