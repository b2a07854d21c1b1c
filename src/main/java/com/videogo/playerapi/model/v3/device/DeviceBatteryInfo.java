package com.videogo.playerapi.model.v3.device;

/**
 * The battery of a battery-powered camera channel: its charge in percent and whether it charges.
 */
public class DeviceBatteryInfo {

    public int channelNo;
    public int power;
    public int charging;
}
