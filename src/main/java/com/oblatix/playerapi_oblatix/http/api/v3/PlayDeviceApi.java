/*
 * Declares, for Retrofit, the GET queries a player makes about one device. Every argument goes
 * into the query string, where Retrofit leaves out a null String but always writes an int.
 * searchRecordV2 answers with DeviceRecordResp, while the filter and v3 searches share
 * DeviceRecordV3Resp, whose data, baseDay and searchCount carry the result. Each method only
 * builds an EzvizCall, and the caller runs it.
 */
package com.oblatix.playerapi_oblatix.http.api.v3;

import com.oblatix.playerapi_oblatix.http.bean.device.DeviceBatteryResp;
import com.oblatix.playerapi_oblatix.http.bean.device.HighRiskResp;
import com.oblatix.playerapi_oblatix.http.bean.record.DeviceRecordResp;
import com.oblatix.playerapi_oblatix.http.bean.record.DeviceRecordV3Resp;
import com.videogo.http.core.adapter.call.EzvizCall;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Searches of a device's own recordings (times as "yyyy-MM-dd HH:mm:ss"), its battery and the
 * high-risk permission.
 */
public interface PlayDeviceApi {

    /** type 0: the recordings, 1: the AI labels. */
    @GET("v3/devices/records/v2")
    EzvizCall<DeviceRecordResp> searchRecordV2(@Query("deviceSerial") String deviceSerial, @Query("channelNo") int channelNo,
                                               @Query("startTime") String startTime, @Query("endTime") String endTime,
                                               @Query("size") int size, @Query("sortBy") int sortBy, @Query("type") int type);

    /** A bit per second of the day: 1 while recording. */
    @GET("v3/devices/records/filter")
    EzvizCall<DeviceRecordV3Resp> searchRecordByFilter(@Query("deviceSerial") String deviceSerial, @Query("channelNo") int channelNo,
                                                       @Query("startTime") String startTime, @Query("endTime") String endTime,
                                                       @Query("fileType") int fileType, @Query("filter") String filter);

    /** 8 bytes per recording: start hour, minute, second, stop hour, minute, second, type, 0. */
    @GET("v3/devices/records/v3")
    EzvizCall<DeviceRecordV3Resp> searchRecordV3(@Query("deviceSerial") String deviceSerial, @Query("channelNo") int channelNo,
                                                 @Query("startTime") String startTime, @Query("endTime") String endTime,
                                                 @Query("fileType") int fileType, @Query("size") int size, @Query("version") int version);

    /**
     * Only the serial is asked for, and the answer is read from HighRiskResp.permission, a plain
     * boolean.
     */
    @GET("v3/devices/highrisk")
    EzvizCall<HighRiskResp> getHighRiskPermission(@Query("deviceSerial") String deviceSerial);

    /**
     * supportExt is a String, so a null drops it from the query, while channelNo is always sent;
     * the answer carries a list of DeviceBatteryInfo.
     */
    @GET("v3/devices/battery")
    EzvizCall<DeviceBatteryResp> getDeviceBatteryInfo(@Query("deviceSerial") String deviceSerial, @Query("channelNo") int channelNo,
                                                      @Query("supportExt") String supportExt);
}
