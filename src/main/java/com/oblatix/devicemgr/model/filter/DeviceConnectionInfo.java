package com.oblatix.devicemgr.model.filter;

/** How a device connects: nothing is known of it yet for a device found on the LAN. */
public class DeviceConnectionInfo {
}
