/*
 * Retrofit interface for two event endpoints. Each method takes a raw request body and a
 * Continuation parameter, so it acts as a Kotlin suspend function that resolves to a
 * NoDataResponse.
 */
package com.app.meta.sdk.playwell.event;

import com.app.meta.sdk.core.meta.webservice.response.NoDataResponse;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface EventService {
    @POST("pw/v1/event/report")
    Object reportEvent(@Body RequestBody requestBody, Continuation<? super NoDataResponse> continuation);

    @POST("pw/v1/event/log-event")
    Object logEvent(@Body RequestBody requestBody, Continuation<? super NoDataResponse> continuation);

}
