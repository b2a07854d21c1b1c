package com.videogo.accountmgt;

import com.videogo.http.core.adapter.call.EzvizCall;
import com.videogo.pre.http.bean.user.UserInfoResp;

import retrofit2.http.GET;

/**
 * The account calls.
 */
public interface AccountApi {

    @GET("v3/users/info")
    EzvizCall<UserInfoResp> getUserInfo();
}
