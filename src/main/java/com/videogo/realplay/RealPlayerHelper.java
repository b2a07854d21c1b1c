package com.videogo.realplay;

import android.os.Handler;

import com.oblatix.devicemgr.model.filter.DeviceSwitchType;
import com.oblatix.playerdata_oblatix.PlayDataInfo;
import com.videogo.devicemgt.DeviceInfoCtrl;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ptz.PtzControlManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The live view's device commands: PTZ moves, the video level, and the privacy (lens shield) and
 * sound localization switches. Results reach the given handler: 105 for the video level,
 * 128 / 129 for a switch (arg2 its tag, arg1 the error code).
 */
public class RealPlayerHelper {

    public static final int MSG_SET_VEDIOMODE_SUCCESS = 105;
    public static final int MSG_REMOTE_SET_SUCCESS = 128;
    public static final int MSG_REMOTE_SET_FAIL = 129;
    /** The switch tags: 7 privacy, 8 sound localization. */
    private static final int TAG_PRIVACY = 7;

    private static final RealPlayerHelper INSTANCE = new RealPlayerHelper();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public static RealPlayerHelper getInstance() {
        return INSTANCE;
    }

    /** A PTZ move of the manager's camera; nothing without a manager. */
    public void controlPtz(PtzControlManager manager, int command, int speed, boolean start, String sign) {
        if (manager != null) {
            manager.control(command, speed, start);
        }
    }

    /** Sets the camera's video level, which the next stream opens at. */
    public void setVideoLevel(PlayDataInfo dataInfo, Handler handler, int level) {
        worker.execute(() -> {
            dataInfo.getCameraInfoEx().getCameraInfo().setVideoLevel(level);
            handler.obtainMessage(MSG_SET_VEDIOMODE_SUCCESS).sendToTarget();
        });
    }

    /** Turns the switch of the tag (7 privacy, 8 sound localization) on (1) or off (0). */
    public void setSwitch(String deviceSerial, int channelNo, Handler handler, int value, int tag) {
        DeviceSwitchType type = tag == TAG_PRIVACY ? DeviceSwitchType.PRIVACY : DeviceSwitchType.SOUND_LOCALIZATION;
        worker.execute(() -> {
            try {
                DeviceInfoCtrl.getInstance().setSwitchStatus(deviceSerial, value, type, channelNo);
                handler.obtainMessage(MSG_REMOTE_SET_SUCCESS, 0, tag).sendToTarget();
            } catch (VideoGoNetSDKException e) {
                handler.obtainMessage(MSG_REMOTE_SET_FAIL, e.getErrorCode(), tag).sendToTarget();
            }
        });
    }
}
