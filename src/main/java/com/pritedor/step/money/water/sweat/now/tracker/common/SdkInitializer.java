package com.pritedor.step.money.water.sweat.now.tracker.common;

import android.content.Context;
import android.text.TextUtils;

import com.app.meta.sdk.api.MetaSDK;
import com.app.meta.sdk.api.user.playwell.PlayWellUserInfo;
import com.app.meta.sdk.api.user.playwell.PlayWellUserManager;
import com.app.meta.sdk.richox.RichOXSDK;
import com.meta.fraud.sdk.c.ServerUrls;
import com.pritedor.step.money.water.sweat.now.tracker.application.HabitGiftApp;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;

/**
 * Starts and configures the app's SDKs: MetaSDK (offer wall, PlayWell login and user) and RichOX.
 * <p>
 * The SDKs' server base URLs are all set here, from one setting: the system property
 * {@link #SERVER_URL_PROPERTY}. When it is set, every SDK talks to that server (MetaSDK serverUrl
 * and playWellServerUrl, RichOX serverUrl, the fraud SDK's report url, the Aegis url set by AegisHelper); when unset, each SDK
 * keeps its own default.
 */
public class SdkInitializer {

    public static final String TAG = "SdkInitializer";

    public static final String SERVER_URL_PROPERTY = "habitgift.server.url";

    public static final String META_APP_ID = "YOUR_META_APP_ID";

    public static final String OFFER_WALL_ID = "YOUR_OFFER_WALL_ID";

    public static final String RICHOX_APP_ID = "YOUR_RICHOX_APP_ID";

    public static final SdkInitializer instance = new SdkInitializer();

    public boolean initialized;

    public boolean started;

    public static SdkInitializer getInstance() {
        return instance;
    }

    /**
     * The server base URL that the SDKs use, or "" for their own defaults.
     */
    public static String getServerUrl() {
        return System.getProperty(SERVER_URL_PROPERTY, "");
    }

    /**
     * A page of the app's web site (privacy policy, terms of use, data use): on the server of the setting when set.
     */
    public static String getPageUrl(String url) {
        String serverUrl = getServerUrl();
        return TextUtils.isEmpty(serverUrl) ? url : serverUrl + url.substring(url.lastIndexOf('/') + 1);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * From the first screens: the SDKs that login and the offer wall need.
     */
    public synchronized void initialize(Context context) {
        if (initialized) {
            return;
        }
        initSdk(context);
    }

    /**
     * At the start of the app for a user known from the cache.
     */
    public synchronized void startSdk(Context context) {
        LogUtil2.debug(TAG, "startSdk");
        initialize(context);
        started = true;
    }

    /**
     * Builds the SDKs' configs and initializes those not initialized yet.
     */
    public synchronized void initSdk(Context context) {
        Context appContext = context.getApplicationContext();
        String serverUrl = getServerUrl();
        LogUtil2.debug(TAG, "initSdk, serverUrl: " + serverUrl);

        if (!TextUtils.isEmpty(serverUrl)) {
            ServerUrls.setServerUrl(serverUrl); // MetaSDK starts the fraud SDK
        }
        if (!MetaSDK.getInstance().hasInit()) {
            MetaSDK.InitConfig metaConfig = MetaSDK.getInstance().getInitConfig();
            metaConfig.setAppId(META_APP_ID);
            metaConfig.setOfferWallId(OFFER_WALL_ID);
            if (!TextUtils.isEmpty(serverUrl)) {
                metaConfig.setServerUrl(serverUrl);
                metaConfig.setPlayWellServerUrl(serverUrl);
            }
            MetaSDK.getInstance().init(appContext, metaConfig);
        }

        if (!RichOXSDK.getInstance().hasInit()) {
            RichOXSDK.InitConfig richOXConfig = new RichOXSDK.InitConfig();
            richOXConfig.setAppId(RICHOX_APP_ID);
            if (!TextUtils.isEmpty(serverUrl)) {
                richOXConfig.setServerUrl(serverUrl);
            }
            RichOXSDK.getInstance().init(appContext, richOXConfig);
        }
        initialized = true;
    }

    /**
     * The user's state changed on the server side: set the cached user into the SDKs again.
     */
    public void refreshUserState(Context context, boolean sendEvent) {
        PlayWellUserInfo userInfo = PlayWellUserManager.getInstance().getPlayWellUser(context);
        LogUtil2.debug(TAG, "refreshUserState: " + userInfo);
        if (userInfo != null) {
            HabitGiftApp.initWhenHasUserInfo(context, userInfo, sendEvent);
        }
    }
}
