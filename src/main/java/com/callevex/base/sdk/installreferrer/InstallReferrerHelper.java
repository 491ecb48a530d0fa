package com.callevex.base.sdk.installreferrer;

import android.content.Context;
import android.text.TextUtils;

import com.callevex.base.sdk.cache.CacheManager2;
import com.callevex.base.sdk.util.Logger;

import java.net.URLDecoder;
import java.util.HashMap;

public class InstallReferrerHelper {

    private static final String TAG = "InstallReferrerHelper";

    public static final InstallReferrerHelper instance = new InstallReferrerHelper();

    public static InstallReferrerHelper getInstance() {
        return instance;
    }

    /**
     * 解析缓存的 install referrer url 的参数 (key=value&key=value)
     */
    public HashMap<String, String> getReferrerParams(Context context) {
        HashMap<String, String> params = new HashMap<>();
        String referrerUrl = CacheManager2.getInstance().getInstallReferrerUrl(context);
        Logger.debug(TAG, "getReferrerParams, referrerUrl: " + referrerUrl);
        if (TextUtils.isEmpty(referrerUrl)) {
            return params;
        }
        for (String field : referrerUrl.split("&")) {
            String[] keyValue = field.split("=", 2);
            if (keyValue.length > 1) {
                String value = keyValue[1];
                try {
                    value = URLDecoder.decode(value, "utf-8");
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
                params.put(keyValue[0], value);
            }
        }
        return params;
    }
}
