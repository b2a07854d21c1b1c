/*
 * Opens two screens through the XRouter router. The add-share page goes through the route declared
 * on ShareNavigator here, and the shared device settings page goes through DeviceNavigator. Both
 * methods pass their arguments on as the screen's values and leave starting the screen to the
 * router.
 */
package com.oblatix.share;

import android.app.Activity;
import android.content.Context;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;

import com.oblatix.xrouter.XRouter;
import com.videogo.xrouter.navigator.DeviceNavigator;

/**
 * Opens the settings of a device shared with the account, and the page that shares a camera with
 * another account.
 */
public final class EzDeviceShareUtils {

    private EzDeviceShareUtils() {
    }

    interface ShareNavigator {
        @Route(path = "/share/AddNewShareActivity")
        void toAddNewShare(@Extra("com.oblatix.tv.EXTRA_DEVICE_ID") String deviceSerial,
                           @Extra("com.oblatix.tv.EXTRA_CHANNEL_NO") String channelNo);
    }

    public static void startAddNewShare(Activity activity, String deviceSerial, String channelNo) {
        XRouter.getRouter().create(ShareNavigator.class).toAddNewShare(deviceSerial, channelNo);
    }

    public static void startDeviceShareSetting(Context context, String deviceSerial, String localIndex) {
        // localIndex must be a decimal integer string, so "2" passes 2; Integer.parseInt throws
        // NumberFormatException on null or any other text.
        XRouter.getRouter().create(DeviceNavigator.class).toSharedDeviceSettingActivity(deviceSerial, Integer.parseInt(localIndex));
    }
}
