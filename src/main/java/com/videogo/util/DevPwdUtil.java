package com.videogo.util;

import android.content.Context;

/**
 * Keeps the password typed for each device, by serial, in the app's private settings.
 */
public final class DevPwdUtil {

    private static final String PREFS = "device_passwords";

    private DevPwdUtil() {
    }

    public static void savePassword(Context context, String deviceSerial, String password, int supportChangeSafePasswd) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(deviceSerial, password)
                .putInt(deviceSerial + "_safe", supportChangeSafePasswd)
                .apply();
    }

    /** The password saved for the device, or null. */
    public static String getPassword(Context context, String deviceSerial) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(deviceSerial, null);
    }
}
