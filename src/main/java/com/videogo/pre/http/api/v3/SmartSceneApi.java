/*
 * Declares Retrofit calls for scene rules: a form PUT that reports a zone change for a scene, and
 * a GET that lists scenes by type.
 */
package com.videogo.pre.http.api.v3;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.pre.http.bean.smart.SmartSceneRespV3;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface SmartSceneApi {

    @FormUrlEncoded
    @PUT("v3/inter/connection/v1/rule/trigger/zone/change")
    Observable<BaseRespV3> triggerGeofence(@Header("timeZone") String timeZone,@Field("sceneId") String sceneId);

    /**
     * Every request from this method carries the fixed header scene: Zone, while triggerGeofence
     * sets timeZone per call and Retrofit omits it when null.
     */
    @GET("v3/inter/connection/v1/rule/manager/sync/zone/scene")
    @Headers({"scene:Zone"})
    Observable<SmartSceneRespV3> getAllScenes(@Query("sceneType") String sceneType);
}
