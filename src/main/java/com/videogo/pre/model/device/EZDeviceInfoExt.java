package com.videogo.pre.model.device;

import com.oblatix.devicemgr.model.DeviceInfo;
import com.oblatix.devicemgr.model.DeviceInfoExt;
import com.oblatix.devicemgr.model.ability.DeviceMapSupport;
import com.oblatix.devicemgr.model.ability.DeviceSupport;
import com.oblatix.devicemgr.model.filter.DeviceConnectionInfo;
import com.oblatix.devicemgr.model.filter.DeviceStatusInfo;
import com.oblatix.devicemgr.model.filter.DeviceSwitchType;
import com.oblatix.devicemgr.model.filter.DeviceUpgradeInfo;
import com.oblatix.devicemgr.model.filter.FeatureInfo;
import com.oblatix.devicemgr.model.resource.ResourceInfo;
import com.oblatix.devicemgr.model.resource.ResourceInfoType;
import com.videogo.device.DeviceModel;

/**
 * A device of the account: the stored device, its first resource, its status, and the extra data
 * the screens set on it. The device list gives no wifi or feature data, so those stay null.
 */
public class EZDeviceInfoExt {

    private final DeviceInfo deviceInfo;
    private final ResourceInfo resourceInfo;
    private DeviceStatusInfo statusInfo;
    private final DeviceInfoExt deviceInfoEx;
    private final DeviceSupport deviceSupport;
    private DeviceConnectionInfo connectionInfo;
    private DeviceUpgradeInfo upgradeInfo;

    /** A device that is not in the account's list, such as one found on the LAN. */
    public EZDeviceInfoExt(DeviceInfo deviceInfo) {
        this(deviceInfo, null, new DeviceStatusInfo(deviceInfo.getDeviceSerial()), new DeviceInfoExt(null));
    }

    public EZDeviceInfoExt(DeviceInfo deviceInfo, ResourceInfo resourceInfo, DeviceStatusInfo statusInfo, DeviceInfoExt deviceInfoEx) {
        this.deviceInfo = deviceInfo;
        this.resourceInfo = resourceInfo;
        this.statusInfo = statusInfo;
        this.deviceInfoEx = deviceInfoEx;
        this.deviceSupport = new DeviceMapSupport(deviceInfo.getSupportExt());
        deviceInfoEx.setSupportV17(deviceSupport.getSupportEncrypt() == 1);
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public String getDeviceSerial() {
        return deviceInfo.getDeviceSerial();
    }

    public DeviceSupport getDeviceSupport() {
        return deviceSupport;
    }

    public DeviceStatusInfo getStatusInfo() {
        return statusInfo;
    }

    public void setStatusInfo(DeviceStatusInfo statusInfo) {
        this.statusInfo = statusInfo;
    }

    public void setConnectionInfo(DeviceConnectionInfo connectionInfo) {
        this.connectionInfo = connectionInfo;
    }

    public void setUpgradeInfo(DeviceUpgradeInfo upgradeInfo) {
        this.upgradeInfo = upgradeInfo;
    }

    public DeviceModel getDeviceModel() {
        return deviceInfoEx.getEnumModel();
    }

    /** A device the server marks as high risk plays no video; none of the account's devices is marked. */
    public boolean isHighRisk() {
        return false;
    }

    /** The cloud storage state of a channel: -1 while unknown, as no cloud service is read here. */
    public int getCloudServiceStatus(int channelNo) {
        return -1;
    }

    public DeviceInfoExt getDeviceInfoEx() {
        return deviceInfoEx;
    }

    public ResourceInfo getResourceInfo() {
        return resourceInfo;
    }

    public boolean isShared() {
        return deviceInfo.isShared();
    }

    public boolean isOnline() {
        return statusInfo.isOnline();
    }

    public boolean getSwitchStatus(DeviceSwitchType type) {
        return statusInfo.getSwitchStatus(type);
    }

    /** Sets the switch in the status and keeps the status locally. */
    public void setSwitchStatus(DeviceSwitchType type, boolean enable) {
        statusInfo.setSwitchStatus(type, enable);
        statusInfo.save();
    }

    public boolean isSubCategoryOf(String subCategory) {
        return subCategory.equalsIgnoreCase(deviceInfoEx.getProductId());
    }

    public boolean isDB2C() {
        return isSubCategoryOf("DB2C");
    }

    public boolean isResourceType(ResourceInfoType type) {
        return resourceInfo != null && resourceInfo.isResourceType(type);
    }

    public Object getWifiInfo() {
        return null;
    }

    public FeatureInfo getFeatureInfo() {
        return null;
    }
}
