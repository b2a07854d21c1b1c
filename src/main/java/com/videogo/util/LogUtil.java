package com.videogo.util;

import android.util.Log;

public class LogUtil {

    public static void b(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    /** Whether the app writes its debug logs. */
    public static boolean k() {
        return Log.isLoggable("Oblatix", Log.DEBUG);
    }

    public static void j(String tag, String msg) {
        Log.i(tag, msg);
    }
}
