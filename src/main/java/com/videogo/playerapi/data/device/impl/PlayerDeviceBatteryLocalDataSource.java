/*
 * Serves battery lists from a process-wide static map that PlayerDeviceBatteryRemoteDataSource
 * fills through save after each server read. Every instance shares the map. Keys join serial and
 * channel with an underscore, so "D1" and 2 give "D1_2".
 */
package com.videogo.playerapi.data.device.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.videogo.playerapi.data.device.PlayerDeviceBatteryDataSource;
import com.videogo.playerapi.model.v3.device.DeviceBatteryInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Local side of PlayerDeviceBatteryDataSource: the batteries last read from the server in this run
 * of the app, by device and channel.
 */
public class PlayerDeviceBatteryLocalDataSource extends BaseDataSource implements PlayerDeviceBatteryDataSource {

    private static final Map<String, List<DeviceBatteryInfo>> BATTERIES = new ConcurrentHashMap<>();

    public PlayerDeviceBatteryLocalDataSource(BaseRepository repository) {
        super(repository);
    }

    /**
     * Package-private, so only classes of this package write. A null list is skipped, and the
     * previous entry stays, because ConcurrentHashMap rejects null values.
     */
    static void save(String devSerial, int channelNo, List<DeviceBatteryInfo> infos) {
        if (infos != null) {
            BATTERIES.put(devSerial + "_" + channelNo, infos);
        }
    }

    @Override
    public List<DeviceBatteryInfo> getDeviceBatteryInfo(String devSerial, int channelNo, String supportExt) {
        // supportExt plays no part in the key. A channel that has not been saved answers null.
        return BATTERIES.get(devSerial + "_" + channelNo);
    }
}
