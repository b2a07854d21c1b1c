package com.oblatix.share;

import android.content.Context;

import com.oblatix.xrouter.XRouter;
import com.videogo.xrouter.navigator.DeviceNavigator;

/**
 * Opens the settings of a device shared with the account.
 */
public final class EzDeviceShareUtils {

    private EzDeviceShareUtils() {
    }

    public static void startDeviceShareSetting(Context context, String deviceSerial, String localIndex) {
        XRouter.getRouter().create(DeviceNavigator.class).toSharedDeviceSettingActivity(deviceSerial, Integer.parseInt(localIndex));
    }
}
