package com.pritedor.step.money.water.sweat.now.tracker.third.firebase;

import android.content.Context;

/**
 * Reports offer installs and finishes to Firebase Analytics.
 */
public class FirebaseInstallReporter {
    public static final FirebaseInstallReporter INSTANCE = new FirebaseInstallReporter();

    public void report(Context context) {
        FirebaseHelper.logEvent2(context, "offer_install");
    }
}
