/*
 * onCreate finds the device through the LAN manager or DeviceManager and registers its camera list
 * as the play list. It builds a RealPlayerControl for each of the first MAX_WINDOWS cameras and
 * adds each screen to the frame layout. It then selects the window of the requested channel and
 * starts only that one. selectWindow and updateWindow keep mSelected, the frame layout's selected
 * index and RealplayerOpControl's control together. changWindow starts or stops the other windows
 * as the mode changes. onDestroy stops every window and the op control's timers.
 */
package com.oblatix.realplay;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.oblatix.R;
import com.oblatix.lanplayback.HistoryManager;
import com.oblatix.widget.realplay.OblatixFrameLayout;
import com.videogo.camera.EZCameraInfoExt;
import com.videogo.device.DeviceManager;
import com.videogo.device.LanDeviceManage;
import com.videogo.main.RootActivity;
import com.videogo.pre.model.device.EZDeviceInfoExt;
import com.videogo.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The live view of a device's cameras (EXTRA_DEVICE_ID, the camera EXTRA_CHANNEL_NO first): one
 * window per camera, up to four, shown one at a time or in a grid, with the operation bars of
 * RealplayerOpControl for the selected window and the history panel below. EXTRA_FLAG true plays
 * a device found by the LAN login.
 */
public class MultiRealPlayActivity extends RootActivity {

    public static final String EXTRA_DEVICE_ID = "com.oblatix.tv.EXTRA_DEVICE_ID";
    /**
     * Read through extra(), so the channel may arrive as an int or a String.
     */
    public static final String EXTRA_CHANNEL_NO = "com.oblatix.tv.EXTRA_CHANNEL_NO";
    public static final String EXTRA_FLAG = "com.oblatix.tv.EXTRA_FLAG";
    /**
     * A device with six cameras still gets windows for the first four only, though all six go into
     * the play list.
     */
    private static final int MAX_WINDOWS = 4;

