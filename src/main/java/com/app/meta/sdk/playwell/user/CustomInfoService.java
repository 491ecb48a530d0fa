/*
 * Retrofit interface with one suspend-style call that posts a raw body to the custom info update
 * endpoint and expects no payload back.
 */
package com.app.meta.sdk.playwell.user;

import com.app.meta.sdk.core.meta.webservice.response.NoDataResponse;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CustomInfoService {
    @POST("pw/v1/user/custom_info/update")
    Object updateCustomInfo(@Body RequestBody requestBody, Continuation<? super NoDataResponse> continuation);
}
