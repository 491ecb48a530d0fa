package com.pritedor.step.money.water.sweat.now.tracker.third.facebook;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;

/**
 * Reports the app's UA events to Facebook App Events.
 */
public class FacebookReporter {
    private static final String TAG = "FacebookReporter";

    public static void reportEvent(Context context, String eventName) {
        LogUtil2.debug(TAG, "reportEvent: " + eventName);
        AppEventsLogger.newLogger(context).logEvent(eventName);
    }
}
