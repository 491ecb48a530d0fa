package com.pritedor.step.money.water.sweat.now.tracker.third.firebase;

import android.content.Context;

import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;

/**
 * Sets the user's attribution as Firebase Analytics user properties when home opens.
 */
public class FirebaseAnalyticsHelper {
    public static final FirebaseAnalyticsHelper instance = new FirebaseAnalyticsHelper();

    public static FirebaseAnalyticsHelper getInstance() {
        return instance;
    }

    public void init(Context context) {
        FirebaseHelper.setUserProperty2(context, "media_source", LocalCacheManager.instance.getAfMediaSource(context));
        FirebaseHelper.setUserProperty2(context, "ad_campaign", LocalCacheManager.instance.getAdCampaign(context));
    }
}
