package com.oblatix.util;

import android.widget.ImageView;

import com.oblatix.R;

/**
 * Shows a device's battery: charging, or its level (low up to 20 %); grey in list rows.
 */
public final class DeviceBatteryDisplayUtil {

    private DeviceBatteryDisplayUtil() {
    }

    /** The battery icon of a channel's power status: charging (1) or its normal icon. */
    public static int getBatteryImageRes(int powerStatus) {
        return powerStatus == 1 ? R.drawable.battery_charging : R.drawable.battery_normal;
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
