/*
 * Adds the configured api-key and a JSON Content-Type header to every request the OkHttp client
 * sends, after logging the request body, and then passes the rebuilt request down the chain.
 */
package com.drarotec.sdk_oversea.internal.network;

import com.drarotec.sdk_oversea.internal.network.helper.RequestBodyUtil;
import com.drarotec.sdk_oversea.internal.util.AegisLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    public final String TAG = HeaderInterceptor.class.getSimpleName();

    public String apiKey;

    public HeaderInterceptor(String apiKey) {
        this.apiKey = apiKey;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        AegisLog.debug(TAG, "request body is: " + RequestBodyUtil.bodyToString(request.body()));
        // header() replaces any existing value of the same name instead of adding a second one.
        // The method and body are carried over unchanged.
        Request.Builder builder = request
                .newBuilder()
                .header("api-key", apiKey)
                .header("Content-Type", "application/json")
                .method(request.method(), request.body());
        Request newRequest = builder.build();
        return chain.proceed(newRequest);
    }
}
