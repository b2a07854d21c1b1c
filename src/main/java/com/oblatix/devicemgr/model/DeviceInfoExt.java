package com.oblatix.devicemgr.model;

import com.videogo.device.DeviceAbility;
import com.videogo.device.DeviceModel;
import com.videogo.device.LanDeviceInfo;

/**
 * Extra data of a device that the local store does not keep: its product and model, and the
 * password typed for an upgrade with the upgrade's error code.
 */
public class DeviceInfoExt {

    private final String productId;
    private final DeviceModel enumModel;
    private String upgradeInputPwd;
    private String password;
    private int upgradeErrorCode;
    private boolean supportV17;
    private boolean decryptPassword;
    private LanDeviceInfo landevice;
    private DeviceAbility deviceAbility;

    public DeviceInfoExt(String productId) {
        this.productId = productId;
        this.enumModel = DeviceModel.ofProduct(productId);
    }

    public String getProductId() {
        return productId;
    }

    public DeviceModel getEnumModel() {
        return enumModel;
    }

    public String getUpgradeInputPwd() {
        return upgradeInputPwd;
    }

    public void setUpgradeInputPwd(String upgradeInputPwd) {
        this.upgradeInputPwd = upgradeInputPwd;
    }

    /** Whether the device takes the newer encrypted protocol, under which talk needs the video password. */
    public boolean isSupportV17() {
        return supportV17;
    }

    public void setSupportV17(boolean supportV17) {
        this.supportV17 = supportV17;
    }

    /** A battery device sleeps between streams; none of the account's devices is one. */
    public boolean isBatteryDevice() {
        return false;
    }

    /** Whether the password was obtained through the SMS decrypt flow. */
    public boolean isDecryptPassword() {
        return decryptPassword;
    }

    public void setDecryptPassword(boolean decryptPassword) {
        this.decryptPassword = decryptPassword;
    }

    /** The device as the LAN login found it; null for a device of the account. */
    public LanDeviceInfo getLandevice() {
        return landevice;
    }

    public void setLandevice(LanDeviceInfo landevice) {
        this.landevice = landevice;
    }

    public DeviceAbility getDeviceAbility() {
        return deviceAbility;
    }

    public void setDeviceAbility(DeviceAbility deviceAbility) {
        this.deviceAbility = deviceAbility;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getUpgradeErrorCode() {
        return upgradeErrorCode;
    }

    public void setUpgradeErrorCode(int upgradeErrorCode) {
        this.upgradeErrorCode = upgradeErrorCode;
    }
}
