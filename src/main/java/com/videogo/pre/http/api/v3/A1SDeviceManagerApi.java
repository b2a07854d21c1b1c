/*
 * Declares Retrofit create, list, update and delete calls for the alarm receivers of one A1S
 * device, all returning EzvizCall. Every path starts with a slash, so it resolves from the host
 * root. Receivers are keyed by name: update puts the old name in the path, and delete passes the
 * name as a query.
 */
package com.videogo.pre.http.api.v3;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.adapter.call.EzvizCall;
import com.videogo.pre.http.bean.device.DeviceAlarmReceiverResp;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface A1SDeviceManagerApi {


    /**
     * Receiver details go in the URL query string, not a form body; enableSms and enablePhone are
     * ints and are always sent.
     */
    @POST("/v3/specialBizs/A1S/{deviceSerial}/alarm/receiver")
    EzvizCall<BaseRespV3> addReceiver(@Path("deviceSerial") String deviceSerial, @Query("name") String name, @Query("areaCode") String areaCode, @Query("phone") String phone, @Query("enableSms") int enableSms, @Query("enablePhone") int enablePhone);

    @GET("/v3/specialBizs/A1S/{deviceSerial}/alarm/receivers")
    EzvizCall<DeviceAlarmReceiverResp> getReceivers(@Path("deviceSerial") String deviceSerial);

    @PUT("/v3/specialBizs/A1S/{deviceSerial}/alarm/receiver/{oldName}")
    EzvizCall<BaseRespV3> modifyReceiver(@Path("deviceSerial") String deviceSerial, @Path("oldName") String oldName,
                                         @Query("areaCode") String areaCode, @Query("phone") String phone, @Query("name") String name,
                                         @Query("enableSms") int enableSms, @Query("enablePhone") int enablePhone);

    @DELETE("/v3/specialBizs/A1S/{deviceSerial}/alarm/receiver")
    EzvizCall<BaseRespV3> deleteReceiver(@Path("deviceSerial") String deviceSerial, @Query("name") String receiverName);


}
