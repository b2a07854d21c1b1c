package com.videogo.camera;

import com.oblatix.devicemgr.model.camera.CameraInfo;
import com.oblatix.devicemgr.model.camera.CameraInfoExt;

/**
 * A camera as the player screens see it: its stored channel data and what they keep on it.
 */
public class EZCameraInfoExt extends CameraInfoExt {

    private final CameraInfo cameraInfo;

    public EZCameraInfoExt(CameraInfo cameraInfo) {
        super(cameraInfo.getResourceInfoExt().getResourceInfo());
        this.cameraInfo = cameraInfo;
    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }
}
