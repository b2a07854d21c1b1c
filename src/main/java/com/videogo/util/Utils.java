package com.videogo.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.widget.Toast;

/**
 * Screen and message helpers.
 */
public final class Utils {

    private Utils() {
    }

    /** dp to pixels. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Shows a short message. */
    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /** Shows a short message with the error code after it, e.g. "Failed (380121)". */
    public static void showToast(Context context, int resId, int errorCode) {
        Toast.makeText(context, context.getString(resId) + " (" + errorCode + ")", Toast.LENGTH_SHORT).show();
    }

    /** The app's own message for an error code (string "error_code_<code>"), 0 when it has none. */
    public static int errorMessageId(int errorCode) {
        Context context = LocalInfo.getInstance().getContext();
        return context.getResources().getIdentifier("error_code_" + errorCode, "string", context.getPackageName());
    }

    /** Shows the server's message, or the given one when the server gave none, with the code when asked. */
    public static void showServerMessage(Context context, String message, int errorCode, int defaultResId, boolean showCode) {
        String text = message == null || message.isEmpty() ? context.getString(defaultResId) : message;
        Toast.makeText(context, showCode ? text + " (" + errorCode + ")" : text, Toast.LENGTH_SHORT).show();
    }

    /** Adds a saved file to the media store, so galleries find it. */
    public static void addToMediaStore(Context context, String path, String mimeType) {
        MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{mimeType}, null);
    }
}
