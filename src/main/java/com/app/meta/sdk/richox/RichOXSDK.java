/*
 * Process-wide entry point that initializes the reward SDK once. init keeps the application
 * context and config, loads the service config file, sets up the ad-id and user-agent helpers,
 * then builds the network services and starts the event and toolkit components. A repeat call is
 * logged and ignored. InitConfig carries the app id, server mode and server URL, with a fallback
 * base URL.
 */
package com.app.meta.sdk.richox;

import android.content.Context;
import android.text.TextUtils;

import com.app.meta.sdk.api.MetaSDK;
import com.app.meta.sdk.core.meta.webservice.WebServiceConstants;
import com.app.meta.sdk.core.util.LogUtil;
import com.app.meta.sdk.core.util.anticheat.util.UAUtil;
import com.app.meta.sdk.core.util.gaid.GaidUtil;
import com.app.meta.sdk.richox.event.RichOXEvent;
import com.app.meta.sdk.richox.toolkits.ToolKits;
import com.app.meta.sdk.richox.toolkits.ToolKitsService;

/**
 * SDK for RichOX.
 */
public class RichOXSDK {

    public final String logTag = "RichOXSDK";

    public static final RichOXSDK instance = new RichOXSDK();
    public InitConfig initConfig;

    public Context appContext;

    /**
     * Set only as the last step of init, so if any step throws it stays false and init can be
     * retried.
     */
    public boolean initialized;

    public static RichOXSDK getInstance() {
        return instance;
    }

    public InitConfig getInitConfig() {
        // Before init this returns a new default config on every call, so changes made to it are
        // not kept.
        return initConfig == null ? new InitConfig() : initConfig;
    }

    public boolean hasInit() {
        return initialized;
    }

    /**
     * Synchronized so two concurrent callers cannot both pass the initialized check.
     */
    public synchronized void init(Context context, InitConfig initConfig) {
        if (initialized) {
            LogUtil.e(logTag, "has Init");
            return;
        }
        LogUtil.d(logTag, "init");
        // Only the application context is stored; the two service inits below still receive the
        // context as passed in.
        appContext = context.getApplicationContext();
        this.initConfig = initConfig;
        // Loaded before the services are set up; RichOXService later reads its encryption key and
        // IV from WebServiceConstants.
        WebServiceConstants.loadServiceConfig(appContext, "metasdk_service.txt");

        GaidUtil.init(appContext);
        UAUtil.init(appContext);

        RichOXService.getInstance().init(context, this.initConfig);
        ToolKitsService.getInstance().init(context, this.initConfig);

        RichOXEvent.getInstance().init(appContext);
        ToolKits.getInstance().init(appContext);

        initialized = true;
    }

    public static class InitConfig {
        public String appId = "";

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        /**
         * Within this class the mode is only used for the description in toString.
         */
        public int serverMode;

        public void setServerMode(int serverMode) {
            this.serverMode = serverMode;
        }

        public String serverUrl;

        public String getServerUrl() {
            // A null or empty URL falls back to the default base URL, which ends in "/" as
            // Retrofit requires.
            if (!TextUtils.isEmpty(serverUrl)) {
                return serverUrl;
            }
            return "https://api.rewardhub.example/";
        }

        public void setServerUrl(String serverUrl) {
            this.serverUrl = serverUrl;
        }


        @Override
        public String toString() {
            // Prints the raw serverUrl field, so it shows null when unset even though getServerUrl
            // would return the default.
            return "InitConfig{" +
                    "mAppId='" + appId + '\'' +
                    ", mServerMode=" + MetaSDK.ServerMode.getDesc(serverMode) +
                    ", mServerUrl='" + serverUrl + '\'' +
                    '}';
        }
    }
}
