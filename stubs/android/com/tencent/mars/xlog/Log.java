/*
 * Stand-in for Tencent Mars xlog's Log (not served by any registry): hands each line on to
 * android.util.Log.
 */
package com.tencent.mars.xlog;

public final class Log {

    private Log() {
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, msg);
    }
}
