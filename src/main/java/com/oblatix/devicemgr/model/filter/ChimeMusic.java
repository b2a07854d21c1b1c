package com.oblatix.devicemgr.model.filter;

/**
 * The chime of a doorbell: its ring volume, 0 for mute.
 */
public class ChimeMusic {

    private int volume;

    public int getVolume() {
        return volume;
    }
}
