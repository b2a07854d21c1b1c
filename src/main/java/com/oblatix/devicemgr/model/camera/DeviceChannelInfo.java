package com.oblatix.devicemgr.model.camera;

/**
 * The state of one channel of a device; signal status 2 means the channel has no signal.
 */
public class DeviceChannelInfo {

    private int signalStatus;
    private int globalStatus;
    private int powerStatus;

    public int getSignalStatus() {
        return signalStatus;
    }

    public int getPowerStatus() {
        return powerStatus;
    }

    public int getGlobalStatus() {
        return globalStatus;
    }
}
