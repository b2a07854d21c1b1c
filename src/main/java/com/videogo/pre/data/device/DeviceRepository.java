/*
 * Builds data requests that change a device's alarm sound settings on the server. Each public
 * method returns a BaseDataRequest whose remote step creates the Retrofit API, sends a
 * form-encoded PUT and returns TRUE once execute comes back. The response body is not read, and a
 * failure reaches the caller as the exception that execute throws.
 */
package com.videogo.pre.data.device;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.core.adapter.call.EzvizCall;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * A device's alarm sound settings on the server (remote only: the caller keeps the device's
 * status locally).
 */
public final class DeviceRepository {

    /**
     * The serial, and for volume also the channel, go into the URL path; the other values are sent
     * as form fields.
     */
    interface AlarmSoundApi {
        @FormUrlEncoded
        @PUT("v3/devices/{deviceSerial}/alarm/sound")
        EzvizCall<BaseRespV3> configAlarmSound(@Path("deviceSerial") String deviceSerial, @Field("voiceId") int voiceId,
                                               @Field("soundType") int soundType);

        @FormUrlEncoded
        @PUT("v3/devices/{deviceSerial}/{channelNo}/alarm/volume")
        EzvizCall<BaseRespV3> setCustomVoiceVolume(@Path("deviceSerial") String deviceSerial, @Path("channelNo") int channelNo,
                                                   @Field("volume") int volume);
    }

    private DeviceRepository() {
    }

    /**
     * Creates the API proxy again on every call, from the Retrofit instance that RetrofitFactory
     * returns at that moment.
     */
    private static AlarmSoundApi api() {
        return RetrofitFactory.getRetrofit().create(AlarmSoundApi.class);
    }

    /** Sets the alarm sound mode, and the custom voice when voiceId is not 0. */
    public static DataRequest<Boolean, VideoGoNetSDKException> configAlarmSound(final String deviceSerial, final int voiceId, final int soundType) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            public Boolean remote() throws VideoGoNetSDKException {
                // Nothing is sent until the request's remote step runs. TRUE means only that
                // execute did not throw.
                api().configAlarmSound(deviceSerial, voiceId, soundType).execute();
                return Boolean.TRUE;
            }
        };
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> setCustomVoiceVolume(final String deviceSerial, final int channelNo, final int volume) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            public Boolean remote() throws VideoGoNetSDKException {
                api().setCustomVoiceVolume(deviceSerial, channelNo, volume).execute();
                return Boolean.TRUE;
            }
        };
    }
}
