package com.oblatix.devicemgr.model.filter;

import com.oblatix.devicemgr.data.datasource.DeviceRepository;

import java.util.ArrayList;
import java.util.List;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * A device's status, as the device list's STATUS section gives it: online, alarm sound mode,
 * arming (globalStatus), disk state, video encryption, the switches that are on (by
 * DeviceSwitchType number) and the optionals.
 */
@RealmClass
public class DeviceStatusInfo implements RealmModel {

    @PrimaryKey
    private String deviceSerial;
    private int online = 1;
    private int alarmSoundMode;
    private int globalStatus;
    private boolean diskAbnormal;
    private int encrypt;
    private String encryptPwd;
    private int diskNum;
    private List<Integer> switches = new ArrayList<>();
    private DeviceStatusOptionals optionals = new DeviceStatusOptionals();

    public DeviceStatusInfo() {
    }

    public DeviceStatusInfo(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public DeviceStatusInfo(DeviceStatusInfo from) {
        deviceSerial = from.deviceSerial;
        online = from.online;
        alarmSoundMode = from.alarmSoundMode;
        globalStatus = from.globalStatus;
        diskAbnormal = from.diskAbnormal;
        encrypt = from.encrypt;
        encryptPwd = from.encryptPwd;
        diskNum = from.diskNum;
        switches = from.switches;
        optionals = from.optionals;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public boolean isOnline() {
        return online == 1;
    }

    public int getAlarmSoundMode() {
        return alarmSoundMode;
    }

    public void setAlarmSoundMode(int alarmSoundMode) {
        this.alarmSoundMode = alarmSoundMode;
    }

    public int getGlobalStatus() {
        return globalStatus;
    }

    public boolean isDiskAbnormal() {
        return diskAbnormal;
    }

    public boolean isEncrypt() {
        return encrypt == 1;
    }

    public int getIsEncrypt() {
        return encrypt;
    }

    /** The MD5 of the device's video password, as the server keeps it. */
    public String getEncryptPwd() {
        return encryptPwd;
    }

    public int getDiskNum() {
        return diskNum;
    }

    /** 1 while the lens is shielded (the privacy switch is on). */
    public int getPrivacyStatus() {
        return getSwitchStatus(DeviceSwitchType.PRIVACY) ? 1 : 0;
    }

    public boolean getSwitchStatus(DeviceSwitchType type) {
        return switches != null && switches.contains(type.getType());
    }

    public void setSwitchStatus(DeviceSwitchType type, boolean enable) {
        List<Integer> on = switches == null ? new ArrayList<>() : new ArrayList<>(switches);
        on.remove(Integer.valueOf(type.getType()));
        if (enable) {
            on.add(type.getType());
        }
        switches = on;
    }

    public DeviceStatusOptionals getOptionals() {
        return optionals;
    }

    /** Keeps this status in the local store. */
    public void save() {
        DeviceRepository.saveDeviceStatusInfo(this).local();
    }
}
