/*
 * Realm model of one camera channel's cloud-storage service, keyed by cameraId. @Parcel also lets
 * Parceler wrap it for passing between Android components. The fields are package-private and
 * reached only through realmGet$/realmSet$ pairs; there are no other getters. deviceSerial and
 * channelNo are stored beside cameraId, and nothing here ties them together.
 */
package com.videogo.playerapi.model.v3.device;

import org.parceler.Parcel;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * A camera channel's cloud-storage service: its status, the days it keeps and lasts, and the
 * promotion pictures and link shown with it.
 */
@Parcel
@RealmClass
public class DeviceCloudInfo implements RealmModel {
    String ext;
    String deviceSerial;
    String promotionLogo;
    int channelNo;
    int totalDays;
    /**
     * Primary key, so saving an info with a cameraId already stored updates that row. Whoever
     * writes it must keep it consistent with deviceSerial and channelNo.
     */
    @PrimaryKey
    String cameraId;
    String expiredLogo;
    String cloudClickUrl;
    String timerLogo;
    int status;
    int validDays;

    /**
     * Realm and Parceler both create instances through a no-argument constructor.
     */
    public DeviceCloudInfo() {
    }

    /**
     * Accessor pairs with no checks, so any status or day count is stored as given.
     */
    public String realmGet$ext() {
        return ext;
    }

    public void realmSet$ext(String value) {
        ext = value;
    }

    public String realmGet$deviceSerial() {
        return deviceSerial;
    }

    public void realmSet$deviceSerial(String value) {
        deviceSerial = value;
    }

    public String realmGet$promotionLogo() {
        return promotionLogo;
    }

    public void realmSet$promotionLogo(String value) {
        promotionLogo = value;
    }

    public int realmGet$channelNo() {
        return channelNo;
    }

    public void realmSet$channelNo(int value) {
        channelNo = value;
    }

    public int realmGet$totalDays() {
        return totalDays;
    }

    public void realmSet$totalDays(int value) {
        totalDays = value;
    }

    public String realmGet$cameraId() {
        return cameraId;
    }

    public void realmSet$cameraId(String value) {
        cameraId = value;
    }

    public String realmGet$expiredLogo() {
        return expiredLogo;
    }

    public void realmSet$expiredLogo(String value) {
        expiredLogo = value;
    }

    public String realmGet$cloudClickUrl() {
        return cloudClickUrl;
    }

    public void realmSet$cloudClickUrl(String value) {
        cloudClickUrl = value;
    }

    public String realmGet$timerLogo() {
        return timerLogo;
    }

    public void realmSet$timerLogo(String value) {
        timerLogo = value;
    }

    public int realmGet$status() {
        return status;
    }

    public void realmSet$status(int value) {
        status = value;
    }

    public int realmGet$validDays() {
        return validDays;
    }

    public void realmSet$validDays(int value) {
        validDays = value;
    }
}
