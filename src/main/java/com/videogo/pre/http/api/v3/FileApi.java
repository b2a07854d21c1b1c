/*
 * Declares Retrofit calls that fetch a multi-language package by version and client category, plus
 * two multipart uploads, all returning EzvizCall.
 */
package com.videogo.pre.http.api.v3;

import com.videogo.http.core.adapter.call.EzvizCall;
import com.videogo.pre.http.bean.file.FileResp;
import com.videogo.pre.http.bean.file.FileUploadResp;
import com.videogo.pre.http.bean.file.MulLanResp;

import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface FileApi {
    @GET("v3/clients/v1/app/mullanNew")
    EzvizCall<MulLanResp> getAppMulLan(@Query("packageVersion") String packageVersion, @Query("clientCategory") int clientCategory);


    /**
     * The quotes inside the part name close the name and add filename="file" to the part's
     * Content-Disposition header, so the server receives the part as a file; bizType stays in the
     * URL query.
     */
    @Multipart
    @POST("v3/clients/v1/file/upload")
    EzvizCall<FileUploadResp> uploadNewClientFile(@Part("file\"; filename=\"file\" ")RequestBody file, @Query("bizType") int bizType);


    /**
     * upload a file
     *
     * @param file file
     * @param bizCode biz code
     * @param paramJson request params
     */
    @Multipart
    @POST("v3/file/upload")
    EzvizCall<FileResp> uploadFile(@Part("file\"; filename=\"file\" ") RequestBody file,
                                   @Part("bizCode") RequestBody bizCode,
                                   @Part("paramJson") RequestBody paramJson);
}
