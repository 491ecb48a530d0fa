package com.pritedor.step.money.water.sweat.now.tracker.third.firebase;

import android.content.Context;

/**
 * Reports Remote Config's state to Firebase Analytics.
 */
public class FirebaseTracker {
    public static final FirebaseTracker INSTANCE = new FirebaseTracker();

    public void onConfigFetched(Context context) {
        FirebaseHelper.logEvent2(context, "remote_config_fetched");
    }
}
