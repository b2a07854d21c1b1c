/*
 * Declares the device-control and panorama endpoints as a Retrofit interface: each method
 * describes one request, and the caller runs the call it returns, as PanoramicOblatix does with
 * execute() for the five panorama methods. The six control methods are form-encoded PUTs. Retrofit
 * turns their @Field values into text and leaves out any that are null. The panorama methods put
 * cameraId into the URL path. Answers come back as BaseRespV3 or a subclass that carries the
 * payload.
 */
package com.oblatix.playerapi_oblatix.http.api.v3;

import com.oblatix.playcommon.define.FeatureActionPlayCommonResp;
import com.oblatix.playerapi_oblatix.http.bean.play.PanoramicInfoResp;
import com.oblatix.playerapi_oblatix.http.bean.play.PanoramicPicResp;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.adapter.call.EzvizCall;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Commands that the server passes on to a device, and a PTZ camera's panorama.
 */
public interface DeviceControlApi {

    /**
     * Every int field is always sent, while String fields such as relatedDeviceSerial2 or
     * controlIndex are dropped from the form when null, so the form then carries only the others.
     */
    @FormUrlEncoded
    @PUT("v3/devices/control/baby")
    EzvizCall<BaseRespV3> babyControl(@Field("deviceSerial") String deviceSerial, @Field("channelNo") int channelNo,
                                      @Field("babyCareMode") int babyCareMode, @Field("relatedDeviceSerial1") String relatedDeviceSerial1,
                                      @Field("relatedDeviceSerial2") String relatedDeviceSerial2, @Field("controlType") int controlType,
                                      @Field("controlIndex") String controlIndex, @Field("type") String type, @Field("sign") String sign);

    /**
     * Authorised by token; ptzControlNew differs in path and signs with sign instead, adding start
     * and stop direction values.
     */
    @FormUrlEncoded
    @PUT("v3/devices/control/ptz")
    EzvizCall<BaseRespV3> ptzControl(@Field("deviceSerial") String deviceSerial, @Field("channelNo") int channelNo,
                                     @Field("command") String command, @Field("action") String action, @Field("speed") int speed,
                                     @Field("token") String token, @Field("reqCode") long reqCode);

    @FormUrlEncoded
    @PUT("v3/devices/control/ptz/direction")
    EzvizCall<BaseRespV3> ptzControlNew(@Field("deviceSerial") String deviceSerial, @Field("channelNo") int channelNo,
                                        @Field("command") String command, @Field("action") String action, @Field("speed") int speed,
                                        @Field("sign") String sign, @Field("reqCode") long reqCode,
                                        @Field("startDirectionValue") int startDirectionValue,
                                        @Field("stopDirectionValue") int stopDirectionValue);

    /**
     * command is an Object, so Retrofit writes it through its string converter, or toString() when
     * none matches, and the answer is parsed into FeatureActionPlayCommonResp rather than
     * BaseRespV3.
     */
    @FormUrlEncoded
    @PUT("v3/devices/control/feature")
    EzvizCall<FeatureActionPlayCommonResp> setAction(@Field("deviceSerial") String deviceSerial, @Field("feature") String feature,
                                                     @Field("action") String action, @Field("ext") String ext, @Field("sign") String sign,
                                                     @Field("command") Object command);

    /**
     * The Java parameter cameraId travels as channelNo, and the double pantilt as its decimal
     * text.
     */
    @FormUrlEncoded
    @PUT("v3/devices/control/microscope")
    EzvizCall<BaseRespV3> setMicroscope(@Field("deviceSerial") String deviceSerial, @Field("pantilt") double pantilt,
                                        @Field("ptzMode") int ptzMode, @Field("channelNo") int cameraId, @Field("testMode") int testMode);

    /**
     * Wire names differ from parameter names: status is sent as type and cameraId as channelNo, so
     * callers must go by position.
     */
    @FormUrlEncoded
    @PUT("v3/devices/control/switch")
    EzvizCall<BaseRespV3> switchStatus(@Field("deviceSerial") String deviceSerial, @Field("enable") int enable,
                                       @Field("type") int status, @Field("channelNo") int cameraId);

    /**
     * cameraId fills the {cameraId} path segment and is URL-encoded by Retrofit.
     */
    @GET("v3/panoramic/{cameraId}")
    EzvizCall<PanoramicInfoResp> getPanoramicInfo(@Path("cameraId") String cameraId);

    /**
     * The path parameter comes first here; PanoramicOblatix.operatePanoramic takes method first
     * and reorders the arguments.
     */
    @FormUrlEncoded
    @PUT("v3/panoramic/{cameraId}/operate")
    EzvizCall<BaseRespV3> operatePanoramic(@Path("cameraId") String cameraId, @Field("method") String method,
                                           @Field("operation") String operation);

    /**
     * couldIntelligence is sent under the field name intelligence.
     */
    @FormUrlEncoded
    @PUT("v3/panoramic/{cameraId}/mark")
    EzvizCall<BaseRespV3> markCoordinate(@Path("cameraId") String cameraId, @Field("method") String method,
                                         @Field("reference") String reference, @Field("target") String target,
                                         @Field("intelligence") int couldIntelligence);

    /**
     * No body is declared, so Retrofit sends an empty one with the POST.
     */
    @POST("v3/panoramic/{cameraId}/collect")
    EzvizCall<BaseRespV3> collectPanoramicPic(@Path("cameraId") String cameraId);

    /**
     * Not form-encoded: the picture goes as the raw request body with its own media type, and
     * deviceSerial rides in the query string.
     */
    @POST("v3/panoramic/pic")
    EzvizCall<PanoramicPicResp> uploadPanoramicPic(@Query("deviceSerial") String deviceSerial, @Body RequestBody pic);
}
