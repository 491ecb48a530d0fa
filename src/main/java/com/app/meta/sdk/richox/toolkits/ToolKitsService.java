/*
 * Builds and holds the Retrofit client for the toolkit user-data endpoints, and supplies the
 * shared request fields and crypto parameters that ToolKitsInterceptor uses. init must run first:
 * it creates the OkHttp client with the interceptor and a 15-second connect timeout, and only
 * after that can getUserDataService create the service proxy. addCommonBody fills a request JSON
 * with app, device, locale and user identifiers. getDeviceId derives a hashed device identifier
 * from the Android ID and the package name.
 */
package com.app.meta.sdk.richox.toolkits;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.app.meta.sdk.api.MetaSDK;
import com.app.meta.sdk.api.user.playwell.PlayWellUserManager;
import com.app.meta.sdk.core.meta.webservice.WebServiceConstants;
import com.app.meta.sdk.core.util.AppUtil;
import com.app.meta.sdk.core.util.ConnectionType;
import com.app.meta.sdk.core.util.DeviceUtil;
import com.app.meta.sdk.core.util.MD5Util;
import com.app.meta.sdk.core.util.ScreenUtil;
import com.app.meta.sdk.core.util.anticheat.Teat;
import com.app.meta.sdk.core.util.gaid.GaidUtil;
import com.app.meta.sdk.richox.RichOXSDK;
import com.app.meta.sdk.richox.toolkits.userdata.UserDataService;
import com.satori.sdk.io.event.openudid.OpenUDIDClient;

import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ToolKitsService {

    public static final ToolKitsService instance = new ToolKitsService();

    public static ToolKitsService getInstance() {
        return instance;
    }

    /**
     * The key is looked up on each call rather than stored, so the interceptor always reads the
     * current value from WebServiceConstants.
     */
    public static String getKey() {
        return WebServiceConstants.getValue("rox_id");
    }

    public static String getIV() {
        return WebServiceConstants.getValue("rox_value");
    }

    public Retrofit retrofit;

    /**
     * Calling init again replaces retrofit, but a userDataService that was already created keeps
     * the earlier client.
     */
    public void init(Context context, RichOXSDK.InitConfig initConfig) {
        ToolKitsInterceptor interceptor = new ToolKitsInterceptor(context, initConfig.getAppId());
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(15, TimeUnit.SECONDS)
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(TextUtils.isEmpty(initConfig.serverUrl) ? "https://service.example/" : initConfig.getServerUrl())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public UserDataService userDataService;
    /**
     * Returns null until init has set retrofit, and ToolKits treats that as a failed request; once
     * created, the proxy is cached and reused.
     */
    public synchronized UserDataService getUserDataService() {
        if (userDataService == null && retrofit != null) {
            userDataService = retrofit.create(UserDataService.class);
        }
        return userDataService;
    }

    public static void addCommonBody(Context context, JSONObject jsonObject) {
        // Any exception stops the chain at that point, leaving the fields already put in place and
        // skipping the rest, including the Teat content.
        try {
            jsonObject
                    .put("app_id", MetaSDK.getInstance().getInitConfig().getAppId())
                    .put("app_ver", AppUtil.getVersionName(context))
                    .put("app_ver_code", AppUtil.getVersionCode(context))
                    .put("bundle", AppUtil.getPackageName(context))
                    .put("sdk", "richoxsdk")
                    .put("sdk_ver", 21413)
                    .put("os", "Android")
                    .put("connectiontype", ConnectionType.getConnectionType(context))
                    .put("osv", Build.VERSION.RELEASE)
                    .put("w", ScreenUtil.getScreenWidth(context))
                    .put("h", ScreenUtil.getScreenHeight(context))
                    .put("ppi", ScreenUtil.getDensity(context))
                    .put("ifa", GaidUtil.getGaid(context))
                    .put("android", DeviceUtil.getAndroidId(context))
                    .put("orientation", DeviceUtil.getScreenOrientation(context))
                    .put("language", DeviceUtil.getLanguage(context))
                    .put("country_code", Locale.getDefault().getCountry())
                    .put("uid", OpenUDIDClient.getOpenUDID(context));
            // The same RichOX user id fills both uid_fission and user_id.
            String richOXUId = PlayWellUserManager.getInstance().getRichOXUId(context);
            jsonObject
                    .put("uid_fission", richOXUId)
                    .put("user_id", richOXUId)
                    .put("device_id", getDeviceId(context))
                    .put("installed_ts", AppUtil.getFirstInstallTime(context));

            Teat.INSTANCE.addContent(context, jsonObject);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    public static String getDeviceId(Context context) {
        String androidId = DeviceUtil.getAndroidId(context);
        // Without an Android ID a fresh random UUID is used, so the result then differs on every
        // call.
        if (TextUtils.isEmpty(androidId)) {
            androidId = UUID.randomUUID().toString();
        }
        // For example, Android ID abc in package com.demo gives the MD5 of the string
        // abc_com.demo.
        return MD5Util.getMD5(androidId + "_" + context.getPackageName());
    }

}
