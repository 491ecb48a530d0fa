/*
 * Retrofit service whose single suspend-style call POSTs a prebuilt RequestBody to
 * api/v1/event/app_trace and resumes the continuation with a NoDataResponse.
 */
package com.app.meta.sdk.core.meta.event.sdk;

import com.app.meta.sdk.core.meta.webservice.response.NoDataResponse;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.http.POST;

public interface EventTraceApi {

    @POST("api/v1/event/app_trace")
    Object postEventTrace(@retrofit2.http.Body RequestBody request, Continuation<? super NoDataResponse> continuation);
}
