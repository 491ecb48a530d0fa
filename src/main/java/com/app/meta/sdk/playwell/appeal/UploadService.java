/*
 * Retrofit interface that posts one multipart file part to the ticket upload endpoint and yields a
 * PictureUploadResponse.
 */
package com.app.meta.sdk.playwell.appeal;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UploadService {

    @Multipart
    @POST("/pw/v1/user/ticket/upload")
    Call<PictureUploadResponse> uploadPicture(@Part MultipartBody.Part file);

}
