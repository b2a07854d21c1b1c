package com.oblatix.devicemgr.model.filter;

/**
 * A switch of a device, by the number the server knows it by.
 */
public enum DeviceSwitchType {
    PRIVACY(1), SLEEP(2), LIGHT_FLICKER(3), SOUND(4), SOUND_LOCALIZATION(5), ALARM_LIGHT(6);

    private final int type;

    DeviceSwitchType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
