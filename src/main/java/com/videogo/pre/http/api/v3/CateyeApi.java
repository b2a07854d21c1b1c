/*
 * Declares Retrofit endpoints for calling records and statuses, no-disturb, face detection records
 * and correction, detection switches, sensitivity and alarm light brightness. Every method returns
 * an RxJava Observable, and every path starts with a slash, so it resolves from the host root.
 * Writes are form-encoded and reads use query parameters.
 */
package com.videogo.pre.http.api.v3;

import androidx.annotation.Nullable;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.pre.http.bean.cateye.BellCallRecordInfosResp;
import com.videogo.pre.http.bean.cateye.CorrectMemberErrorDetectionResp;
import com.videogo.pre.http.bean.cateye.DetectionRecordInfosResp;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CateyeApi {

    @FormUrlEncoded
    @PUT("/v3/calling/{deviceSerial}/nodisturb")
    Observable<BaseRespV3> callingNoDisturb(@Path("deviceSerial") String deviceSerial, @Field("switchStatus") int switchStatus);

    @FormUrlEncoded
    @POST("/v3/faceservice/correctMemberErrorDetection")
    Observable<CorrectMemberErrorDetectionResp> correctMemberErrorDetection(@Field("faceToken") String faceToken);

    /**
     * The Java parameter pageSize is sent as limit and pages with offset, as getFaceDetectRecords
     * does; requestBussId is sent as an extra query key.
     */
    @GET("/v3/faceservice/faceDetectRecordsForAlarm")
    Observable<DetectionRecordInfosResp> faceDetectRecordsForAlarm(
            @Query("limit") int pageSize,
            @Query("offset") int offset,
            @Query("deviceSerial") String deviceSerial,
            @Query("channelNo") int channelNo,
            @Query("requestBussId") String requestBussId);

    /**
     * Pages with leastTime and pageSize instead of the limit and offset used by the face record
     * calls; msgStatus is always sent.
     */
    @GET("/v3/calling/{deviceSerial}/list")
    Observable<BellCallRecordInfosResp> getBellCallRecords(@Path("deviceSerial") String deviceSerial,
                                                           @Query("leastTime") String leastTime,
                                                           @Query("msgStatus") int msgStatus,
                                                           @Query("pageSize") int pageSize);

    /**
     * Retrofit leaves a null memberId out of the URL, so that request carries no member filter.
     */
    @GET("/v3/faceservice/faceDetectRecords")
    Observable<DetectionRecordInfosResp> getFaceDetectRecords(
            @Query("limit") int pageSize,
            @Query("offset") int offset,
            @Query("deviceSerial") String deviceSerial,
            @Query("channelNo") int channelNo,
            @Nullable @Query("memberId") String memberId);

    @FormUrlEncoded
    @POST("/v3/faceservice/cateye/switch")
    Observable<BaseRespV3> cateyeSwitch(
            @Field("deviceSerial") String deviceSerial,
            @Field("channelNo") int channelNo,
            @Field("enable") int enable,
            @Field("type") int type);

    @FormUrlEncoded
    @POST("/v3/faceservice/cateye/sensitivity")
    Observable<BaseRespV3> setSensitivity(
            @Field("deviceSerial") String deviceSerial,
            @Field("value") int value);

    /**
     * Sets one status for all call messages of the device at once; updateCallStatus below targets
     * a single call by its ID.
     */
    @FormUrlEncoded
    @POST("/v3/calling/{deviceSerial}/updateAllMsgStatus")
    Observable<BaseRespV3> updateAllMsgStatus(@Path("deviceSerial") String deviceSerial, @Field("msgStatus") int msgStatus);

    @FormUrlEncoded
    @POST("/v3/calling/updateCallingStatus")
    Observable<BaseRespV3> updateCallStatus(@Field("callingId") String callingId, @Field("callStatus") int callStatus);

    /**
     * channelNo is a String here, unlike the int channel numbers elsewhere in this interface; it
     * and the serial are both put into the path.
     */
    @FormUrlEncoded
    @POST("/v3/alarms/device/alarmLight/{deviceSerial}/{channelNo}")
    Observable<BaseRespV3> configBright(@Path("deviceSerial") String deviceSerial, @Path("channelNo") String channelNo, @Field("luminance") int luminance);
}
