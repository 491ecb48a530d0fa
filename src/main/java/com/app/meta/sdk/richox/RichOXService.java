/*
 * Holds the Retrofit client for the reward service and the common fields added to every encoded
 * request. init builds an OkHttp client with RichOXInterceptor and a 15-second connect timeout,
 * then Retrofit with the configured base URL, main-thread callbacks and Gson conversion. The three
 * service getters create their API proxies lazily from that Retrofit instance and return null
 * until init has run. The interceptor calls back into addCommonBody for each non-GET request and
 * into getKey and getIV for encryption.
 */
package com.app.meta.sdk.richox;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.app.meta.sdk.api.MetaSDK;
import com.app.meta.sdk.api.user.playwell.PlayWellUserManager;
import com.app.meta.sdk.core.cache.CacheCleaner;
import com.app.meta.sdk.core.meta.webservice.WebServiceConstants;
import com.app.meta.sdk.core.util.AppUtil;
import com.app.meta.sdk.core.util.ConnectionType;
import com.app.meta.sdk.core.util.DeviceUtil;
import com.app.meta.sdk.core.util.MD5Util;
import com.app.meta.sdk.core.util.ScreenUtil;
import com.app.meta.sdk.core.util.anticheat.Teat;
import com.app.meta.sdk.core.util.gaid.GaidUtil;
import com.app.meta.sdk.richox.event.AppEventService;
import com.app.meta.sdk.richox.user.UserService;
import com.app.meta.sdk.richox.withdraw.WithdrawService;
import com.satori.sdk.io.event.openudid.OpenUDIDClient;

import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RichOXService {

    /**
     * Null until init; each service getter checks it before creating a proxy.
     */
    public Retrofit retrofit;

    /**
     * Cached proxies, created on first request through their synchronized getters.
     */
    public UserService userService;
    public WithdrawService withdrawService;
    public AppEventService appEventService;

    public static final RichOXService instance = new RichOXService();

    public RichOXService() {
    }

    public static RichOXService getInstance() {
        return instance;
    }

    /**
     * Key and IV are looked up again on every call from the loaded service config, under the names
     * rox_id and rox_value.
     */
    public static String getKey() {
        return WebServiceConstants.getValue("rox_id");
    }

    public static String getIV() {
        return WebServiceConstants.getValue("rox_value");
    }


    public void init(Context context, RichOXSDK.InitConfig initConfig) {

        // The header app id comes from this SDK's InitConfig, while the app_id body field in
        // addCommonBody comes from MetaSDK's config, so the two values are independent.
        RichOXInterceptor interceptor = new RichOXInterceptor(context, initConfig.getAppId());

        //设置 Okhttp
        OkHttpClient okHttpClient = new OkHttpClient
                .Builder()
                .addInterceptor(interceptor)
                .connectTimeout(15 , TimeUnit.SECONDS)
                .build();
        // Retrofit's baseUrl throws IllegalArgumentException for a malformed URL or one whose path
        // lacks a trailing "/", so init fails at that step.
        String serverUrl = initConfig.getServerUrl();
        //实例化Retrofit
        Retrofit.Builder r2 = new Retrofit.Builder()
                .baseUrl(serverUrl)
                .client(okHttpClient)
                .callbackExecutor(androidx.core.content.ContextCompat.getMainExecutor(context)) // as Retrofit does on Android
                .addConverterFactory(GsonConverterFactory.create());
        retrofit = r2.build();
    }

    /**
     * JSONObject.put replaces existing keys, so these fields override any same-named fields in the
     * caller's body.
     */
    public static void addCommonBody(Context context, JSONObject jsonObject) {
        try {
            MetaSDK.InitConfig metaSDKInitConfig = MetaSDK.getInstance().getInitConfig();

            jsonObject.put("app_id", metaSDKInitConfig.getAppId());
            jsonObject.put("app_ver", AppUtil.getVersionName(context));
            jsonObject.put("app_ver_code", AppUtil.getVersionCode(context));
            jsonObject.put("bundle", AppUtil.getPackageName(context));
            jsonObject.put("sdk", "richoxsdk");
            jsonObject.put("sdk_ver", 21413);
            jsonObject.put("os", "Android");
            jsonObject.put("connectiontype", ConnectionType.getConnectionType(context));
            jsonObject.put("osv", Build.VERSION.RELEASE);
            // 手机屏幕的宽度（像素）
            jsonObject.put("w", ScreenUtil.getScreenWidth(context));
            // 手机屏幕的高度（像素）
            jsonObject.put("h", ScreenUtil.getScreenHeight(context));
            // screen density
            jsonObject.put("ppi", ScreenUtil.getDensity(context));
            jsonObject.put("ifa", GaidUtil.getGaid(context));
            jsonObject.put("android", DeviceUtil.getAndroidId(context));
            jsonObject.put("orientation", DeviceUtil.getScreenOrientation(context));
            jsonObject.put("language", DeviceUtil.getLanguage(context));
            // Country comes from the JVM default locale, separate from the language value read
            // through DeviceUtil above.
            jsonObject.put("country_code", Locale.getDefault().getCountry());
            jsonObject.put("uid", OpenUDIDClient.getOpenUDID(context));
            jsonObject.put("uid_fission", PlayWellUserManager.getInstance().getRichOXUId(context));

            // When the Android ID is empty this value changes on every request, because a new UUID
            // is drawn each time.
            jsonObject.put("device_id", generateDefaultDeviceId(context));
            // app distribution channel
            jsonObject.put("channel", metaSDKInitConfig.getMediaSource());
            // app 初次安装时间戳
            jsonObject.put("installed_ts", AppUtil.getFirstInstallTime(context));
            // aegis_id
            jsonObject.put("aegis_id", PlayWellUserManager.getInstance().getAegisUId(context));
            // account_id
            String appMetaUId = PlayWellUserManager.getInstance().getAppMetaUId(context);
            // account_id is left out entirely, rather than sent empty, when no id is known.
            if (!TextUtils.isEmpty(appMetaUId)) {
                jsonObject.put("account_id", appMetaUId);
            }
            Teat.INSTANCE.addContent(context, jsonObject);

            // 网络代码
            jsonObject.put("sm_net_code", CacheCleaner.AccountCacheHelper.getNetCode(context));
        }  catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Hashes the Android ID joined to the package name; for example, ID "abc" and package "com.x"
     * give the MD5 of "abc_com.x". Without an Android ID a random UUID is hashed instead, so the
     * result is not stable between calls.
     */
    public static String generateDefaultDeviceId(Context context) {
        String andoridId = DeviceUtil.getAndroidId(context);
        String deviceId = TextUtils.isEmpty(andoridId) ? UUID.randomUUID().toString() : andoridId;
        return MD5Util.getMD5(deviceId + "_" + context.getPackageName());
    }

    /**
     * Returns null before init; once created, the same proxy is reused for the life of the
     * process.
     */
    public synchronized UserService getUserService() {
        if (userService == null && retrofit != null) {
            userService = retrofit.create(UserService.class);
        }
        return userService;
    }

    public synchronized WithdrawService getWithdrawService() {
        if (withdrawService == null && retrofit != null) {
            withdrawService = retrofit.create(WithdrawService.class);
        }
        return withdrawService;
    }

    public synchronized AppEventService getAppEventService() {
        if (appEventService == null && retrofit != null) {
            appEventService = retrofit.create(AppEventService.class);
        }
        return appEventService;
    }
}
