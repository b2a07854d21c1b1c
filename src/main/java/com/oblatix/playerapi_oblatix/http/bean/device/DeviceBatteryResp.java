/*
 * Response bean adding the list of DeviceBatteryInfo that PlayDeviceApi.getDeviceBatteryInfo
 * answers with.
 */
package com.oblatix.playerapi_oblatix.http.bean.device;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.playerapi.model.v3.device.DeviceBatteryInfo;

import java.util.List;

/**
 * The batteries of a device's channels.
 */
public class DeviceBatteryResp extends BaseRespV3 {

    public List<DeviceBatteryInfo> batteryInfos;
}
