package com.drarotec.sdk_oversea.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.drarotec.sdk_oversea.internal.core.SmIdProvider;
import com.drarotec.sdk_oversea.internal.network.AegisApiClient;
import com.drarotec.sdk_oversea.internal.network.AegisRequestHelper;
import com.drarotec.sdk_oversea.internal.util.AegisLog;
import com.drarotec.sdk_oversea.internal.util.AegisStorage;

/**
 * The Aegis device-id SDK: registers the device with the Aegis server (through AegisApiClient and
 * AegisRequestHelper) and keeps the Aegis id and the SM id it answers.
 */
public class AegisSDK {
    public static final String TAG = "AegisSDK";

    public static final AegisSDK INSTANCE = new AegisSDK();

    public InitConfig initConfig = new InitConfig();

    public boolean hasInit;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AegisSDK getInstance() {
        return INSTANCE;
    }

    public synchronized void init(InitConfig config) {
        if (config != null) {
            initConfig = config;
        }
        AegisLog.setDebugMode(initConfig.isTestMode());
        AegisApiClient.getInstance().init(initConfig);
        hasInit = true;
        AegisLog.debug(TAG, "init, url: " + initConfig.getUrl() + ", mediaSource: " + initConfig.getMediaSource());
    }

    public boolean hasInit() {
        return hasInit;
    }

    public InitConfig getInitConfig() {
        return initConfig;
    }

    /**
     * The Aegis id that the server gave this device, or "" before it answered.
     */
    public String getAegisId(Context context) {
        return AegisStorage.INSTANCE.getDeviceId(context);
    }

    public String getSMId(Context context) {
        String smId = AegisStorage.INSTANCE.getSmId(context);
        if (TextUtils.isEmpty(smId)) {
            smId = SmIdProvider.getDefaultSmId();
        }
        return smId;
    }

    /**
     * Registers the device with Aegis (retrying on network errors when isRetry), then hands the SM id
     * to the listener on the main thread, whether the registration succeeded or not.
     */
    public void querySMId(final Context context, boolean isRetry, final SMListener listener) {
        final String smId = getSMId(context);
        AegisStorage.INSTANCE.saveSmId(context, smId);
        AegisRequestHelper.registerDevice(context, initConfig.getAegisSignKey(), initConfig.getMediaSource(), isRetry,
                new AegisResultListener() {
                    @Override
                    public void onResult(int result, AegisResult aegisResult) {
                        AegisLog.debug(TAG, "querySMId onResult: " + result + ", " + aegisResult);
                        finish(listener, smId);
                    }

                    @Override
                    public void onError(AegisResult aegisResult) {
                        AegisLog.error(TAG, "querySMId onError: " + aegisResult);
                        finish(listener, smId);
                    }
                });
    }

    public void finish(final SMListener listener, final String smId) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(smId);
            }
        });
    }

    public static class InitConfig {
        public String smKey;
        public String mediaSource = "";
        public boolean debugMode;
        public String url;
        public String aegisApiKey = "YOUR_AEGIS_API_KEY";
        public String aegisSignKey = "YOUR_AEGIS_SIGN_KEY";

        public InitConfig setSMKey(String smKey) {
            this.smKey = smKey;
            return this;
        }

        public InitConfig setMediaSource(String mediaSource) {
            this.mediaSource = mediaSource;
            return this;
        }

        public InitConfig setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public InitConfig setUrl(String url) {
            this.url = url;
            return this;
        }

        public String getMediaSource() {
            return mediaSource;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Debug mode is the SDK's test mode: the test server and the debug logs.
         */
        public boolean isTestMode() {
            return debugMode;
        }

        public String getAegisApiKey() {
            return aegisApiKey;
        }

        public String getAegisSignKey() {
            return aegisSignKey;
        }
    }
}
