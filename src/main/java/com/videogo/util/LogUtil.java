package com.videogo.util;

import android.util.Log;

public class LogUtil {

    public static void b(String tag, String msg) {
        Log.d(tag, msg);
    }
}
