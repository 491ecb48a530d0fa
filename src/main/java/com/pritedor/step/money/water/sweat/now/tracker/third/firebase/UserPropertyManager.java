package com.pritedor.step.money.water.sweat.now.tracker.third.firebase;

import android.content.Context;

/**
 * The user properties that the app sets in Firebase Analytics.
 */
public class UserPropertyManager {
    public static final UserPropertyManager instance = new UserPropertyManager();

    public static UserPropertyManager getInstance() {
        return instance;
    }

    public void setKeepPlayingMinutes(Context context, int minutes) {
        FirebaseHelper.setIntUserProperty(context, "keep_playing_minutes", minutes);
    }
}
