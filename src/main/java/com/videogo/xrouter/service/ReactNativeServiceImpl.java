package com.videogo.xrouter.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * The app's ReactNativeService: starts the page registered for "/rn/" plus the page name, with the
 * device serial; the module's pages are not in this app, so a page no activity registers opens
 * nothing.
 */
public class ReactNativeServiceImpl implements ReactNativeService {

    private static final String TAG = "ReactNativeService";

    @Override
    public void startVoiceRemindPlan(Activity activity, String deviceSerial) {
        open(activity, "VoiceRemindPlan", deviceSerial);
    }

    @Override
    public void startLightingSetting(Context context, String deviceSerial, String deviceInfo, String userInfo) {
        open(context, "LightingSetting", deviceSerial);
    }

    @Override
    public void startOblatixSetting(Context context, String deviceSerial, String page) {
        open(context, page, deviceSerial);
    }

    private static void open(Context context, String page, String deviceSerial) {
        Intent intent = new Intent("/rn/" + page).setPackage(context.getPackageName())
                .putExtra("com.oblatix.tv.EXTRA_DEVICE_ID", deviceSerial);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            Log.w(TAG, "no page registers /rn/" + page);
        } else {
            context.startActivity(intent.addFlags(context instanceof Activity ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
