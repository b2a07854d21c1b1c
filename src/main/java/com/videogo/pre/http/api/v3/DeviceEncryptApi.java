/*
 * Declares one Retrofit form PUT that changes a device's encryption state, sending old and new
 * password, validation code and feature code as form fields; Retrofit leaves null string fields
 * out of the form.
 */
package com.videogo.pre.http.api.v3;

import com.videogo.pre.http.bean.device.EncryteDeviceResp;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.PUT;

/**
 * 设备加密相关接口
 */
public interface DeviceEncryptApi {

    @FormUrlEncoded
    @PUT("v3/devices/encryptedInfo/risk")
    Observable<EncryteDeviceResp> encryptDevice(@Field("deviceSerial") String deviceSerial, @Field("isEncrypt") int isEncrypt, @Field("oldPassword") String oldPassword,
                                                @Field("password") String password, @Field("validateCode") String validateCode, @Field("featureCode") String featureCode);
}
