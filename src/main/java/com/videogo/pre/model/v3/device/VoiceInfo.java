package com.videogo.pre.model.v3.device;

import org.parceler.Parcel;

/**
 * A custom alarm voice of a device.
 */
@Parcel
public class VoiceInfo {

    int voiceId;
    String voiceName;

    public int getVoiceId() {
        return voiceId;
    }

    public String getVoiceName() {
        return voiceName;
    }
}
