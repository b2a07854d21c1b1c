/*
 * Retrofit declarations of the cloud video endpoints, each returning an EzvizCall for the caller
 * to run. Channel calls name the channel by deviceSerial and channelNo. Reads are GETs with query
 * parameters. Changes are POSTs that carry either form fields or a CloudDetailBean body.
 * getCloudVideoUpdateList takes a start time and a delete-list hash, which match the fields of the
 * CloudVideoUpdateListResp it returns.
 */
package com.oblatix.playerapi_oblatix.http.api.v3;

import com.oblatix.playerapi_oblatix.http.bean.cloud.CloudActivateResp;
import com.oblatix.playerapi_oblatix.http.bean.cloud.CloudActivityResp;
import com.oblatix.playerapi_oblatix.http.bean.cloud.CloudFilterRuleResp;
import com.oblatix.playerapi_oblatix.http.bean.cloud.CloudVideoActListResp;
import com.oblatix.playerapi_oblatix.http.bean.cloud.CloudVideoFaceResp;
import com.oblatix.playerapi_oblatix.http.bean.cloud.CloudVideoLabelResp;
import com.oblatix.playerapi_oblatix.http.bean.cloud.CloudVideoUpdateDetailListResp;
import com.oblatix.playerapi_oblatix.http.bean.cloud.CloudVideoUpdateListResp;
import com.oblatix.playerapi_oblatix.http.bean.cloud.DeleteCloudFileResp;
import com.oblatix.playerapi_oblatix.http.bean.cloud.HasVideoDaysResp;
import com.oblatix.playerapi_oblatix.model.cloud.CloudAdvertisingResp;
import com.videogo.http.core.adapter.call.EzvizCall;
import com.videogo.playerapi.model.cloud.CloudDetailBean;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The cloud videos of a device channel (days as "yyyy-MM-dd", times as "yyyy-MM-dd HH:mm:ss"),
 * their labels and faces, and the channel's cloud service offers.
 */
public interface CloudApi {

    @FormUrlEncoded
    @POST("v3/cloud/videos/delete/all")
    EzvizCall<DeleteCloudFileResp> deleteAllCloudFile(@Field("deviceSerial") String deviceSerial, @Field("channelNo") int channelNo);

    @POST("v3/cloud/videos/delete")
    EzvizCall<DeleteCloudFileResp> deleteCloudFile(@Body CloudDetailBean videos);

    /**
     * Activates a promotion for the channel. planType and dataId pass through as given, and the
     * answer holds the activation info.
     */
    @FormUrlEncoded
    @POST("v3/cloud/activity/activate")
    EzvizCall<CloudActivateResp> getCloudActivityActivate(@Field("deviceSerial") String deviceSerial, @Field("channelNo") int channelNo,
                                                          @Field("planType") int planType, @Field("dataId") String dataId);

    /**
     * day is one date string in the day format noted above. The answer holds the faces detected in
     * that day's videos.
     */
    @GET("v3/cloud/faces")
    EzvizCall<CloudVideoFaceResp> getCloudFaceInfo(@Query("deviceSerial") String deviceSerial, @Query("channelNo") int channelNo,
                                                   @Query("day") String day);

    /** The day's videos from the one that holds the time key on. */
    @GET("v3/cloud/files")
    EzvizCall<CloudVideoUpdateDetailListResp> getCloudFileList(@Query("deviceSerial") String deviceSerial, @Query("channelNo") int channelNo,
                                                               @Query("day") String day, @Query("key") String key);

    /**
     * The query key is day, though the Java parameter is named date. labelType selects which
     * labels come back.
     */
    @GET("v3/cloud/labels")
    EzvizCall<CloudVideoLabelResp> getCloudLabelInfo(@Query("deviceSerial") String deviceSerial, @Query("channelNo") int channelNo,
                                                     @Query("labelType") int labelType, @Query("day") String date);

    /**
     * labelType and labelPlanType are both sent unchanged. The videos come back in the same
     * response type as getCloudVideoList.
     */
    @GET("v3/cloud/labels/videos")
    EzvizCall<CloudVideoActListResp> getCloudLabelVideoList(@Query("deviceSerial") String deviceSerial, @Query("channelNo") int channelNo,
                                                            @Query("labelType") int labelType, @Query("day") String day,
                                                            @Query("labelPlanType") int labelPlanType);

    /**
     * Looks up an ad slot for a channel and day. spaceId and type pass through unchanged.
     */
    @GET("v3/ads/space")
    EzvizCall<CloudAdvertisingResp> getAdvertisingBySpaceId(@Query("deviceSerial") String deviceSerial, @Query("channelNo") int channelNo,
                                                            @Query("spaceId") int spaceId, @Query("type") int type, @Query("day") String day);

    /** The day's videos that started after startTime (all when empty), pageSize at most. */
    @GET("v3/cloud/videos/update")
    EzvizCall<CloudVideoUpdateListResp> getCloudVideoUpdateList(@Query("deviceSerial") String deviceSerial, @Query("channelNo") int channelNo,
                                                                @Query("labelType") int labelType, @Query("day") String day,
                                                                @Query("pageSize") int pageSize, @Query("startTime") String startTime,
                                                                @Query("delListHash") String delListHash);

    /**
     * Full details of the videos named in the body, returned in the same response type as
     * getCloudFileList.
     */
    @POST("v3/cloud/videos/detail")
    EzvizCall<CloudVideoUpdateDetailListResp> getCloudVideoDetailList(@Body CloudDetailBean videos);

    /** The channel's latest videos, newest first. */
    @GET("v3/cloud/videos/latest")
    EzvizCall<CloudVideoActListResp> getCloudVideoList(@Query("deviceSerial") String deviceSerial, @Query("channelNo") int channelNo,
                                                       @Query("pageSize") int pageSize, @Query("version") int version);

    /**
     * serviceType picks the cloud service whose filter rule is read.
     */
    @GET("v3/cloud/filter/rule")
    EzvizCall<CloudFilterRuleResp> getFilterRule(@Query("deviceSerial") String deviceSerial, @Query("channelNo") int channelNo,
                                                 @Query("serviceType") int serviceType);

    /**
     * Takes no day and returns every day of the channel that holds cloud videos.
     */
    @GET("v3/cloud/days")
    EzvizCall<HasVideoDaysResp> hasVideoDays(@Query("deviceSerial") String deviceSerial, @Query("channelNo") int channelNo);

    /** The promotions of the cameras of the devices (comma-separated serials), by camera id. */
    @GET("v3/cloud/activity")
    EzvizCall<CloudActivityResp> getCloudActivity(@Query("deviceSerials") String deviceSerials);
}
