package com.videogo.playerapi.model.record;

/**
 * A recording on a device's own storage ("yyyy-MM-dd HH:mm:ss") and its record type.
 */
public class DeviceRecord {

    public String startTime;
    public String stopTime;
    public int recType;
}
