/*
 * Holds one process-wide Retrofit setup for the SDK's network calls. init builds an OkHttp client
 * that adds the API-key header and uses a 15-second connect timeout, then picks the base URL.
 * getApi creates the AegisApi proxy from that Retrofit on first use and caches it. Until init has
 * run, getApi returns null, and the request helpers report that as a missing service with code
 * -100.
 */
package com.drarotec.sdk_oversea.internal.network;

import android.text.TextUtils;

import com.drarotec.sdk_oversea.api.AegisSDK;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AegisApiClient {

    public static final AegisApiClient INSTANCE = new AegisApiClient();

    public Retrofit retrofit;
    public AegisApi api;

    public static AegisApiClient getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized, so concurrent first calls share one proxy instead of each creating their own.
     */
    synchronized public AegisApi getApi() {
        if (retrofit == null) {
            return null;
        }
        if (api == null) {
            api = retrofit.create(AegisApi.class);
        }
        return api;
    }

    public void init(final AegisSDK.InitConfig config) {
        HeaderInterceptor interceptor = new HeaderInterceptor(config.getAegisApiKey());
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(15, TimeUnit.SECONDS);

        OkHttpClient client = builder.build();
        String baseUrl = config.getUrl();
        // A null or empty configured URL falls back to one of two fixed defaults, chosen by the
        // config's test-mode flag.
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = config.isTestMode() ? "http://203.0.113.10/" : "https://api.fraud-check.example/";
        }

        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public boolean isInitialized() {
        return retrofit != null;
    }
}
