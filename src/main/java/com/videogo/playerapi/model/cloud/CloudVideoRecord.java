package com.videogo.playerapi.model.cloud;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * Where the phone's copy of one day's cloud videos of a channel stands: the latest start time it
 * holds and the hash of the server's delete list it has applied.
 */
@RealmClass
public class CloudVideoRecord implements RealmModel {

    @PrimaryKey
    private String id;
    private String deviceSerial;
    private int channelNo;
    private String date;
    private String maxCreateTime;
    private String delListHash;

    public CloudVideoRecord() {
    }

    public CloudVideoRecord(String deviceSerial, int channelNo, String date) {
        this.id = deviceSerial + "_" + channelNo + "_" + date;
        this.deviceSerial = deviceSerial;
        this.channelNo = channelNo;
        this.date = date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public String getDate() {
        return date;
    }

    public String getMaxCreateTime() {
        return maxCreateTime;
    }

    public void setMaxCreateTime(String maxCreateTime) {
        this.maxCreateTime = maxCreateTime;
    }

    public String getDelListHash() {
        return delListHash;
    }

    public void setDelListHash(String delListHash) {
        this.delListHash = delListHash;
    }
}
