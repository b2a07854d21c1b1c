package com.oblatix.playcommon.eventbus.device;

/** A device's video password was entered. */
public class DeviceDecryptEvent {
    public final String deviceSerial;

    public DeviceDecryptEvent(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }
}
