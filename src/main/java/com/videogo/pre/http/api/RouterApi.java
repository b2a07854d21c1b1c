/*
 * Declares two Retrofit GETs to a router whose full address is passed at call time through @Url:
 * one returns network status and one returns the router's version.
 */
package com.videogo.pre.http.api;

import com.videogo.pre.http.bean.RouterResponse;
import com.videogo.pre.http.bean.RouterVersonResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface RouterApi {

    /**
     * 获取路由器网络状态
     *
     * @param routerAddress 路由器地址
     */
    @GET
    Observable<RouterResponse> getStatus(@Url String routerAddress);

    /**
     * 获取W2路由器版本号
     *
     * @param routerAddress 路由器地址
     */
    @GET
    Observable<RouterVersonResponse> getW2sVersion(@Url String routerAddress);
}
