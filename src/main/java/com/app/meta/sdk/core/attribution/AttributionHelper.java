/*
 * Resolves an attribution user id and media source once per process and keeps them, preferring
 * Adjust values cached by CacheManager and falling back to AppsFlyer data. Both resolve methods
 * are synchronized on the class and store their answer in public static fields, so after a
 * non-empty value is found later calls return it without reading any cache. The two setters store
 * Adjust values in CacheManager only when none is stored yet, and those are the values the resolve
 * methods read first.
 */
package com.app.meta.sdk.core.attribution;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.app.meta.sdk.api.user.playwell.PlayWellUserManager;
import com.app.meta.sdk.core.cache.CacheManager;
import com.app.meta.sdk.core.util.LogUtil;
import com.appsflyer.AppsFlyerLib;

import org.json.JSONObject;

public class AttributionHelper {

    public static String uid;
    public static String mediaSource;

    public synchronized static String resolveUid(Context context){
        // A null or empty stored uid is not treated as a result, so a lookup that found nothing is
        // tried again on the next call.
        if (!TextUtils.isEmpty(uid)) {
            return uid;
        }
        String adjustUID = null;
        try {
            adjustUID = CacheManager.INSTANCE.getAdjustAdid(context);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        LogUtil.d("AttributionHelper", "Adjust AdId: " + adjustUID);
        if (TextUtils.isEmpty(adjustUID)){
            try {
                // Reached only when no Adjust adid is cached; any throwable from either lookup is
                // printed and swallowed, so the uid then stays null.
                adjustUID = AppsFlyerLib.getInstance().getAppsFlyerUID(context);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
            LogUtil.d("AttributionHelper", "AppsFlyer UID: " + adjustUID);
        }
        uid = adjustUID;
        LogUtil.d("AttributionHelper", "getUID: " + uid);
        return uid;
    }

    public synchronized static String resolveMediaSource(Context context){
        if (!TextUtils.isEmpty(mediaSource)) {
            return mediaSource;
        }
        // The PlayWell media source wins over both the Adjust network and the AppsFlyer
        // attribution stored in the "appsflyer-data" preferences.
        String adjustNetwork = PlayWellUserManager.getInstance().getMediaSource(context);
        if (TextUtils.isEmpty(adjustNetwork)) {
            try {
                adjustNetwork = CacheManager.INSTANCE.getAdjustNetwork(context);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
            LogUtil.d("AttributionHelper", "Adjust Network: " + adjustNetwork);
            if (TextUtils.isEmpty(adjustNetwork)){
                try {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
                    String attributionString = sharedPreferences.getString("attributionId", "");
                    if (!TextUtils.isEmpty(attributionString)){
                        JSONObject jsonObject = new JSONObject(attributionString);
                        // af_status is matched without regard to case, so "organic" yields
                        // "Organic"; otherwise media_source is used, and optString gives "" when
                        // the key is missing, e.g. {"af_status":"Non-organic","media_source":"x"}
                        // yields "x".
                        adjustNetwork = "Organic".equalsIgnoreCase(jsonObject.optString("af_status").toLowerCase()) ? "Organic" : jsonObject.optString("media_source");
                    }
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
                LogUtil.d("AttributionHelper", "AppsFlyer mediaSource: " + adjustNetwork);
            }
        }

        mediaSource = adjustNetwork;
        LogUtil.d("AttributionHelper", "getMediaSource: " + mediaSource);
        // The field may hold null, but callers always get a non-null string.
        return mediaSource != null ? mediaSource : "";
    }

    public static void setAdjustNetwork(Context context, String adjustNetwork) {
        // The first non-empty network stored is kept; later calls never overwrite it.
        if (TextUtils.isEmpty(CacheManager.INSTANCE.getAdjustNetwork(context))){
            CacheManager.INSTANCE.setAdjustNetwork(context, adjustNetwork);
        }
    }

    public static void setAdjustAdid(Context context, String adid) {
        if (TextUtils.isEmpty(CacheManager.INSTANCE.getAdjustAdid(context))){
            CacheManager.INSTANCE.setAdjustAdid(context, adid);
        }
    }
}
