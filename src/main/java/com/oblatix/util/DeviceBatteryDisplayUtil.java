package com.oblatix.util;

import android.widget.ImageView;

import com.oblatix.R;

/**
 * Shows a device's battery: charging, or its level (low up to 20 %); grey in list rows.
 */
public final class DeviceBatteryDisplayUtil {

    private DeviceBatteryDisplayUtil() {
    }

    public static void getBatteryImageResAnim(ImageView imageView, int powerRemaining, int powerStatus, int powerType, boolean gray) {
        if (powerStatus == 1) {
            imageView.setImageResource(R.drawable.battery_charging);
        } else if (powerRemaining <= 20) {
            imageView.setImageResource(R.drawable.battery_low);
        } else {
            imageView.setImageResource(R.drawable.battery_normal);
        }
        imageView.setImageAlpha(gray ? 160 : 255);
    }
}
