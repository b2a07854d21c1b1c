/*
 * Thin wrappers over Android's Log; the error forms log a null message as the text "null".
 */
package com.videogo.util;

import android.util.Log;

public class LogUtil {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    /** Whether the app writes its debug logs. */
    public static boolean isDebugEnabled() {
        // True only when the "Oblatix" tag is loggable at debug level, which a device-wide system
        // property controls.
        return Log.isLoggable("Oblatix", Log.DEBUG);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
