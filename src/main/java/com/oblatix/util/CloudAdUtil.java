package com.oblatix.util;

import android.content.Context;

import com.videogo.util.LocalInfo;

/** Counts the taps on the cloud storage offer, by kind (1 is the live view's offer). */
public final class CloudAdUtil {

    private CloudAdUtil() {
    }

    public static void clickCloseButton(int kind) {
        android.content.SharedPreferences prefs = LocalInfo.getInstance().getContext()
                .getSharedPreferences("cloud_ad", Context.MODE_PRIVATE);
        prefs.edit().putInt("clicks_" + kind, prefs.getInt("clicks_" + kind, 0) + 1).apply();
    }
}
