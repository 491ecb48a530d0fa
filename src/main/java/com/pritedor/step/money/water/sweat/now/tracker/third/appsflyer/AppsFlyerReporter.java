package com.pritedor.step.money.water.sweat.now.tracker.third.appsflyer;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;

import java.util.Map;

public class AppsFlyerReporter {
    private static final String TAG = "AppsFlyerReporter";

    public static void init(final Application application, String devKey, boolean debug) {
        AppsFlyerLib.getInstance().setDebugLog(debug);
        AppsFlyerLib.getInstance().init(devKey, new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                LogUtil2.debug(TAG, "onConversionDataSuccess: " + conversionData);
                if (conversionData == null) {
                    return;
                }
                Object mediaSource = conversionData.get("media_source");
                if (mediaSource == null && "Organic".equals(String.valueOf(conversionData.get("af_status")))) {
                    mediaSource = "Organic";
                }
                if (mediaSource != null && !TextUtils.isEmpty(mediaSource.toString())) {
                    LocalCacheManager.instance.setAfMediaSource(application, mediaSource.toString());
                }
            }

            @Override
            public void onConversionDataFail(String error) {
                LogUtil2.error(TAG, "onConversionDataFail: " + error);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                LogUtil2.debug(TAG, "onAppOpenAttribution: " + attributionData);
            }

            @Override
            public void onAttributionFailure(String error) {
                LogUtil2.error(TAG, "onAttributionFailure: " + error);
            }
        }, application);
        AppsFlyerLib.getInstance().start(application);
    }

    public static void reportEvent(Context context, String eventName) {
        LogUtil2.debug(TAG, "reportEvent: " + eventName);
        AppsFlyerLib.getInstance().logEvent(context, eventName, null);
    }
}
