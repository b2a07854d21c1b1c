/*
 * Static wrappers that pass tag and message straight to android.util.Log.
 */
package com.videogo.playerbus.log;

import android.util.Log;

public class LogUtil {

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
