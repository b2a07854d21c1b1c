/*
 * Declares a Retrofit GET that fetches operation info for one area, putting the numeric area ID
 * into the request path.
 */
package com.videogo.pre.http.api;

import com.videogo.pre.http.bean.bussiness.OperationInfoResp;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface BussinessApi {
    /**
     * 获取运营信息
     *
     * @param areaId 区域Id
     */
    @GET("v3/clients/v1/areaoperate/{areaId}")
    Observable<OperationInfoResp> getOperationInfo(@Path("areaId") int areaId);
}
