package com.videogo.playerapi.model.record;

/**
 * A recording span on a device's own storage, in milliseconds, and its record type.
 */
public class DeviceRecordV3 {

    private long startTime;
    private long stopTime;
    private int recordType;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStopTime() {
        return stopTime;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }
}
