package com.oblatix.playerdata_oblatix;

import com.videogo.camera.EZCameraInfoExt;
import com.videogo.playerdata.IPlayDataInfo;
import com.videogo.pre.model.device.EZDeviceInfoExt;

/**
 * The camera a player plays: its device and channel, its video level and the device's password.
 */
public class PlayDataInfo implements IPlayDataInfo {

    private final EZDeviceInfoExt deviceInfoEx;
    private final EZCameraInfoExt cameraInfoEx;

    public PlayDataInfo(EZDeviceInfoExt deviceInfoEx, EZCameraInfoExt cameraInfoEx) {
        this.deviceInfoEx = deviceInfoEx;
        this.cameraInfoEx = cameraInfoEx;
    }

    public EZCameraInfoExt getCameraInfoEx() {
        return cameraInfoEx;
    }

    @Override
    public String getPlayDeviceSerial() {
        return cameraInfoEx.getDeviceSerial();
    }

    public int getChannelNo() {
        return cameraInfoEx.getChannelNo();
    }

    public int getVideoLevel() {
        return cameraInfoEx.getCameraInfo().getVideoLevel();
    }

    public String getPassword() {
        return deviceInfoEx == null ? null : deviceInfoEx.getDeviceInfoEx().getPassword();
    }
}
