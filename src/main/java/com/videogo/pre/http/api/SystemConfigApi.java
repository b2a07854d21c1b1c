package com.videogo.pre.http.api;

import com.videogo.http.core.adapter.call.EzvizCall;
import com.videogo.pre.http.bean.systemconfig.DomainResp;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 系统配置
 */
public interface SystemConfigApi {

    /**
     * 获取服务器域名
     *
     * @param areaId 区域ID
     */
    @FormUrlEncoded
    @POST("/api/area/domain")
    EzvizCall<DomainResp> getServerDomain(@Field("areaId") int areaId);
}
