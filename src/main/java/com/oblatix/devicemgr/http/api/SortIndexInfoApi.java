package com.oblatix.devicemgr.http.api;

import com.oblatix.devicemgr.http.bean.SortIndexResponse;
import com.videogo.http.core.adapter.call.EzvizCall;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The account's stored configuration under a key ("sort": the home sort index).
 */
public interface SortIndexInfoApi {

    @GET("v3/users/config/{key}")
    EzvizCall<SortIndexResponse> getSortIndexInfo(@Path("key") String key, @Query("md5") String md5);
}
