/*
 * Carries the four remotes given to its constructor and hands each back unchanged through its
 * getter.
 */
package com.videogo.playerapi;

import com.videogo.playerapi.present.cloud.ICloudDataRemote;
import com.videogo.playerapi.present.device.IDeviceControlRemote;
import com.videogo.playerapi.present.device.IRecordDataRemote;
import com.videogo.playerapi.present.play.IPanormicRemote;

/**
 * The remotes that the player's data sources call: cloud videos, device records, device control
 * and panorama.
 */
public class PlayApiInfo {

    private final ICloudDataRemote cloudRemote;
    private final IRecordDataRemote recordRemote;
    private final IDeviceControlRemote deviceControlRemote;
    private final IPanormicRemote panoramicRemote;

    /**
     * The fields are final, so changing a remote takes a new PlayApiInfo: PlayApiManager.init with
     * a new factory clears the held one, and the next getPlayApiInfo builds it.
     */
    public PlayApiInfo(ICloudDataRemote cloudRemote, IRecordDataRemote recordRemote,
                       IDeviceControlRemote deviceControlRemote, IPanormicRemote panoramicRemote) {
        this.cloudRemote = cloudRemote;
        this.recordRemote = recordRemote;
        this.deviceControlRemote = deviceControlRemote;
        this.panoramicRemote = panoramicRemote;
    }

    public ICloudDataRemote getCloudRemote() {
        return cloudRemote;
    }

    public IRecordDataRemote getRecordRemote() {
        return recordRemote;
    }

    public IDeviceControlRemote getDeviceControlRemote() {
        return deviceControlRemote;
    }

    public IPanormicRemote getPanoramicRemote() {
        return panoramicRemote;
    }
}
