package com.bririlin.meta.helpcenter.appeal.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.bririlin.meta.helpcenter.appeal.UploadCache;
import com.bririlin.meta.helpcenter.util.HelpCenterLog;

/**
 * 已上传图片的缓存，以本地图片路径为 key
 */
public class AppealNavigator {

    private static final String TAG = "AppealUploadCache";

    public static final String PREF_NAME = "help_center_upload_cache";

    public static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static UploadCache getUploadCache(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        String json = getPrefs(context).getString(path, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            UploadCache cache = new Gson().fromJson(json, UploadCache.class);
            if (cache != null && !TextUtils.isEmpty(cache.pictureUrl)) {
                return cache;
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void saveUploadCache(Context context, String path, String json) {
        HelpCenterLog.debug(TAG, "saveUploadCache, path: " + path + ", cache: " + json);
        if (TextUtils.isEmpty(path)) {
            return;
        }
        getPrefs(context).edit().putString(path, json).apply();
    }
}
