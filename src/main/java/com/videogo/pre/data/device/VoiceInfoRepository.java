/*
 * Builds data requests that read a device's custom alarm voices from the server: the device's own
 * list, or the list for a shared channel given by localIndex. Each request's remote step creates
 * the Retrofit API, runs a GET and returns the voiceInfos list of the response.
 */
package com.videogo.pre.data.device;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.core.adapter.call.EzvizCall;
import com.videogo.pre.model.v3.device.VoiceInfo;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The custom alarm voices of a device, from the server.
 */
public final class VoiceInfoRepository {

    /**
     * Response body: the fields of BaseRespV3 plus the voice list that both endpoints return.
     */
    static class VoiceInfoResp extends BaseRespV3 {
        List<VoiceInfo> voiceInfos;
    }

    interface VoiceApi {
        @GET("v3/devices/{deviceSerial}/voices")
        EzvizCall<VoiceInfoResp> getVoiceInfo(@Path("deviceSerial") String deviceSerial);

        /**
         * localIndex is a String here and sits in the path between the serial and the shared
         * segment.
         */
        @GET("v3/devices/{deviceSerial}/{localIndex}/shared/voices")
        EzvizCall<VoiceInfoResp> getSharedVoiceInfo(@Path("deviceSerial") String deviceSerial, @Path("localIndex") String localIndex);
    }

    private VoiceInfoRepository() {
    }

    private static VoiceApi api() {
        return RetrofitFactory.getRetrofit().create(VoiceApi.class);
    }

    public static DataRequest<List<VoiceInfo>, VideoGoNetSDKException> getVoiceInfo(final String deviceSerial) {
        return new BaseDataRequest<List<VoiceInfo>, VideoGoNetSDKException>() {
            @Override
            public List<VoiceInfo> remote() throws VideoGoNetSDKException {
                // Returns the response's list as it is, with no filtering.
                return api().getVoiceInfo(deviceSerial).execute().voiceInfos;
            }
        };
    }

    public static DataRequest<List<VoiceInfo>, VideoGoNetSDKException> getSharedVoiceInfo(final String deviceSerial, final String localIndex) {
        return new BaseDataRequest<List<VoiceInfo>, VideoGoNetSDKException>() {
            @Override
            public List<VoiceInfo> remote() throws VideoGoNetSDKException {
                return api().getSharedVoiceInfo(deviceSerial, localIndex).execute().voiceInfos;
            }
        };
    }
}
