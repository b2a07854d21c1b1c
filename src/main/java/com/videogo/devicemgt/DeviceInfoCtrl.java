/*
 * Sends a device channel's switch setting to the server through a Retrofit interface created on
 * each call. The request runs on the calling thread, and errors come back as
 * VideoGoNetSDKException.
 */
package com.videogo.devicemgt;

import com.oblatix.devicemgr.model.filter.DeviceSwitchType;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.core.adapter.call.EzvizCall;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Device settings on the server.
 */
public class DeviceInfoCtrl {

    /**
     * The serial and channel go in the URL path; the switch type's number and the 0 or 1 enable
     * value go as form fields.
     */
    interface SwitchApi {
        @FormUrlEncoded
        @PUT("v3/devices/{deviceSerial}/{channelNo}/switch")
        EzvizCall<BaseRespV3> setSwitchStatus(@Path("deviceSerial") String deviceSerial, @Path("channelNo") int channelNo,
                                              @Field("type") int type, @Field("enable") int enable);
    }

    private static final DeviceInfoCtrl INSTANCE = new DeviceInfoCtrl();

    public static DeviceInfoCtrl getInstance() {
        return INSTANCE;
    }

    /** Turns a switch of the device's channel on (1) or off (0). */
    public void setSwitchStatus(String deviceSerial, Integer enable, DeviceSwitchType type, int channelNo) throws VideoGoNetSDKException {
        // A new API proxy is created on each call, and the response is not read, so the caller
        // learns of a failure only through an exception.
        RetrofitFactory.getRetrofit().create(SwitchApi.class).setSwitchStatus(deviceSerial, channelNo, type.getType(), enable).execute();
    }
}
