/*
 * Entry points that open React Native module pages for a device given by its serial; some also
 * take extra info strings or a page name.
 */
package com.videogo.xrouter.service;

import android.app.Activity;
import android.content.Context;

/**
 * Opens the pages of the React Native module.
 */
public interface ReactNativeService {

    void startVoiceRemindPlan(Activity activity, String deviceSerial);

    void startLightingSetting(Context context, String deviceSerial, String deviceInfo, String userInfo);

    void startOblatixSetting(Context context, String deviceSerial, String page);
}
