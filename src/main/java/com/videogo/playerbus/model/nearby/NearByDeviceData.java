/*
 * Holds a device serial and a channel number, read through two getters.
 */
package com.videogo.playerbus.model.nearby;

/** A camera near the user. */
public class NearByDeviceData {

    private String deviceSerial;
    private int channelNo;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getChannelNo() {
        return channelNo;
    }
}
