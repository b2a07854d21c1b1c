package com.oblatix.device.util;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.videogo.pre.model.device.EZDeviceInfoExt;

public class DeviceSetUtils {

    /** Opens the phone's Wi-Fi settings, where the device's network is set up. */
    public static void wifiConfig(Activity activity, EZDeviceInfoExt deviceInfo) {
        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
