/*
 * Carries the values the about-device screen displays, as plain fields with getters and setters.
 * The @Parcel annotation lets Parceler wrap the object so it can travel in an Intent or Bundle.
 * The fields are package-private rather than private, which lets Parceler's generated code read
 * and write them directly instead of through reflection. With no initial values, each string
 * starts null and each flag starts false. The two show flags are stored apart from the values they
 * name, so setting the IP or the old trade name leaves its flag unchanged.
 */
package com.oblatix.devicemgt.aboutdevice;

import org.parceler.Parcel;

/**
 * What the about-device screen shows of a device.
 */
@Parcel
public class AboutDeviceInfo {

    String deviceMacAddress;
    String deviceIp;
    String deviceOldTradeName;
    /**
     * Starts false; setDeviceOldTradeName does not change it, so it must be set on its own.
     */
    boolean showDeviceOldTradeName;
    String deviceTradeName;
    String deviceVersion;
    String deviceId;
    String deviceName;
    /**
     * Starts false; setDeviceIp does not change it, so it must be set on its own.
     */
    boolean showDeviceIp;
    String fullModel;
    String fullSerial;

    public String getDeviceMacAddress() {
        return deviceMacAddress;
    }

    public void setDeviceMacAddress(String deviceMacAddress) {
        this.deviceMacAddress = deviceMacAddress;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    public String getDeviceOldTradeName() {
        return deviceOldTradeName;
    }

    public void setDeviceOldTradeName(String deviceOldTradeName) {
        this.deviceOldTradeName = deviceOldTradeName;
    }

    public boolean isShowDeviceOldTradeName() {
        return showDeviceOldTradeName;
    }

    public void setShowDeviceOldTradeName(boolean showDeviceOldTradeName) {
        this.showDeviceOldTradeName = showDeviceOldTradeName;
    }

    public String getDeviceTradeName() {
        return deviceTradeName;
    }

    public void setDeviceTradeName(String deviceTradeName) {
        this.deviceTradeName = deviceTradeName;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public boolean isShowDeviceIp() {
        return showDeviceIp;
    }

    public void setShowDeviceIp(boolean showDeviceIp) {
        this.showDeviceIp = showDeviceIp;
    }

    public String getFullModel() {
        return fullModel;
    }

    public void setFullModel(String fullModel) {
        this.fullModel = fullModel;
    }

    public String getFullSerial() {
        return fullSerial;
    }

    public void setFullSerial(String fullSerial) {
        this.fullSerial = fullSerial;
    }
}
