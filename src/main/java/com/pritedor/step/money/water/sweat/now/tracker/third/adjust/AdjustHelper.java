/*
 * Starts the Adjust SDK and stores its device id and attribution in LocalCacheManager. It then
 * passes a media source derived from that attribution to Rangers AppLog and Firebase Analytics,
 * and also wraps Adjust event and revenue tracking. initAdjust registers asynchronous callbacks.
 * Attribution arriving from the SDK flows through onAttribution, then updateAttribution, then
 * updateMediaSource. The cached ad network serves as shared state: once it is set, later runs skip
 * the attribution request.
 */
package com.pritedor.step.money.water.sweat.now.tracker.third.adjust;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAdidReadListener;
import com.adjust.sdk.OnAttributionReadListener;
import com.app.meta.sdk.core.attribution.AttributionHelper;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter;
import com.pritedor.step.money.water.sweat.now.tracker.event.rangersapplog.RangersAppLogHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.CreativeMatcher;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;
import com.sweat.now.record.daily.fun.R;

import java.util.HashMap;
import java.util.Map;

public class AdjustHelper {
    /**
     * t1 is the time, in milliseconds, captured before SDK init; it is passed through so the
     * attribution delay can be reported.
     */
    public static void onAttribution(Context context, AdjustAttribution adjustAttribution, long t1) {
        updateAttribution(context, adjustAttribution, t1);
    }

    public static void updateAttribution(Context context, AdjustAttribution adjustAttribution, long t1) {
        // A null attribution or context is dropped silently, so nothing is cached and no media
        // source is set.
        if (adjustAttribution != null && context != null) {
            // Reports how long attribution took to arrive. For example, t1 = 1000 and a current
            // time of 3500 gives 2500 ms.
            EventReporter.reportAdjustAttribution2(context, System.currentTimeMillis() - t1);
            String mediaSource = adjustAttribution.network;
            String campaign = adjustAttribution.campaign;
            String clickLabel = adjustAttribution.clickLabel;
            String creative = adjustAttribution.creative;

            // Caching a non-empty network here is what makes initAdjust skip the attribution
            // request on later starts.
            LocalCacheManager.instance.setAdNetwork(context, mediaSource);
            LocalCacheManager.instance.setAdCampaign(context, campaign);
            LocalCacheManager.instance.setAdClickLabel(context, clickLabel);
            LocalCacheManager.instance.setAdCreative(context, creative);
            AttributionHelper.setAdjustNetwork(context, mediaSource);
            LogUtil2.debug("AdjustHelper", "media source : " + mediaSource);
            LogUtil2.debug("AdjustHelper", "click Label: " + clickLabel);
            // This runs last so the media source is derived from the same network, campaign and
            // creative that were just cached.
            updateMediaSource(context, mediaSource, campaign, creative);
        }
    }

    public static void initAdjust(final Application application) {
        AdjustConfig adjustConfig = new AdjustConfig(application, "YOUR_ADJUST_APP_TOKEN", "production");
        // Captured before initSdk, so the delay reported in updateAttribution includes SDK
        // start-up.
        final long startTime = System.currentTimeMillis();
        adjustConfig.setLogLevel(LogLevel.WARN);
        adjustConfig.setFbAppId(application.getString(R.string.facebook_app_id));
        Adjust.initSdk(adjustConfig);

        // The callback is asynchronous, and only the first adid seen is kept. Any later, different
        // adid is ignored because the cache is already non-empty.
        Adjust.getAdid(new OnAdidReadListener() {
            @Override
            public void onAdidRead(String adid) {
                if (TextUtils.isEmpty(LocalCacheManager.instance.getAdId(application))) {
                    LocalCacheManager.instance.setAdId(application, adid);
                    AttributionHelper.setAdjustAdid(application, adid);
                }
            }
        });
        // attribution is only fetched while nothing has been cached yet
        if (TextUtils.isEmpty(LocalCacheManager.instance.getAdNetwork(application))) {
            Adjust.getAttribution(new OnAttributionReadListener() {
                @Override
                public void onAttributionRead(AdjustAttribution adjustAttribution) {
                    onAttribution(application, adjustAttribution, startTime);
                }
            });
        }
    }

    public static void logEvent(Context context, String eventToken) {
        logEvent(context, eventToken, null);
    }

    /**
     * A null map becomes an empty one. Each value is turned into a string by concatenation, so
     * {"level": 3} becomes the callback parameter "level" = "3", and a null value becomes "null".
     */
    public static void logEvent(Context context, String eventToken, HashMap<String, Object> value) {
        LogUtil2.debug("AdjustHelper", "logEvent, eventToken: " + eventToken + ", value: " + value);
        if (value == null) {
            value = new HashMap<>();
        }
        AdjustEvent event = new AdjustEvent(eventToken);
        if (!value.isEmpty()) {
            for (Map.Entry<String, Object> entry : value.entrySet()) {
                if (entry == null) continue;
                event.addCallbackParameter(entry.getKey(), "" + entry.getValue());
            }
        }
        Adjust.trackEvent(event);
    }

    public static void reportCheckoutRevenue(Context context, double revenue) {
        // Revenue is always tagged as USD and sent under the CHECKOUT token, with no callback
        // parameters.
        AdjustEvent adjustEvent = new AdjustEvent(AdJustEvent.CHECKOUT.getToken());
        adjustEvent.setRevenue(revenue, "USD");
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * set FCM Token; send FCM Token to Adjust
     *
     * @param fcmToken
     */
    public static void setFcmToken(Context context, String fcmToken) {
        LogUtil2.debug("AdjustHelper", "setFCMToken: " + fcmToken);
        Adjust.setPushToken(fcmToken, context);
    }

    public static void updateMediaSource(Context context, String network, String campaign, String creative) {
        String mediaSource;
        // A network equal to "Organic" in any case is stored as exactly "Organic". Any other
        // network is stored as whatever CreativeMatcher returns for that network and creative.
        if ("Organic".equalsIgnoreCase(network)) {
            LocalCacheManager.instance.setAfMediaSource(context, "Organic");
        } else {
            mediaSource = CreativeMatcher.getInstance().findCreative(network, creative);
            LocalCacheManager.instance.setAfMediaSource(context, mediaSource);
        }
        // The value is read back from the cache, so the rest of this method uses exactly what was
        // stored.
        mediaSource = LocalCacheManager.instance.getAfMediaSource(context);
        // Rangers AppLog is initialised here, with the media source, each time attribution is
        // processed. AegisHelper.initAegis also reads this same cached media source.
        RangersAppLogHelper.initRangersAppLog(context, "YOUR_APPLOG_APP_ID", "dailygift_br", mediaSource, false);
        RangersAppLogHelper.setAppsFlyerProfile(campaign, creative);
        RangersAppLogHelper.setMediaSource(mediaSource);

        // Firebase is initialised before FirebaseAnalytics.getInstance so that the user property
        // "adjust_media_source" can be set.
        FirebaseApp.initializeApp(context);
        FirebaseAnalytics.getInstance(context).setUserProperty("adjust_media_source", mediaSource);
        LogUtil2.debug("AdjustHelper", "=== updateMediaSource Success ===");
    }

}
