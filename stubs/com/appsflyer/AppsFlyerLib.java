// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk), which the registry does not serve: gives the
// AppsFlyer install id ("<install time>-<random>"), made once and kept in the app's preferences.
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public synchronized String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + Math.abs(new SecureRandom().nextLong());
            prefs.edit().putString("uid", uid).apply();
        }
        return uid;
    }
}
