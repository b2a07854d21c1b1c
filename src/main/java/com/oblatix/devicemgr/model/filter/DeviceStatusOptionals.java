/*
 * Plain holder for the optional part of a device status. Only the custom voice volume and the
 * voice index can be set here. The power fields, voice name and chime keep 0 or null unless
 * something outside this class fills them.
 */
package com.oblatix.devicemgr.model.filter;

/**
 * The optional part of a device's status: alarm voice volume and custom voice, power, chime.
 */
public class DeviceStatusOptionals {

    private int customVoiceVolume;
    private int voiceIndex;
    private String currentCustomVoiceName;
    private int powerRemaining;
    private int powerStatus;
    private int powerType;
    private ChimeMusic chimeMusic;

    public int getIntCustomVoiceVolume() {
        return customVoiceVolume;
    }

    public void setIntCustomVoiceVolume(int customVoiceVolume) {
        this.customVoiceVolume = customVoiceVolume;
    }

    public int getVoiceIndex() {
        return voiceIndex;
    }

    public void setVoiceIndex(int voiceIndex) {
        this.voiceIndex = voiceIndex;
    }

    public String getCurrentCustomVoiceName() {
        return currentCustomVoiceName;
    }

    public int getPowerRemaining() {
        return powerRemaining;
    }

    public int getPowerStatus() {
        return powerStatus;
    }

    public int getPowerType() {
        return powerType;
    }

    /**
     * Can be null, because this class never creates it; check it before reading the volume.
     */
    public ChimeMusic getChimeMusic() {
        return chimeMusic;
    }
}
