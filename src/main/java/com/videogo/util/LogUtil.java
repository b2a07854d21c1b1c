package com.videogo.util;

import android.util.Log;

public class LogUtil {

    public static void b(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void j(String tag, String msg) {
        Log.i(tag, msg);
    }
}
