package com.videogo.util;

import android.util.Log;

/** The app's log. */
public class LogUtil {

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
