/*
 * Declares Retrofit endpoints for per-user settings: config by gray type, agreeing to a policy,
 * third-party system info, cloud storage gray flags, the service switch and space, the praise
 * guide, and the alarm sound. Most return EzvizCall, but agreeNewPolicy and invalidPraiseGuide
 * return RxJava Observables. No path starts with a slash, so each one resolves under the base
 * URL's path.
 */
package com.videogo.pre.http.api;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.adapter.call.EzvizCall;
import com.videogo.pre.http.bean.user.CloudDriverFreeOpenResp;
import com.videogo.pre.http.bean.user.CloudDriverStatusResp;
import com.videogo.pre.http.bean.user.CloudGrayResp;
import com.videogo.pre.http.bean.user.CloudGrayVerifyInfos;
import com.videogo.pre.http.bean.user.CloudSwitchInfoResp;
import com.videogo.pre.http.bean.user.PraiseGuideInfoResp;
import com.videogo.pre.http.bean.user.SystemConfigInfoResp;
import com.videogo.pre.http.bean.user.UserConfigResp;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserApi {

    /**
     * 获取用户配置
     *
     * @param grayType 灰度类型
     */
    @FormUrlEncoded
    @POST("api/user/fetchConfig")
    EzvizCall<UserConfigResp> fetchUserConfig(@Field("grayType") int grayType);

    /**
     * 签约新政策
     *
     * @param agreeLabel 同意的操作标签位
     */
    @FormUrlEncoded
    @POST("api/policy/set")
    Observable<UserConfigResp> agreeNewPolicy(@Field("agreeLabel") int agreeLabel);

    /**
     * Reads the third-party system configuration with no parameters and returns its own response
     * type, not UserConfigResp.
     */
    @GET("v3/configurations/system/third/infos")
    EzvizCall<SystemConfigInfoResp> getSystemConfigInfo();


    /*
     * 批量获取云存储灰度状态
     *
     * @param grayIds：灰度ID
     */
    @GET("v3/clouds/gray/batchQuery")
    EzvizCall<CloudGrayVerifyInfos> getCloudGraybatchQuery(@Query("grayIds") String grayIds);

    /*
     * 获取云存储灰度状态
     *
     * @param grayId：灰度ID
     */
    @GET("v3/clouds/gray/query")
    EzvizCall<CloudGrayResp> getCloudGray(@Query("grayId") String grayId);

    /**
     * 云存储能力控制开关
     *
     */
    @GET("v3/clouds/cloudServiceSwitch")
    EzvizCall<CloudSwitchInfoResp> getCloudServerSwitch();

    /**
     * checkFreeOpen and getCloudDriverStatus both read under v3/clouds/cloudspace and send no
     * parameters.
     */
    @GET("v3/clouds/cloudspace/checkFreeOpen")
    EzvizCall<CloudDriverFreeOpenResp> checkFreeOpen();

    @GET("v3/clouds/cloudspace/spaceInfo")
    EzvizCall<CloudDriverStatusResp> getCloudDriverStatus();


    /**
    * 获取好评引导信息
    *
    * */
    @GET("v3/clientconfig/guide/info")
    EzvizCall<PraiseGuideInfoResp> getPraiseGuideInfo();


    /**
     * 设置告警提示音
     * @param subType
     * @param sound
     */
    @POST("v3/push/config/sound/set")
    EzvizCall<BaseRespV3> setAlarmSound(@Query("subType") String subType, @Query("sound") String sound);

    /**
     * Marks a praise guide invalid through a GET. The id goes in the query string, and Retrofit
     * omits it when it is null.
     */
    @GET("v3/clientconfig/guide/invalid")
    Observable<BaseRespV3> invalidPraiseGuide(@Query("id") String id);
}
