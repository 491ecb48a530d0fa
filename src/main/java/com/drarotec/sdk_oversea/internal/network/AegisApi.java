/*
 * Declares the two Retrofit endpoints. Each posts a raw request body to a path relative to the
 * client's base URL and parses the reply as an AegisInfoResponse.
 */
package com.drarotec.sdk_oversea.internal.network;

import com.drarotec.sdk_oversea.internal.network.model.AegisInfoResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AegisApi {
    @POST("sdk/device/info")
    Call<AegisInfoResponse> postDeviceInfo(@Body RequestBody body);

    @POST("sdk/device/new")
    Call<AegisInfoResponse> postNewDevice(@Body RequestBody body);
}
