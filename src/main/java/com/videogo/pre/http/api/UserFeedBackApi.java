/*
 * Declares one Retrofit form POST that asks whether a review is needed, sending an int under the
 * form key field.
 */
package com.videogo.pre.http.api;

import com.videogo.pre.http.bean.user.UserIsNeedReviewResp;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserFeedBackApi {
    @FormUrlEncoded
    @POST("api/version/isNeedReview")
    Observable<UserIsNeedReviewResp> isNeedReview(@Field("field") int field);
}
