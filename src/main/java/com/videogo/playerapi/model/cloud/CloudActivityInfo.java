/*
 * Holds one cloud-storage activity record per camera. Realm stores it, and Parceler's bean mode
 * passes it between Android components by going through these getters and setters.
 */
package com.videogo.playerapi.model.cloud;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
@RealmClass
public class CloudActivityInfo implements RealmModel{

    /**
     * Realm primary key, so stored records must have distinct cameraId values.
     */
    @PrimaryKey
    public String cameraId;//通道唯一标志
    public int openType;
    public int totalDay;
    public int activityType;
    public String deviceSerial;
    public int channelNo;

    /**
     * Realm also builds instances through a no-argument constructor, and the parcel wrapper calls
     * it before filling values through the setters.
     */
    public CloudActivityInfo() {
        // needed by Parcel
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public String getCameraId() {
        return cameraId;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public int getTotalDay() {
        return totalDay;
    }

    public void setTotalDay(int totalDay) {
        this.totalDay = totalDay;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }


}
