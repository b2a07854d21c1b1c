package com.oblatix.devicemgr.model.camera;

import com.oblatix.devicemgr.model.resource.ResourceInfo;
import com.oblatix.devicemgr.model.resource.ResourceInfoExt;

/**
 * A video channel of a device.
 */
public class CameraInfo {

    private final ResourceInfoExt resourceInfoExt;
    private int videoLevel = 1;

    public CameraInfo(ResourceInfo resourceInfo) {
        this(new ResourceInfoExt(resourceInfo));
    }

    public CameraInfo(ResourceInfoExt resourceInfoExt) {
        this.resourceInfoExt = resourceInfoExt;
    }

    public ResourceInfoExt getResourceInfoExt() {
        return resourceInfoExt;
    }

    public DeviceChannelInfo getDeviceChannelInfo() {
        return resourceInfoExt.getDeviceChannalInfo();
    }

    public int getVideoLevel() {
        return videoLevel;
    }

    public void setVideoLevel(int videoLevel) {
        this.videoLevel = videoLevel;
    }
}
