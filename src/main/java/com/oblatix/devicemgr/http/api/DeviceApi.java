/*
 * Declares the server's v3 device and group endpoints as Retrofit calls, each returning an
 * EzvizCall of a response bean from this package or of the base BaseRespV3. @Path values fill the
 * braces in the URL and @Query values become URL parameters. @FormUrlEncoded methods send their
 * @Field values as a form body, while the two @Body calls send a bean as the request body. Two
 * pairs of methods share a name but take different parameters and hit different endpoints, so the
 * argument types choose the call.
 */
package com.oblatix.devicemgr.http.api;

import com.oblatix.devicemgr.http.bean.CountDownListResp;
import com.oblatix.devicemgr.http.bean.CreateGroupInfoBody;
import com.oblatix.devicemgr.http.bean.DeviceListResp;
import com.oblatix.devicemgr.http.bean.GroupListResp;
import com.oblatix.devicemgr.http.bean.MessagePushIntervalResponse;
import com.oblatix.devicemgr.http.bean.QuickSaveGroupResp;
import com.oblatix.devicemgr.http.bean.SmartLampTagSettingQoBody;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.adapter.call.EzvizCall;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The server's device and group calls.
 */
public interface DeviceApi {

    /**
     * Serial and channel go in the path, while productIdInfo and siteInfo go as form fields.
     */
    @FormUrlEncoded
    @POST("v3/devices/{deviceSerial}/{channelNo}/audition")
    EzvizCall<BaseRespV3> auditionReq(@Path("deviceSerial") String deviceSerial, @Path("channelNo") int channelNo,
                                      @Field("productIdInfo") String productIdInfo, @Field("siteInfo") String siteInfo);

    /**
     * All serials travel in one string as a single query parameter, and the timers come back in
     * countDownVos.
     */
    @GET("v3/devices/countdown")
    EzvizCall<CountDownListResp> countDowm(@Query("deviceSerials") String deviceSerials);

    /**
     * reset and ttsDelete are sent on every call as query parameters, whether true or false.
     */
    @DELETE("v3/devices/{deviceSerial}")
    EzvizCall<BaseRespV3> deleteDevice(@Path("deviceSerial") String deviceSerial, @Query("reset") boolean reset,
                                       @Query("ttsDelete") boolean ttsDelete);

    /**
     * A sub device is addressed under its parent's serial and takes the same two flags as
     * deleteDevice.
     */
    @DELETE("v3/devices/{superDeviceSerial}/subdevices/{deviceSerial}")
    EzvizCall<BaseRespV3> deleteSubDevice(@Path("superDeviceSerial") String superDeviceSerial, @Path("deviceSerial") String deviceSerial,
                                          @Query("reset") boolean reset, @Query("ttsDelete") boolean ttsDelete);

    /**
     * Paged by limit and offset, with filter naming the DeviceFilter sections wanted; the reply's
     * page.hasNext tells whether another page follows.
     */
    @GET("v3/userdevices/resources")
    EzvizCall<DeviceListResp> getDevice(@Query("groupId") int groupId, @Query("limit") int limit, @Query("offset") int offset,
                                        @Query("filter") String filter);

    /**
     * The resources of one device, with the same filter parameter as the paged list.
     */
    @GET("v3/userdevices/resources/{deviceSerial}")
    EzvizCall<DeviceListResp> getDeviceResources(@Path("deviceSerial") String deviceSerial, @Query("filter") String filter);

    @GET("v3/groups")
    EzvizCall<GroupListResp> getGroupList();

    /**
     * The reply's value is the least time in seconds between two alarm messages of the resource.
     */
    @GET("v3/devices/{deviceSerial}/{localIndex}/push/interval")
    EzvizCall<MessagePushIntervalResponse> getMessagePushInterval(@Path("deviceSerial") String deviceSerial,
                                                                  @Path("localIndex") int localIndex, @Query("resourceType") int resourceType);

    /**
     * Moves one device into a group; the overload below, with an int first argument, merges whole
     * groups instead.
     */
    @FormUrlEncoded
    @PUT("v3/devices/{deviceSerial}/group")
    EzvizCall<BaseRespV3> moveGroup(@Path("deviceSerial") String deviceSerial, @Field("groupId") int groupId);

    /**
     * Merges group groupId into targetGroupId; the argument types, not the name, tell it apart
     * from the device move above.
     */
    @FormUrlEncoded
    @PUT("v3/groups/{groupId}/merge")
    EzvizCall<BaseRespV3> moveGroup(@Path("groupId") int groupId, @Field("targetGroupId") int selectedGroup);

    /**
     * Groups the given devices at once, and the reply carries the new group in groupInfo.
     */
    @FormUrlEncoded
    @POST("v3/groups/quick")
    EzvizCall<QuickSaveGroupResp> quickSaveGroup(@Field("resourceId") String resourceId, @Field("deviceSerials") String deviceSerials);

    /**
     * Overload taking an int: makes a group named groupName from a custom tag.
     */
    @FormUrlEncoded
    @POST("v3/groups/tag")
    EzvizCall<QuickSaveGroupResp> quickSaveGroup(@Field("customSetTag") int customTagId, @Field("groupName") String groupName);

    @DELETE("v3/groups/{groupId}")
    EzvizCall<BaseRespV3> removeGroup(@Path("groupId") int groupId);

    /**
     * The body lists the resource ids and custom tags of the new group.
     */
    @POST("v3/groups/resources")
    EzvizCall<QuickSaveGroupResp> createGroupByMultiResources(@Body CreateGroupInfoBody body);

    /**
     * The body carries the comma-separated tag numbers and the name the group takes.
     */
    @PUT("v3/groups/{groupId}/tags")
    EzvizCall<BaseRespV3> smartTagSetting(@Path("groupId") int groupId, @Body SmartLampTagSettingQoBody body);

    @PUT("v3/devices/{deviceSerial}/whistle/stop")
    EzvizCall<BaseRespV3> stopWhistle(@Path("deviceSerial") String deviceSerial);

    /**
     * enable goes as an int form field, next to the resource's local index and type.
     */
    @FormUrlEncoded
    @PUT("v3/devices/switch")
    EzvizCall<BaseRespV3> switchStatus(@Field("productIdInfo") String productIdInfo, @Field("localIndex") int localIndex,
                                       @Field("resourceType") int resourceType, @Field("enable") int enable);

    /**
     * leftRight is sent as an int and upDown as a string, both as form fields.
     */
    @FormUrlEncoded
    @PUT("v3/devices/{deviceSerial}/mirror")
    EzvizCall<BaseRespV3> updateDeviceMirror(@Path("deviceSerial") String deviceSerial, @Field("leftRight") int leftRight,
                                             @Field("upDown") String upDown);

    @FormUrlEncoded
    @PUT("v3/groups/{groupId}/name")
    EzvizCall<BaseRespV3> updateGroupName(@Path("groupId") int groupId, @Field("groupName") String groupName);

    /**
     * The target version is sent as an int form field, with the serial in the path.
     */
    @FormUrlEncoded
    @PUT("v3/devices/{deviceSerial}/upgrade")
    EzvizCall<BaseRespV3> upgradeDevice(@Path("deviceSerial") String deviceSerial, @Field("version") int version);
}
