package com.pritedor.step.money.water.sweat.now.tracker.uitl;

import android.text.TextUtils;

import com.pritedor.step.money.water.sweat.now.tracker.application.HabitGiftApp;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;

/**
 * Help center setup, which needs a logged-in user.
 */
public class LoginStateUtil {

    /**
     * The help center opens for a logged-in user.
     */
    public static boolean isHelpCenterEnabled() {
        return !TextUtils.isEmpty(LocalCacheManager.instance.getUserInfo(HabitGiftApp.getAppContext()));
    }

    /**
     * The app's own help questions (JSON): none, the help center shows its own.
     */
    public static String getHelpData() {
        return "";
    }
}
