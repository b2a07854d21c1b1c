package com.videogo.camera;

import com.oblatix.devicemgr.data.datasource.DeviceResourceInfoRepository;
import com.oblatix.devicemgr.model.camera.CameraInfoExt;
import com.oblatix.devicemgr.model.resource.ResourceInfo;

/**
 * The account's cameras, as the local store holds them.
 */
public class CameraManager {

    private static final CameraManager INSTANCE = new CameraManager();

    public static CameraManager getInstance() {
        return INSTANCE;
    }

    /** The camera on this channel of the device, null when there is none. */
    public CameraInfoExt getCameraInfo(String deviceSerial, int channelNo) {
        for (ResourceInfo resource : DeviceResourceInfoRepository.getAllResourceInfos().local()) {
            if (resource.getDeviceSerial().equals(deviceSerial) && String.valueOf(channelNo).equals(resource.getLocalIndex())) {
                return new CameraInfoExt(resource);
            }
        }
        return null;
    }
}
