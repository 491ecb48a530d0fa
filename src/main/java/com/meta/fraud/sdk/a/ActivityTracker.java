package com.meta.fraud.sdk.a;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Refreshes the reported info each time the app comes to the foreground.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final FraudCore fraudCore;
    public final Application application;
    public int startedCount = 0;

    public ActivityTracker(FraudCore fraudCore, Application application) {
        this.fraudCore = fraudCore;
        this.application = application;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        if (startedCount == 1) {
            fraudCore.refreshInfo(application);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0) {
            startedCount--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
