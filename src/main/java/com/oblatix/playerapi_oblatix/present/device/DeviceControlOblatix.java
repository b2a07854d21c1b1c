/*
 * Adapts the IDeviceControlRemote contract to a DeviceControlApi proxy, which the constructor
 * builds once from RetrofitFactory's shared Retrofit instance. Each method passes its arguments
 * unchanged, in order, to the proxy call of the same name and runs it with execute(). A
 * VideoGoNetSDKException is turned into a PlayerApiException through PlayApiConvert. Only
 * setAction hands a response back.
 */
package com.oblatix.playerapi_oblatix.present.device;

import com.oblatix.playcommon.define.FeatureActionPlayCommonResp;
import com.oblatix.playerapi_oblatix.PlayApiConvert;
import com.oblatix.playerapi_oblatix.http.api.v3.DeviceControlApi;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.playerapi.PlayerApiException;
import com.videogo.playerapi.present.device.IDeviceControlRemote;

public class DeviceControlOblatix implements IDeviceControlRemote {

    /**
     * Built once per instance in the constructor and used by every method; it is public and
     * non-final, so it can be replaced after construction.
     */
    public DeviceControlApi mDeviceControlApi;

    public DeviceControlOblatix() {
        mDeviceControlApi = RetrofitFactory.getRetrofit().create(DeviceControlApi.class);
    }

    /**
     * Sends the request and ignores what execute() returns, so success is signalled only by the
     * absence of an exception; an unchecked exception other than VideoGoNetSDKException escapes
     * unchanged.
     */
    @Override
    public void babyControl(String sn, int channelNo, int babyCareMode, String relatedDeviceSerial1, String relatedDeviceSerial2,
                            int controlType, String controlIndex, String type, String sign) throws PlayerApiException{
        try {
            mDeviceControlApi.babyControl(sn, channelNo, babyCareMode, relatedDeviceSerial1, relatedDeviceSerial2,
                    controlType, controlIndex, type, sign).execute();
        } catch (VideoGoNetSDKException e) {
            throw PlayApiConvert.INSTANCE.toPlayerApiException(e);
        }
    }

    /**
     * Same pass-through as babyControl: token and reqCode are forwarded untouched, and the proxy
     * call's result is discarded.
     */
    @Override
    public void ptzControl(String deviceSerial, int channelNo, String command, String action, int speed, String token, long reqCode)
            throws PlayerApiException {
        try {
            mDeviceControlApi.ptzControl(deviceSerial, channelNo, command, action, speed, token, reqCode).execute();
        } catch (VideoGoNetSDKException e) {
            throw PlayApiConvert.INSTANCE.toPlayerApiException(e);
        }
    }

    /**
     * Differs from ptzControl only in forwarding sign instead of token and in adding the two
     * direction values after reqCode.
     */
    @Override
    public void ptzControlNew(String sn, int channelNo, String command, String action, int speed, String sign, long reqCode,
                              int startDirectionValue, int stopDirectionValue) throws PlayerApiException {
        try {
            mDeviceControlApi.ptzControlNew(sn, channelNo, command, action, speed, sign, reqCode, startDirectionValue,
                    stopDirectionValue).execute();
        } catch (VideoGoNetSDKException e) {
            throw PlayApiConvert.INSTANCE.toPlayerApiException(e);
        }
    }

    /**
     * The object returned by execute() goes back to the caller unchanged, so a null from the proxy
     * reaches the caller as null.
     */
    @Override
    public FeatureActionPlayCommonResp setAction(String serial, String feature, String action, String ext,
                                                 String sign, Object command) throws PlayerApiException {
        try {
            FeatureActionPlayCommonResp result = mDeviceControlApi.setAction(serial, feature,
                    action, ext, sign, command).execute();

            return result;
        } catch (VideoGoNetSDKException e) {
            throw PlayApiConvert.INSTANCE.toPlayerApiException(e);
        }
    }

    /**
     * Forwards the double pantilt as is, with no rounding or range check here.
     */
    @Override
    public void setMicroscope(String serial, double pantilt, int ptzMode, int cameraId, int testMode)
            throws PlayerApiException {
        try {
            mDeviceControlApi.setMicroscope(serial, pantilt, ptzMode, cameraId, testMode).execute();
        } catch (VideoGoNetSDKException e) {
            throw PlayApiConvert.INSTANCE.toPlayerApiException(e);
        }
    }

    /**
     * Fire-and-forget like babyControl; no result is read.
     */
    @Override
    public void switchStatus(String sn, int enable, int status, int cameraId) throws PlayerApiException {
        try {
            mDeviceControlApi.switchStatus(sn, enable, status, cameraId).execute();
        } catch (VideoGoNetSDKException e) {
            throw PlayApiConvert.INSTANCE.toPlayerApiException(e);
        }
    }
}
