/*
 * Declares Retrofit GETs for device capacity by type and version, VTM info, and ticket info, plus
 * a PUT that sets video level, all returning EzvizCall. getVTMInfo puts serial and channel in the
 * path, while the other calls send them as query parameters. Paths have no leading slash and
 * resolve under the base URL's path.
 */
package com.videogo.pre.http.api.v3;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.adapter.call.EzvizCall;
import com.videogo.pre.http.bean.camera.CapacityInfoResp;
import com.videogo.pre.http.bean.camera.TicketInfoResp;
import com.videogo.pre.http.bean.camera.VTMInfoResp;

import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CameraApi {
    /**
     * @param deviceType    设备类型
     * @param deviceVersion 设备版本号
     */
    @GET("v3/userdevices/v1/capacity/info")
    EzvizCall<CapacityInfoResp> getCapacityInfo(@Query("deviceType") String deviceType, @Query("deviceVersion") String deviceVersion);

    /**
     * 根据设备序列号和通道号获取vtm信息
     *
     * @param deviceSerialNo
     * @param channelNo
     */
    @GET("v3/streaming/vtm/{deviceSerial}/{channelNo}")
    EzvizCall<VTMInfoResp> getVTMInfo(@Path("deviceSerial") String deviceSerialNo, @Path("channelNo") int channelNo);

    /**
     * 获取票据信息
     *
     * @param serial    设备序列号
     * @param channelNo 通道号
     */
    @GET("v3/cameras/ticketInfo")
    EzvizCall<TicketInfoResp> getTicketInfo(@Query("deviceSerial") String serial, @Query("channelNo") int channelNo);

    /**
     * A PUT whose parameters all go in the query string; channelNo and videoLevel are ints, so
     * they are always sent.
     */
    @PUT("v3/video/level")
    EzvizCall<BaseRespV3> setVideoLevel(@Query("deviceSerial") String deviceSerial, @Query("channelNo") int channelNo, @Query("videoLevel") int videoLevel);
}
