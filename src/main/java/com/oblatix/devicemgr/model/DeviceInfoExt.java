package com.oblatix.devicemgr.model;

import com.videogo.device.DeviceModel;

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
