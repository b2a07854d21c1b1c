package com.oblatix.home.data;

import com.oblatix.devicemgr.model.filter.DeviceSwitchType;

/**
 * The state flags a device row shows.
 */
public final class HomeDataUtils {

    private HomeDataUtils() {
    }

    /** The device encrypts its video and the app has no password for it. */
    public static boolean isDeviceEncrypt(DeviceData data) {
        return data.getDeivceStatusInfo().isEncrypt();
    }

    /** Online, but asleep, in privacy mode or encrypted: no video to show. */
    public static boolean isInAbnormalState(DeviceData data) {
        return data.isOnline() && (data.getSwitchStatus(DeviceSwitchType.SLEEP)
                || data.getDeviceSupport().getSupportPtzPrivacy() == 1 && data.getSwitchStatus(DeviceSwitchType.PRIVACY)
                || isDeviceEncrypt(data));
    }

    /** The device can be armed and disarmed. */
    public static boolean needShowDetectiveButton(DeviceData data) {
        return data.getDeviceSupport().getSupportDefence() == 1;
    }
}
