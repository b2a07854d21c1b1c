package com.videogo.util;

import android.content.Context;

/**
 * Screen helpers.
 */
public final class Utils {

    private Utils() {
    }

    /** dp to pixels. */
    public static int e(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
