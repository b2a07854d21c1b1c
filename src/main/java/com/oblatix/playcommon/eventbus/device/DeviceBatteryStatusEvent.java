/*
 * Immutable carrier of one device's battery report: its serial, its power value, and whether it is
 * charging.
 */
package com.oblatix.playcommon.eventbus.device;

/** A device reported its battery. */
public class DeviceBatteryStatusEvent {
    public final String deviceSerial;
    public final int power;
    public final boolean charging;

    public DeviceBatteryStatusEvent(String deviceSerial, int power, boolean charging) {
        this.deviceSerial = deviceSerial;
        this.power = power;
        this.charging = charging;
    }
}
