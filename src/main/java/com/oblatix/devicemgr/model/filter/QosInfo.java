/*
 * Realm row with the chosen video level of one camera. The serial and channel are stored but have
 * no accessors here. The copy constructor copies all four fields into a new object.
 */
package com.oblatix.devicemgr.model.filter;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * The stream quality of one camera (serial and channel), as the device list's QOS section gives it.
 */
@RealmClass
public class QosInfo implements RealmModel {

    /**
     * Primary key, so the store holds at most one row per camera id.
     */
    @PrimaryKey
    private String cameraId;
    private String deviceSerial;
    private int channelNo;
    private int videoLevel;

    public QosInfo() {
    }

    public QosInfo(QosInfo from) {
        cameraId = from.cameraId;
        deviceSerial = from.deviceSerial;
        channelNo = from.channelNo;
        videoLevel = from.videoLevel;
    }

    public String getCameraId() {
        return cameraId;
    }

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    public int getVideoLevel() {
        return videoLevel;
    }

    public void setVideoLevel(int videoLevel) {
        this.videoLevel = videoLevel;
    }
}
