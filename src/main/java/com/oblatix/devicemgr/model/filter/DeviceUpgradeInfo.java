package com.oblatix.devicemgr.model.filter;

/** A device's firmware upgrade: nothing is known of it yet for a device found on the LAN. */
public class DeviceUpgradeInfo {
}
