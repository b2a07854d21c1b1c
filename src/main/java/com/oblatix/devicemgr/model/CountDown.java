package com.oblatix.devicemgr.model;

/**
 * A device's running countdown timer, in seconds.
 */
public class CountDown {

    public String deviceSerial;
    public int countDown;
}
