/*
 * Declares one Retrofit POST with no arguments, sent from the host root, that returns a share
 * count response.
 */
package com.videogo.pre.http.api.v3;

import com.videogo.http.core.adapter.call.EzvizCall;
import com.videogo.pre.http.bean.share.NewsShareCountResponse;

import retrofit2.http.POST;

public interface ShareApi {
    @POST("/v3/share/resource/init/count")
    EzvizCall<NewsShareCountResponse> shareCount();

}
