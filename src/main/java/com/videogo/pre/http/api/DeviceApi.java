/*
 * Declares Retrofit endpoints for device work: a system operation posted to a path that holds the
 * serial, a pass-through that forwards a JSON string to a sub-device, and queries for a channel's
 * network and upgrade info. Every method form-encodes its arguments and returns an RxJava
 * Observable. The two transmit overloads hit the same endpoint, and one of them adds a cmdId
 * field.
 */
package com.videogo.pre.http.api;

import com.videogo.http.bean.BaseResp;
import com.videogo.pre.http.bean.device.DeviceChanelNetInfoResp;
import com.videogo.pre.http.bean.device.DeviceChanelUpdateInfoResp;
import com.videogo.pre.http.bean.device.TransmissionResp;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DeviceApi {
    /**
     * The leading slash resolves this path from the host root and drops any path in the base URL,
     * unlike the relative paths below; oper and delay are primitives, so they are always sent,
     * even as 0.
     */
    @FormUrlEncoded
    @POST("/api/device/v2/sysOper/{deviceSerial}")
    Observable<BaseResp> deviceOper(@Path("deviceSerial")String deviceSN, @Field("oper")int oper,@Field("delay")int delay);

    /**
     * 透传
     *
     * @param subSerial   子设备序列号
     * @param cmdId       消息ID
     * @param transmitMsg 透传的json串
     */
    @FormUrlEncoded
    @POST("api/device/transmit")
    Observable<TransmissionResp> transmit(@Field("subSerial") String subSerial, @Field("cmdId") int cmdId, @Field("transmissionData") String transmitMsg);

    /**
     * 透传
     *
     * @param subSerial   子设备序列号
     * @param transmitMsg 透传的json串
     */
    @FormUrlEncoded
    @POST("api/device/transmit")
    Observable<TransmissionResp> transmit(@Field("subSerial") String subSerial, @Field("transmissionData") String transmitMsg);

    /**
     * Both channel queries post only the sub-device serial, and Retrofit leaves a null serial out
     * of the form.
     */
    @FormUrlEncoded
    @POST("api/device/channel/net")
    Observable<DeviceChanelNetInfoResp> getDeviceChanelNetInfo(@Field("subSerial") String subSerial);

    @FormUrlEncoded
    @POST("api/device/channel/upgrade")
    Observable<DeviceChanelUpdateInfoResp> getDeviceUpdateInfo(@Field("subSerial") String subSerial);
}
