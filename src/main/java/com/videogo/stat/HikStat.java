package com.videogo.stat;

import android.content.Context;

import com.videogo.util.LogUtil;

/**
 * Counts the app's user actions; this build keeps them in its log.
 */
public final class HikStat {

    private static final String TAG = "HikStat";

    private HikStat() {
    }

    /** Counts the action with this number. */
    public static void onAction(int actionId) {
        LogUtil.debug(TAG, "action " + actionId);
    }

    /** Counts an event of the kind, with its time and value. */
    public static void onEvent(int eventId, int type, long time, int value) {
        LogUtil.debug(TAG, "event " + eventId + " type " + type + " at " + time + " value " + value);
    }

    public static void onAction(Context context, HikAction action) {
        LogUtil.debug(TAG, "action " + action.name());
    }
}
