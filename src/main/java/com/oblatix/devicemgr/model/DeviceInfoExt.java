package com.oblatix.devicemgr.model;

/**
 * Extra data of a device that the local store does not keep.
 */
public class DeviceInfoExt {
}
