package com.videogo.pre.http.api.v3;

import com.videogo.http.core.adapter.call.EzvizCall;
import com.videogo.pre.http.bean.v3.configuration.P2PConfigInfoResp;
import com.videogo.pre.http.bean.v3.configuration.ServerInfoResp;

import retrofit2.http.GET;

/**
 * 系统配置v3
 */
public interface ConfigurationApi {

    /**
     * 获取p2p配置信息
     */
    @GET("v3/p2pbusiness/configurations/p2p")
    EzvizCall<P2PConfigInfoResp> getP2PConfigInfo();


    /**
     * 获取服务器信息
     */
    @GET("v3/configurations/system/info")
    EzvizCall<ServerInfoResp> getServerInfo();
}
