/*
 * Declares the remote playback queries for one device channel over a start and stop time window:
 * labels, records, and a V3 record search that also takes a long key.
 * PlaybackDeviceRecordRepository exposes one request factory per method here, with the same
 * parameters.
 */
package com.videogo.playerapi.data.device;

import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.oblatix.ezdatasource.compiler.annotations.Method;
import com.videogo.playerapi.data.device.impl.PlaybackDeviceRecordRemoteDataSource;
import com.videogo.playerapi.model.record.DeviceLabelsInfo;
import com.videogo.playerapi.model.record.DeviceRecordsInfo;
import com.videogo.playerapi.model.record.DeviceRecordsV3Info;

/**
 * Only a remote implementation is named, so there is no local source to fall back on.
 */
@DataSource(remote = PlaybackDeviceRecordRemoteDataSource.class) public interface PlaybackDeviceRecordDataSource {
    @Method DeviceLabelsInfo searchDeviceLabels(String deviceSerial, int channelNo, String startTime, String stopTime)
        throws Exception;

    @Method DeviceRecordsInfo searchDeviceRecords(String deviceSerial, int channelNo, String startTime, String stopTime)
        throws Exception;

    @Method DeviceRecordsV3Info searchDeviceRecordsV3(String deviceSerial, int channelNo, String startTime,
        String stopTime, long key) throws Exception;
}
