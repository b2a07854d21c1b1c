package com.videogo.device;

/** What a LAN device reported it has; nothing until its abilities are read. */
public class DeviceAbility {

    private int ptzSupport;
    private int hardDiskNum;
    private int sdNum;

    public int getPtzSupport() {
        return ptzSupport;
    }

    public int getHardDiskNum() {
        return hardDiskNum;
    }

    public int getSDNum() {
        return sdNum;
    }
}
