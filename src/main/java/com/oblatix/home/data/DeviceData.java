package com.oblatix.home.data;

import com.oblatix.devicemgr.model.DeviceType;
import com.oblatix.devicemgr.model.ability.DeviceSupport;
import com.oblatix.devicemgr.model.filter.DeviceStatusInfo;
import com.oblatix.devicemgr.model.filter.DeviceSwitchType;
import com.oblatix.devicemgr.model.resource.ResourceInfoExt;
import com.videogo.pre.model.device.EZDeviceInfoExt;

/**
 * One row of a device list: the device, the resource the row shows, and the state flags the list
 * works out for it.
 */
public class DeviceData {

    public boolean mIsDeviceEncrypt;
    public boolean mIsInAbnormalState;
    public boolean mIsOnline;
    private final EZDeviceInfoExt deviceInfo;
    private final ResourceInfoExt resourceInfo;

    public DeviceData(EZDeviceInfoExt deviceInfo, ResourceInfoExt resourceInfo) {
        this.deviceInfo = deviceInfo;
        this.resourceInfo = resourceInfo;
    }

    public boolean getMIsDeviceEncrypt() {
        return mIsDeviceEncrypt;
    }

    public boolean getMIsInAbnormalState() {
        return mIsInAbnormalState;
    }

    public boolean getMIsOnline() {
        return mIsOnline;
    }

    public EZDeviceInfoExt getDeviceInfo() {
        return deviceInfo;
    }

    public ResourceInfoExt getResourceInfo() {
        return resourceInfo;
    }

    public boolean isOnline() {
        return deviceInfo.isOnline();
    }

    public boolean isShared() {
        return deviceInfo.isShared();
    }

    public DeviceType getDeviceType() {
        return DeviceType.ofCategory(deviceInfo.getDeviceInfo().getDeviceCategory());
    }

    /** A device that gives video: a camera or a doorbell. */
    public boolean isCamera() {
        return getDeviceType() == DeviceType.Cameras || getDeviceType() == DeviceType.Doorbells;
    }

    public boolean isDeviceCategoryOf(String category) {
        return category.equalsIgnoreCase(deviceInfo.getDeviceInfo().getDeviceCategory());
    }

    public String getDisplayName() {
        return resourceInfo.getResourceInfo().getResourceName();
    }

    public boolean getSwitchStatus(DeviceSwitchType type) {
        return deviceInfo.getSwitchStatus(type);
    }

    public DeviceSupport getDeviceSupport() {
        return deviceInfo.getDeviceSupport();
    }

    public DeviceStatusInfo getDeivceStatusInfo() {
        return deviceInfo.getStatusInfo();
    }
}
