package com.oblatix.devicemgt.storage;

import android.app.Activity;

import com.oblatix.xrouter.XRouter;
import com.videogo.camera.EZCameraInfoExt;
import com.videogo.pre.model.device.EZDeviceInfoExt;
import com.videogo.xrouter.navigator.DeviceNavigator;

/** Opens the cloud storage service page of a camera. */
public final class CloudStateHelperUtls {

    /** The page is opened from the live view. */
    private static final int FROM_REALPLAY = 1;

    private CloudStateHelperUtls() {
    }

    public static void openCloudPage(EZDeviceInfoExt deviceInfoEx, EZCameraInfoExt cameraInfoEx, Activity activity) {
        XRouter.getRouter().create(DeviceNavigator.class).toCloudManageActivity(deviceInfoEx.getDeviceSerial(),
                cameraInfoEx == null ? 1 : cameraInfoEx.getChannelNo(), FROM_REALPLAY);
    }
}
