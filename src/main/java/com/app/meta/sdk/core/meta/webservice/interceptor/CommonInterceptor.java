package com.app.meta.sdk.core.meta.webservice.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.app.meta.sdk.core.util.AppUtil;
import com.app.meta.sdk.core.util.DeviceUtil;
import com.app.meta.sdk.core.util.anticheat.util.UAUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the common HTTP headers of the SDK's requests: user agent, language, package and version.
 */
public class CommonInterceptor implements Interceptor {

    public final Context context;

    public CommonInterceptor(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String ua = UAUtil.getUa(context);
        if (!TextUtils.isEmpty(ua)) {
            builder.header("User-Agent", ua);
        }
        builder.header("Accept-Language", DeviceUtil.getLanguage(context))
                .header("x-package-name", AppUtil.getPackageName(context))
                .header("x-app-version-code", String.valueOf(AppUtil.getVersionCode(context)));
        return chain.proceed(builder.build());
    }
}
