/*
 * A Realm-stored device record keyed by deviceSerial, holding the fields filled from the server's
 * device list, with a copy constructor that duplicates every field. Only some fields have a getter
 * or setter here; the others are reached only through Realm and the copy.
 */
package com.oblatix.devicemgr.model;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * A device of the account. supportExt holds its capabilities (see DeviceMapSupport); deleted marks
 * a device that the last refresh of the list did not bring back.
 */
@RealmClass
public class DeviceInfo implements RealmModel {

    /**
     * Matches the key DeviceEncryptDbComponent gives this table, so a second save with the same
     * serial replaces the stored row.
     */
    @PrimaryKey
    private String deviceSerial;
    private String name;
    private String deviceCategory;
    private String superDeviceSerial;
    private String supportExt;
    private int channelNumber;
    private boolean shared;
    private boolean deleted;
    private String deviceType;
    private String deviceSubCategory;
    private String version;
    private int status;

    /**
     * Realm requires model classes to have a public no-argument constructor.
     */
    public DeviceInfo() {
    }

    /**
     * Copies all twelve fields one by one, so a field added to the class must be added here too or
     * copies will lose its value.
     */
    public DeviceInfo(DeviceInfo from) {
        deviceSerial = from.deviceSerial;
        name = from.name;
        deviceCategory = from.deviceCategory;
        superDeviceSerial = from.superDeviceSerial;
        supportExt = from.supportExt;
        channelNumber = from.channelNumber;
        shared = from.shared;
        deleted = from.deleted;
        deviceType = from.deviceType;
        deviceSubCategory = from.deviceSubCategory;
        version = from.version;
        status = from.status;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getSupportExt() {
        return supportExt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceSubCategory() {
        return deviceSubCategory;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDeviceCategory() {
        return deviceCategory;
    }

    public int getChannelNumber() {
        return channelNumber;
    }

    public boolean isShared() {
        return shared;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}