    /** The screen's orientation: 1 portrait, 2 landscape. */
    public int mOrientation = 1;
    private final List<RealPlayerControl> mRealPlayControlList = new ArrayList<>();
    private RealplayerOpControl mOpControl;
    private HistoryManager mHistoryManager;
    private OblatixFrameLayout mFrameLayout;
    /**
     * Null until selectWindow runs, and it stays null when the device has no cameras.
     */
    private RealPlayerControl mSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_realplay);
        String serial = getIntent().getStringExtra(EXTRA_DEVICE_ID);
        // A missing channel means 1; a non-numeric value makes parseInt throw.
        int channelNo = Integer.parseInt(extra(EXTRA_CHANNEL_NO, "1"));
        // Only the text true, in any case, means LAN; anything else gives false.
        boolean isLan = Boolean.parseBoolean(extra(EXTRA_FLAG, "false"));
        EZDeviceInfoExt device = isLan ? LanDeviceManage.getInstance().getLanDevice(serial)
                : DeviceManager.getInstance().getDeviceInfoExById(serial);
        // A null device gives an empty list, which leads to the toast below.
        List<EZCameraInfoExt> cameras = device == null ? new ArrayList<>() : isLan ? LanDeviceManage.getInstance().getLanCameras(serial)
                : DeviceManager.getInstance().getCameraListByDeviceSerial(serial, device.isOnline());
        DeviceManager.getInstance().setPlayCameraList(cameras);
        mFrameLayout = findViewById(R.id.frame_layout);
        for (int i = 0; i < cameras.size() && i < MAX_WINDOWS; i++) {
            EZCameraInfoExt camera = cameras.get(i);
            RealPlayerControl control = new RealPlayerControl(this, i);
            // On LAN the window gets the LAN manager's own record for that channel instead of the
            // list entry.
            control.setCameraInfo(isLan ? LanDeviceManage.getInstance().getLanCamera(serial, camera.getChannelNo()) : camera, device);
            control.getmScreenFrameLayout().setOnClickListener(v -> selectWindow(control));
            mRealPlayControlList.add(control);
            mFrameLayout.addView(control.getmScreenFrameLayout());
        }
        mHistoryManager = new HistoryManager(this);
        mOpControl = new RealplayerOpControl(this, mFrameLayout, mHistoryManager, false, isLan);
        // These listeners are set before the empty check, so the back button works even with no
        // cameras.
        findViewById(R.id.realplay_title_back).setOnClickListener(v -> finish());
        findViewById(R.id.multi_btn).setOnClickListener(v -> changWindow());
        findViewById(R.id.realplay_playback_ly).setOnClickListener(v -> {
            mHistoryManager.openPlayBack(mSelected);
            mOpControl.openHistory(true, false);
        });
        if (mRealPlayControlList.isEmpty()) {
            Utils.showToast(this, R.string.realplay_fail_device_not_exist);
            return;
        }
        ((TextView) findViewById(R.id.realplay_title_text)).setText(isLan ? serial : device.getDeviceInfo().getName());
        RealPlayerControl first = mRealPlayControlList.get(0);
        // The last window whose channel matches wins, and with no match the first is used; for
        // channels 1, 2, 3 with 2 requested, the second window is chosen.
        for (RealPlayerControl control : mRealPlayControlList) {
            if (control.getmCameraInfoEx().getChannelNo() == channelNo) {
                first = control;
            }
        }
        selectWindow(first);
        mOpControl.setAllowGallery(true);
        // Only the chosen window starts; the others wait until changWindow opens the grid.
        first.startRealPlay(null);
    }

    /** An extra as text, whether it came as text or as a number or flag. */
    private String extra(String name, String defaultValue) {
        // Bundle.get returns the raw object, so an int 3 becomes the text 3 and a boolean true the
        // text true.
        Object value = getIntent().getExtras() == null ? null : getIntent().getExtras().get(name);
        return value == null ? defaultValue : String.valueOf(value);
    }

    private void selectWindow(RealPlayerControl control) {
        mSelected = control;
        mFrameLayout.setSelectedIndex(mRealPlayControlList.indexOf(control));
        mOpControl.setmRealPlayerControl(control);
    }

    public RealplayerOpControl getOpControl() {
        return mOpControl;
    }

    public HistoryManager getHistoryManager() {
        return mHistoryManager;
    }

    public List<RealPlayerControl> getmRealPlayControlList() {
        return mRealPlayControlList;
    }

    /** The gallery moved the selected window to another camera: the bars follow it. */
    public void dragClickEvent() {
        mOpControl.setmRealPlayerControl(mSelected);
    }

    public void changeOrientation() {
        // Requests the opposite of mOrientation, which onConfigurationChanged updates once the
        // turn arrives; the fixed request holds until enableSensorOrientation.
        setRequestedOrientation(mOrientation == 1 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Switches between the selected window alone and the grid of all windows, which then play too. */
    public void changWindow() {
        // multi is true when the layout is not yet in grid mode, so each call flips the mode.
        boolean multi = mFrameLayout.getDefaultMode() != OblatixFrameLayout.MODE_MULTI;
        mFrameLayout.setDefaultMode(multi ? OblatixFrameLayout.MODE_MULTI : OblatixFrameLayout.MODE_SINGLE);
        for (RealPlayerControl control : mRealPlayControlList) {
            if (control == mSelected) {
                continue;
            }
            // In the grid, windows that are already playing or are paused are left alone.
            if (multi && !control.isPause() && control.getmStatus() != RealPlayerControl.STATUS_PLAY) {
                control.startRealPlay(null);
            } else if (!multi) {
                control.stopRealPlay(1);
            }
        }
        updateWindow();
    }

    public void updateWindow() {
        mFrameLayout.setSelectedIndex(mRealPlayControlList.indexOf(mSelected));
    }

    public void realPlayOnStop() {
        for (RealPlayerControl control : mRealPlayControlList) {
            control.stopRealPlay();
        }
    }

    /** Stops the live windows for a playback to use the selected one. */
    public void stopAllRealplay() {
        for (RealPlayerControl control : mRealPlayControlList) {
            // Windows still in STATUS_INIT have never played and are skipped.
            if (control.getmStatus() != RealPlayerControl.STATUS_INIT) {
                control.stopRealPlay(1);
            }
        }
    }

    public void disableSensorOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    }

    public void enableSensorOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    public void screenFullDismiss() {
        mOpControl.screenFullDismiss();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape, including undefined, counts as portrait.
        boolean portrait = newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE;
        mOrientation = portrait ? 1 : 2;
        // Landscape hides the title, control, vertical operator and history bars, leaving the
        // frame layout.
        int bars = portrait ? View.VISIBLE : View.GONE;
        findViewById(R.id.multirealplay_title_layout).setVisibility(bars);
        findViewById(R.id.multi_play_control_layout).setVisibility(bars);
        findViewById(R.id.multirealplay_vertical_operator_layout).setVisibility(bars);
        findViewById(R.id.multi_realplay_history_layout).setVisibility(bars);
        // With no window selected, as after the empty-device return, the op control is not
        // touched.
        if (mSelected != null) {
            mOpControl.setAllowGallery(portrait);
            mOpControl.updatePtzStatus();
            mOpControl.updateGolbalLayout();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (RealPlayerControl control : mRealPlayControlList) {
            // Every window is stopped before the op control's timers and callbacks are cleared;
            // voice talk is stopped only if a window was ever selected.
            control.stopRealPlay(1);
        }
        mOpControl.stopTimer();
        mOpControl.stopScreenPopupTimer();
        mOpControl.removeCallbacks();
        if (mSelected != null) {
            mOpControl.stopVoiceTalk();
        }
    }
}
