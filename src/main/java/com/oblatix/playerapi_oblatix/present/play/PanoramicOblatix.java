/*
 * Serves IPanormicRemote over HTTP. The constructor builds a DeviceControlApi once from the shared
 * RetrofitFactory instance. Each method runs one panorama request with execute(), whose return
 * value is the response itself, so the call waits for the answer. Results are read from the
 * payload field of the response bean. Any VideoGoNetSDKException is rethrown as the
 * PlayerApiException that PlayApiConvert builds from it, so callers deal with one exception type.
 */
package com.oblatix.playerapi_oblatix.present.play;

import com.oblatix.playerapi_oblatix.PlayApiConvert;
import com.oblatix.playerapi_oblatix.http.api.v3.DeviceControlApi;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.playerapi.PlayerApiException;
import com.videogo.playerapi.model.v3.play.PlayPanoramicInfo;
import com.videogo.playerapi.model.v3.play.PlayPicInfo;
import com.videogo.playerapi.present.play.IPanormicRemote;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The panorama calls on the server, with its errors as PlayerApiException.
 */
public class PanoramicOblatix implements IPanormicRemote {

    /**
     * Public and not final, so it can be replaced after construction; every method reads it at
     * call time.
     */
    public DeviceControlApi mDeviceControlApi;

    public PanoramicOblatix() {
        mDeviceControlApi = RetrofitFactory.getRetrofit().create(DeviceControlApi.class);
    }

    @Override
    public PlayPanoramicInfo getPanoramicInfo(String cameraId) throws PlayerApiException {
        try {
            // If the response carries no panoramicInfo, null is returned rather than an exception.
            return mDeviceControlApi.getPanoramicInfo(cameraId).execute().panoramicInfo;
        } catch (VideoGoNetSDKException e) {
            throw PlayApiConvert.INSTANCE.toPlayerApiException(e);
        }
    }

    @Override
    public void operatePanoramic(String method, String cameraId, String operation) throws PlayerApiException {
        try {
            // The response body is discarded; only an exception reports a failure.
            mDeviceControlApi.operatePanoramic(cameraId, method, operation).execute();
        } catch (VideoGoNetSDKException e) {
            throw PlayApiConvert.INSTANCE.toPlayerApiException(e);
        }
    }

    @Override
    public void markCoordinate(String method, String cameraId, String reference, String target, int couldIntelligence)
            throws PlayerApiException {
        try {
            // cameraId moves ahead of method to match DeviceControlApi's parameter order.
            mDeviceControlApi.markCoordinate(cameraId, method, reference, target, couldIntelligence).execute();
        } catch (VideoGoNetSDKException e) {
            throw PlayApiConvert.INSTANCE.toPlayerApiException(e);
        }
    }

    @Override
    public void collectPanoramicPic(String cameraId) throws PlayerApiException {
        try {
            mDeviceControlApi.collectPanoramicPic(cameraId).execute();
        } catch (VideoGoNetSDKException e) {
            throw PlayApiConvert.INSTANCE.toPlayerApiException(e);
        }
    }

    @Override
    public PlayPicInfo uploadPanoramicPic(String deviceSerial, File file) throws PlayerApiException {
        try {
            // Declared as image/jpeg whatever the file holds; OkHttp reads the file only when the
            // request is written.
            RequestBody pic = RequestBody.create(MediaType.parse("image/jpeg"), file);
            return mDeviceControlApi.uploadPanoramicPic(deviceSerial, pic).execute().picInfo;
        } catch (VideoGoNetSDKException e) {
            throw PlayApiConvert.INSTANCE.toPlayerApiException(e);
        }
    }
}
