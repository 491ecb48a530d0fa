/*
 * Starts the AppLovin SDK with MAX mediation once and lets callers defer work until the SDK
 * reports initialization. init is guarded by initStarted. The SDK's completion listener sets
 * initialized and drains the static callback set. whenInitialized either runs a callback
 * immediately or adds it to that set for the drain.
 */
package com.pritedor.step.money.water.sweat.now.tracker.third.max;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class MaxHelper {
    public final String TAG = "MaxHelper";

    /**
     * Set only in the SDK completion listener; whenInitialized reads it to decide whether to run a
     * callback now or queue it.
     */
    public boolean initialized;
    public boolean initStarted;

    public MaxHelper() {}
    public static final MaxHelper instance = new MaxHelper();
    public static MaxHelper getInstance() {
        return instance;
    }

    /**
     * CopyOnWriteArraySet lets runPendingCallbacks iterate a snapshot while other threads add
     * entries. Because it is a set, the same callback object queued twice runs only once.
     */
    public static Set<SdkInitCallback> initCallbacks = new CopyOnWriteArraySet<>();

    public interface SdkInitCallback {
        void onSdkInitialized2();
    }

    /**
     * Produces text such as "[Code: 204, Message: ..., AdLoadFailureInfo...]" for logs.
     */
    public static String describeError(MaxError error) {
        return "[Code: " + error.getCode() + ", Message: " + error.getMessage() + ", AdLoadFailureInfo" + error.getAdLoadFailureInfo() + "]";
    }

    public static void logAdEvent(final String tag, final String message, final MaxAd ad) {
        LogUtil2.debug(tag, message
                + ", " + "Format: " + ad.getFormat().getLabel()
                + ", " + "AdUnitId: " + ad.getAdUnitId()
                + ", " + "NetworkName: " + ad.getNetworkName()
                + ", " + "NetworkPlacement: " + ad.getNetworkPlacement()
                + ", " + "Placement: " + ad.getPlacement()
                + ", " + "CreativeId: " + ad.getCreativeId()
                + ", " + "Revenue: " + ad.getRevenue()
                + ", " + "Class: " + ad.getClass().getName()
        );
    }

    public void init(Context context, boolean debugModelEnable) {
        if (!initStarted) {
            AppLovinSdk.getInstance(context).setMediationProvider(AppLovinMediationProvider.MAX);
            AppLovinSdk.getInstance(context).getSettings().setVerboseLogging(debugModelEnable);
            AppLovinSdk.initializeSdk(context, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                    LogUtil2.debug(TAG, "onSdkInitialized, countryCode: " + configuration.getCountryCode());
                    initialized = true;
                    runPendingCallbacks();
                }
            });
            // Later init calls do nothing, including applying a different debug flag.
            initStarted = true;
        }
    }

    /**
     * Runs each queued non-null callback on the calling thread (here, the SDK completion
     * listener), then empties the set.
     */
    public static synchronized void runPendingCallbacks() {
        if (initCallbacks != null && !initCallbacks.isEmpty()) {
            for (SdkInitCallback callback : initCallbacks) {
                if (callback != null) {
                    callback.onSdkInitialized2();
                }
            }
            initCallbacks.clear();
        }
    }

    // 如果初始化了就执行，否则在初始化后执行
    public synchronized void whenInitialized(SdkInitCallback callback) {
        if (callback == null) {
            return;
        }
        // Once the SDK is initialized, the callback runs synchronously on the caller's thread
        // while this lock is held.
        if (initialized) {
            callback.onSdkInitialized2();
        } else {
            initCallbacks.add(callback);
        }
    }
}
