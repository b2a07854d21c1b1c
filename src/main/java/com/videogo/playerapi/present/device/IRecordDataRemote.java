/*
 * Declares searches of one channel's stored recordings or labels over a time range. Every method
 * may return null and may throw any Exception, and every String parameter may be null.
 */
package com.videogo.playerapi.present.device;

import com.videogo.playerapi.model.record.DeviceLabelsInfo;
import com.videogo.playerapi.model.record.DeviceRecordsInfo;
import com.videogo.playerapi.model.record.DeviceRecordsV3Info;

import org.jetbrains.annotations.Nullable;

/**
 * Searches of the recordings and AI labels kept on a device's own storage.
 */
public interface IRecordDataRemote {

    @Nullable
    DeviceLabelsInfo searchDeviceLabels(@Nullable String deviceSerial, int channelNo, @Nullable String startTime,
                                        @Nullable String endTime) throws Exception;

    /**
     * The only record search that takes no key and returns DeviceRecordsInfo instead of the V3
     * type.
     */
    @Nullable
    DeviceRecordsInfo searchDeviceRecords(@Nullable String deviceSerial, int channelNo, @Nullable String startTime,
                                          @Nullable String endTime) throws Exception;

    /**
     * Takes the same arguments as searchDeviceRecordsV3, plus fileType and filter, and returns the
     * same type.
     */
    @Nullable
    DeviceRecordsV3Info searchDeviceRecordsByFilter(@Nullable String deviceSerial, int channelNo, @Nullable String startTime,
                                                    @Nullable String endTime, int fileType, @Nullable String filter, long key) throws Exception;

    @Nullable
    DeviceRecordsV3Info searchDeviceRecordsV3(@Nullable String deviceSerial, int channelNo, @Nullable String startTime,
                                              @Nullable String endTime, long key) throws Exception;
}
