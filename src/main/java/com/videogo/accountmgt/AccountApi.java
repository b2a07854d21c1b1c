/*
 * Declares the Retrofit calls for the signed-in account: reading its info, sending and checking
 * verification codes, changing its phone or email, and deleting it. Each returns an EzvizCall that
 * the caller runs. The form calls send their arguments as url-encoded fields.
 */
package com.videogo.accountmgt;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.adapter.call.EzvizCall;
import com.videogo.pre.http.bean.user.UserInfoResp;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * The account calls.
 */
public interface AccountApi {

    @GET("v3/users/info")
    EzvizCall<UserInfoResp> getUserInfo();

    /** Sends a code for the business type; with no address, to the account's own phone or email. */
    @FormUrlEncoded
    @POST("v3/users/verifycode")
    EzvizCall<BaseRespV3> getVerifyCode(@Field("phoneOrEmail") String phoneOrEmail, @Field("bizType") String bizType);

    /**
     * Checks a code that getVerifyCode sent for the same business type.
     */
    @FormUrlEncoded
    @POST("v3/users/verifycode/check")
    EzvizCall<BaseRespV3> checkVerifyCode(@Field("phoneOrEmail") String phoneOrEmail, @Field("checkCode") String checkCode,
                                          @Field("bizType") String bizType);

    /**
     * The old fields carry the business type and the code checked earlier through checkVerifyCode;
     * verifyCode is sent with them.
     */
    @FormUrlEncoded
    @PUT("v3/users/phone")
    EzvizCall<BaseRespV3> modifyUserPhone(@Field("phone") String phone, @Field("oldBizType") String oldBizType,
                                          @Field("oldCheckcode") String oldCheckcode, @Field("verifyCode") String verifyCode);

    @FormUrlEncoded
    @PUT("v3/users/email")
    EzvizCall<BaseRespV3> modifyUserEmail(@Field("email") String email, @Field("oldBizType") String oldBizType,
                                          @Field("oldCheckcode") String oldCheckcode, @Field("verifyCode") String verifyCode);

    /**
     * verifyCode goes in the query string because this DELETE carries no form body.
     */
    @DELETE("v3/users")
    EzvizCall<BaseRespV3> deleteUsers(@Query("verifyCode") String verifyCode);
}
