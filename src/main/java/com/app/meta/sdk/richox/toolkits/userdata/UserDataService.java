package com.app.meta.sdk.richox.toolkits.userdata;

import com.app.meta.sdk.core.meta.webservice.response.NoDataResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * api "toolkits/v1/user_data" + "/..." to save and read the user's data
 */
public interface UserDataService {

    @POST("toolkits/v1/user_data/save")
    Call<NoDataResponse> saveData(@Body RequestBody requestBody);

    @POST("toolkits/v1/user_data/get")
    Call<UserDataResponse> getData(@Body RequestBody requestBody);
}
