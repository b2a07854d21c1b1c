/*
 * Holds one camera's identity and answers questions about it by asking the device and play-data
 * managers. Play data and availability are looked up again on each call, while the privacy switch
 * is read once at construction and changes afterwards only through setSwitchOn. The operation list
 * starts empty and is replaced whole by setOperationInfos.
 */
package com.videogo.play.component.base.item;

import android.content.Context;

import com.oblatix.devicemgr.model.filter.DeviceSwitchType;
import com.videogo.device.DeviceManager;
import com.videogo.play.component.base.operation.PlayerMode;
import com.videogo.playerdata.IPlayDataInfo;
import com.videogo.playerdata.device.PlayDeviceManger;
import com.videogo.pre.model.device.EZDeviceInfoExt;

import java.util.ArrayList;
import java.util.List;

/** One camera's data for its player: its play data, its operations and its privacy switch. */
public class PlayerItemDataHolder {

    private final String deviceSerial;
    private final int channelNo;
    private List<OperationInfo> operationInfos = new ArrayList<>();
    private boolean switchOn;

    public PlayerItemDataHolder(Context context, String deviceSerial, int channelNo, PlayerMode playerMode) {
        this.deviceSerial = deviceSerial;
        this.channelNo = channelNo;
        EZDeviceInfoExt deviceInfo = DeviceManager.getInstance().getDeviceInfoExById(deviceSerial);
        // An unknown device counts as privacy off.
        switchOn = deviceInfo != null && deviceInfo.getSwitchStatus(DeviceSwitchType.PRIVACY);
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public IPlayDataInfo getPlayDataInfo() {
        // Looked up on each call rather than stored, so it follows the manager's current data.
        return PlayDeviceManger.INSTANCE.getPlayDataInfo(deviceSerial, channelNo);
    }

    /** Whether the camera can play: the account has it and its device is online. */
    public boolean isAvailable() {
        EZDeviceInfoExt deviceInfo = DeviceManager.getInstance().getDeviceInfoExById(deviceSerial);
        // An unknown device is not available.
        return deviceInfo != null && deviceInfo.isOnline();
    }

    public List<OperationInfo> getOperationInfos() {
        // The same list object is handed out, so changes a caller makes to it show here.
        return operationInfos;
    }

    public void setOperationInfos(List<OperationInfo> operationInfos) {
        this.operationInfos = operationInfos;
    }

    public boolean isSwitchOn() {
        return switchOn;
    }

    public void setSwitchOn(boolean switchOn) {
        this.switchOn = switchOn;
    }
}
