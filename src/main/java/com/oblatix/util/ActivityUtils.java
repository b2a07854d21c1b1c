package com.oblatix.util;

import android.app.Activity;
import android.widget.Toast;

import com.oblatix.R;
import com.videogo.util.ActivityUtil;

/**
 * What a screen does on errors that concern the whole app.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** The account's session is no longer valid: says so and goes back to the main screen. */
    public static void handleSessionException(Activity activity) {
        Toast.makeText(activity, R.string.session_invalid, Toast.LENGTH_LONG).show();
        ActivityUtil.backToMain();
    }

    /** The device reported a hardware fault: shows the message, or the general one. */
    public static void handleHardwareError(Activity activity, String message) {
        Toast.makeText(activity, message != null ? message : activity.getString(R.string.hardware_error), Toast.LENGTH_LONG).show();
    }
}
