package com.videogo.device;

import com.neutral.netsdk.NET_DVR_DEVICEINFO_V30;

/**
 * A device found on the LAN: what the search gave (serial, MAC, address, description, firmware)
 * and, once logged in, its login's user id and channel counts.
 */
public class LanDeviceInfo {

    private final String szSerialNO;
    private final String szMAC;
    private final String szDevDesc;
    private final String szDeviceSoftwareVersion;
    private final boolean oblatixDevice;
    private int userId = -1;
    private int byChanNum;
    private int byIPChanNum;

    public LanDeviceInfo(String serial, String mac, String description, String softwareVersion, boolean oblatixDevice) {
        this.szSerialNO = serial;
        this.szMAC = mac;
        this.szDevDesc = description;
        this.szDeviceSoftwareVersion = softwareVersion;
        this.oblatixDevice = oblatixDevice;
    }

    public String getSzSerialNO() {
        return szSerialNO;
    }

    public String getSzMAC() {
        return szMAC;
    }

    public String getSzDevDesc() {
        return szDevDesc;
    }

    public String getSzDeviceSoftwareVersion() {
        return szDeviceSoftwareVersion;
    }

    /** Whether the device is of this app's own brand, whose abilities it reports itself. */
    public boolean isOblatixDevice() {
        return oblatixDevice;
    }

    public int getByChanNum() {
        return byChanNum;
    }

    public int getByIPChanNum() {
        return byIPChanNum;
    }

    public void updateLoginData(NET_DVR_DEVICEINFO_V30 deviceInfo, int userId) {
        this.userId = userId;
        this.byChanNum = deviceInfo.byChanNum;
        this.byIPChanNum = deviceInfo.byIPChanNum;
    }
}
