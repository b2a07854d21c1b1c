package com.videogo.playerapi.model.record;

import java.util.List;

/**
 * The recordings of one day (baseDay, "yyyy-MM-dd") that a device search found, with the caller's
 * key that tells which search they answer.
 */
public class DeviceRecordsV3Info {

    private boolean finished;
    private String baseDay;
    private long key;
    private List<DeviceRecordV3> records;

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public String getBaseDay() {
        return baseDay;
    }

    public void setBaseDay(String baseDay) {
        this.baseDay = baseDay;
    }

    public long getKey() {
        return key;
    }

    public void setKey(long key) {
        this.key = key;
    }

    public List<DeviceRecordV3> getRecords() {
        return records;
    }

    public void setRecords(List<DeviceRecordV3> records) {
        this.records = records;
    }
}
