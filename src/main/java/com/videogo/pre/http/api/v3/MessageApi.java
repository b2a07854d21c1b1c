/*
 * Declares Retrofit endpoints for unified messages and alarms: counts and summaries by device or
 * day, paged lists, details by ID, read-state updates, no-disturb settings, adding an alarm file
 * to cloud space, and fetching, marking read or deleting alarms by ID. Paths start with a slash
 * and resolve from the host root. Only getAlarmById returns an RxJava Observable; the others
 * return EzvizCall.
 */
package com.videogo.pre.http.api.v3;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.adapter.call.EzvizCall;
import com.videogo.pre.http.bean.message.AddAlarmcollectRespV3;
import com.videogo.pre.http.bean.message.AlarmMessageResp;
import com.videogo.pre.http.bean.message.AllTypeMessageRespV3;
import com.videogo.pre.http.bean.message.CommonMessageRespV3;
import com.videogo.pre.http.bean.message.DailyMessageRespV3;
import com.videogo.pre.http.bean.message.MessageDisturbRespV3;
import com.videogo.pre.http.bean.message.MessageUpdateStateBean;
import com.videogo.restful.bean.resp.MsgCount;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MessageApi {
    @GET("/v3/unifiedmsg/summaryByDevice")
    EzvizCall<DailyMessageRespV3> getMessageCount(@Query("stype") String stype, @Query("tags") String tags);

    /**
     * The Java parameter resId is sent under the query key ids, and stype under type.
     */
    @GET("/v3/unifiedmsg/msg")
    EzvizCall<AllTypeMessageRespV3> getMessageDetail(@Query("ids") String resId, @Query("type") String stype);

    @GET("/v3/unifiedmsg/summaryByDay")
    EzvizCall<DailyMessageRespV3> getSummaryByDay(@Query("detail") int detail, @Query("serials") String serials, @Query("stype") String stype, @Query("tags") String tags);

    /**
     * Retrofit omits null string arguments from the query, so callers can leave filters such as
     * tags or endTime unset, but limit is always sent.
     */
    @GET("/v3/unifiedmsg/list")
    EzvizCall<AllTypeMessageRespV3> getUnifiedMsg(@Query("serials") String serial, @Query("stype") String stype, @Query("limit") int limit, @Query("date") String date,
                                                  @Query("endTime") String endTime, @Query("tags") String tags);

    @POST("/v3/unifiedmsg/list/state")
    EzvizCall<CommonMessageRespV3> updateMessageState(@Body MessageUpdateStateBean updateStateBean);

    /**
     * The boolean is written into the query as true or false.
     */
    @POST("/v3/unifiedmsg/notify/nodisturb")
    EzvizCall<CommonMessageRespV3> setMessageDisturbState(@Query("type") String stypes, @Query("enableNoDisturb") boolean enable);

    @GET("/v3/unifiedmsg/notify/nodisturb")
    EzvizCall<MessageDisturbRespV3> getMessageDisturbState(@Query("type") String stypes);

    /**
     * Sends every detail of the alarm file in the query string of a POST that has no form or body
     * parameter.
     */
    @POST("/v3/clouds/cloudspace/alarmFile/add")
    EzvizCall<AddAlarmcollectRespV3> addAlarmCollect(@Query("deviceSerial") String serial, @Query("channelNo") int channelNo,
                                                     @Query("fileId") String fileId, @Query("fileName") String fileName, @Query("fileType") int fileType);

    /**
     * 获取消息
     * @param alarmId 消息Id
     */
    @GET("/v3/alarmExtLogs/{alarmId}")
    Observable<AlarmMessageResp> getAlarmById(@Path("alarmId") String alarmId);

    /**
     * 根据告警id设置消息已读
     * @param alarmId
     */
    @PUT("/v3/alarms/{alarmId}")
    EzvizCall<BaseRespV3> postAlarmsReadById(@Path("alarmId") String alarmId);

    /**
     * 获取未读消息数量
     */
    @POST("/api/message/unreadCount")
    EzvizCall<MsgCount> fetchUnreadMsgCount();

    /**
     * 根据告警id删除消息
     * @param alarmIds
     */
    @DELETE("/v3/alarms/{alarmIds}")
    EzvizCall<BaseRespV3> deleteAlarmsById(@Path("alarmIds") String alarmIds);
}
