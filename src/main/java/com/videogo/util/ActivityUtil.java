package com.videogo.util;

import android.content.Context;
import android.content.Intent;

import com.videogo.main.MainTabActivity;

/**
 * Screens that any part of the app may return to.
 */
public final class ActivityUtil {

    private ActivityUtil() {
    }

    /** Goes back to the main screen, closing the screens above it. */
    public static void backToMain() {
        Context context = LocalInfo.getInstance().getContext();
        Intent intent = new Intent(context, MainTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
