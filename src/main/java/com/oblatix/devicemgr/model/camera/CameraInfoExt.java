package com.oblatix.devicemgr.model.camera;

import com.oblatix.devicemgr.model.resource.ResourceInfo;

/**
 * A camera (one video channel of a device) with the extra data the local store does not keep.
 */
public class CameraInfoExt {

    private final ResourceInfo resourceInfo;

    public CameraInfoExt(ResourceInfo resourceInfo) {
        this.resourceInfo = resourceInfo;
    }

    public ResourceInfo getResourceInfo() {
        return resourceInfo;
    }

    public String getDeviceSerial() {
        return resourceInfo.getDeviceSerial();
    }

    public int getChannelNo() {
        return Integer.parseInt(resourceInfo.getLocalIndex());
    }
}
