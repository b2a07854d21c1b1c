package com.oblatix.device.util;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.videogo.pre.model.v3.device.VoiceInfo;

import org.parceler.Parcels;

import java.util.List;

/**
 * Opens device screens that take more than a route's extras.
 */
public final class DeviceActivityUtils {

    public static final String NEW_REMIND_VOICE = "/device/NewRemindVoiceActivity";
    private static final int REQUEST_CUSTOM_VOICE = 4004;

    private DeviceActivityUtils() {
    }

    /**
     * Opens the custom voice picker for result 4004 with the device's voices, the voice picked so
     * far and the device's current one; a build without the picker opens nothing.
     */
    public static void gotoNewRemindVoiceActivity(Activity activity, String deviceSerial, int checkedVoiceId, int voiceIndex,
                                                  List<VoiceInfo> voiceInfos) {
        Intent intent = new Intent(NEW_REMIND_VOICE).setPackage(activity.getPackageName());
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            Log.w("DeviceActivityUtils", "no page registers " + NEW_REMIND_VOICE);
            return;
        }
        intent.putExtra("com.oblatix.tv.EXTRA_DEVICE_ID", deviceSerial)
                .putExtra("com.oblatix.tv.EXTRA_DEVICE_CHECKED_VOICE_ID", checkedVoiceId)
                .putExtra("com.oblatix.tv.EXTRA_DEVICE_VOICE_INDEX", voiceIndex)
                .putExtra("com.oblatix.tv.EXTRA_DEVICE_VOICES", Parcels.wrap(voiceInfos));
        activity.startActivityForResult(intent, REQUEST_CUSTOM_VOICE);
    }
}
