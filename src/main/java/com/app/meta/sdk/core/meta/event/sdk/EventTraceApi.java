package com.app.meta.sdk.core.meta.event.sdk;

import com.app.meta.sdk.core.meta.webservice.response.NoDataResponse;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.http.o;

public interface EventTraceApi {

    @o("api/v1/event/app_trace")
    Object postEventTrace(@retrofit2.http.a RequestBody request, Continuation<? super NoDataResponse> continuation);
}
