package com.app.meta.sdk.richox.user;

import com.app.meta.sdk.core.meta.webservice.response.Response;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * api "rox/v1/user" + "/..." to define behavior
 */
public interface UserService {

    @POST("rox/v1/user/bind/sns")
    Call<Response<RichOXUser>> bindSnsAccount(@Body RequestBody requestBody);
}
