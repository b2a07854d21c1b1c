package com.oblatix.home;

import com.oblatix.devicemgr.model.resource.ResourceInfo;
import com.oblatix.devicemgr.model.resource.ResourceInfoExt;
import com.oblatix.home.data.DeviceData;
import com.videogo.camera.CameraManager;
import com.videogo.device.DeviceManager;
import com.videogo.pre.model.device.EZDeviceInfoExt;
import com.oblatix.devicemgr.model.camera.CameraInfoExt;

/**
 * The rows of the device lists, from the local store.
 */
public final class DeviceListDataManager {

    private DeviceListDataManager() {
    }

    /** The row of the device's channel (or of the device, when it has no such channel); null without the device. */
    public static DeviceData getDeviceData(String deviceSerial, int channelNo) {
        EZDeviceInfoExt deviceInfo = DeviceManager.getInstance().getDeviceInfoExById(deviceSerial);
        if (deviceInfo == null) {
            return null;
        }
        CameraInfoExt camera = CameraManager.getInstance().getCameraInfo(deviceSerial, channelNo);
        ResourceInfo resourceInfo = camera != null ? camera.getResourceInfo() : deviceInfo.getResourceInfo();
        return resourceInfo == null ? null : new DeviceData(deviceInfo, new ResourceInfoExt(resourceInfo));
    }
}
