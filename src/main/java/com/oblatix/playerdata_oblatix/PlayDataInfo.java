/*
 * Adapts a device record and one of its camera records to IPlayDataInfo. Serial, channel, video
 * level and visibility come from the camera record. Answers that need the device record return
 * null or false when it is absent. getCameraInfoList fans out to every camera that the repository
 * holds for the same serial, each wrapped with the same device record.
 */
package com.oblatix.playerdata_oblatix;

import com.oblatix.devicemgr.data.datasource.DeviceResourceInfoRepository;
import com.oblatix.devicemgr.model.camera.CameraInfo;
import com.videogo.camera.EZCameraInfoExt;
import com.videogo.playerdata.IPlayDataInfo;
import com.videogo.pre.model.device.EZDeviceInfoExt;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera a player plays: its device and channel, its video level and the device's password.
 */
public class PlayDataInfo implements IPlayDataInfo {

    private final EZDeviceInfoExt deviceInfoEx;
    /**
     * Read without a null check by the serial, channel, level and visibility getters.
     */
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

    // what the multi-camera grid reads of a camera

    @Override
    public int getPlayChannelNo() {
        return getChannelNo();
    }

    @Override
    public boolean isCameraShow() {
        return cameraInfoEx.getResourceInfo().getIsShow() != 0;
    }

    @Override
    public boolean supportPicInPic() {
        // Only exactly 1 means support; any other value gives false.
        return deviceInfoEx != null && deviceInfoEx.getDeviceSupport().getSupportPicInPic() == 1;
    }

    @Override
    public boolean isShare() {
        return deviceInfoEx != null && deviceInfoEx.isShared();
    }

    /** A shared device's recordings are its owner's. */
    @Override
    public boolean hasPlaybackPermission() {
        // With no device record isShare is false, so playback is allowed.
        return !isShare();
    }

    @Override
    public List<PlayDataInfo> getCameraInfoList() {
        List<PlayDataInfo> cameras = new ArrayList<>();
        // If the repository's local list holds the camera this instance wraps, that camera appears
        // in the result again as a new wrapper.
        for (CameraInfo camera : DeviceResourceInfoRepository.getCameraInfo(getPlayDeviceSerial()).local()) {
            cameras.add(new PlayDataInfo(deviceInfoEx, new EZCameraInfoExt(camera)));
        }
        return cameras;
    }
}
