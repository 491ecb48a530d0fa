/*
 * Retrofit interface for the user endpoints under pw/v1/user: guest, Gmail and account login,
 * Gmail binding, device change, logout, cancellation, info update, device account info and control
 * info. Every method takes a prebuilt RequestBody and returns a Call that the caller must execute
 * or enqueue.
 */
package com.app.meta.sdk.playwell.user;

import com.app.meta.sdk.core.meta.webservice.response.NoDataResponse;
import com.app.meta.sdk.playwell.user.controlinfo.ControlInfoResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * api "pw/v1/user" + "/..." to define behavior
 */
public interface UserService2 {

    /**
     * These paths have no leading slash, so Retrofit resolves them relative to the base URL's
     * path, unlike the absolute /pw path in UploadService.
     */
    @POST("pw/v1/user/login/guest")
    Call<UserInfoResponse> loginAsGuest(@Body RequestBody requestBody);

    @POST("pw/v1/user/login/gmail")
    Call<UserInfoResponse> loginWithGmail(@Body RequestBody requestBody);

    @POST("pw/v1/user/login/account")
    Call<UserInfoResponse> loginWithAccount(@Body RequestBody requestBody);

    /**
     * Cancel, logout and info update only report status, so they use NoDataResponse.
     */
    @POST("pw/v1/user/cancel")
    Call<NoDataResponse> cancelUser(@Body RequestBody requestBody);

    @POST("pw/v1/user/request/change_device")
    Call<UserInfoResponse> requestChangeDevice(@Body RequestBody requestBody);

    @POST("pw/v1/user/logout")
    Call<NoDataResponse> logout(@Body RequestBody requestBody);

    @POST("pw/v1/user/device/account_info")
    Call<ThirdAccountInfoResponse> getDeviceAccountInfo(@Body RequestBody requestBody);

    @POST("pw/v1/user/info/update")
    Call<NoDataResponse> updateInfo(@Body RequestBody requestBody);

    @POST("pw/v1/user/bind/gmail")
    Call<UserInfoResponse> bindGmail(@Body RequestBody requestBody);

    @POST("pw/v1/user/cinfo")
    Call<ControlInfoResponse> getControlInfo(@Body RequestBody requestBody);

}
