/*
 * Forwards each device-record search unchanged to the IRecordDataRemote that PlayApiManager's play
 * API info supplies: AI labels, recordings, and V3 recordings with a caller key. The remote is
 * read once, in the constructor, so PlayApiManager.INSTANCE must answer an info object by then. An
 * instance built earlier keeps the remote it read.
 */
package com.videogo.playerapi.data.device.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.videogo.playerapi.PlayApiManager;
import com.videogo.playerapi.data.device.PlaybackDeviceRecordDataSource;
import com.videogo.playerapi.model.record.DeviceLabelsInfo;
import com.videogo.playerapi.model.record.DeviceRecordsInfo;
import com.videogo.playerapi.model.record.DeviceRecordsV3Info;
import com.videogo.playerapi.present.device.IRecordDataRemote;

/**
 * Remote side of PlaybackDeviceRecordDataSource: the record remote that PlayApiManager holds.
 */
public class PlaybackDeviceRecordRemoteDataSource extends BaseDataSource implements PlaybackDeviceRecordDataSource {

    /**
     * Public and not final, so code holding this instance can replace the remote after
     * construction.
     */
    public IRecordDataRemote recordRemote;

    public PlaybackDeviceRecordRemoteDataSource(BaseRepository repository) {
        super(repository);
        recordRemote = PlayApiManager.INSTANCE.getPlayApiInfo().getRecordRemote();
    }

    @Override
    public DeviceLabelsInfo searchDeviceLabels(String deviceSerial, int channelNo, String startTime, String stopTime)
            throws Exception {
        return recordRemote.searchDeviceLabels(deviceSerial, channelNo, startTime, stopTime);
    }

    @Override
    public DeviceRecordsInfo searchDeviceRecords(String deviceSerial, int channelNo, String startTime, String stopTime)
            throws Exception {
        return recordRemote.searchDeviceRecords(deviceSerial, channelNo, startTime, stopTime);
    }

    @Override
    public DeviceRecordsV3Info searchDeviceRecordsV3(String deviceSerial, int channelNo, String startTime, String stopTime,
                                                     long key) throws Exception {
        // The key is passed through untouched. DeviceRecordsV3Info carries a key field, which lets
        // the caller match an answer to its search.
        return recordRemote.searchDeviceRecordsV3(deviceSerial, channelNo, startTime, stopTime, key);
    }
}
