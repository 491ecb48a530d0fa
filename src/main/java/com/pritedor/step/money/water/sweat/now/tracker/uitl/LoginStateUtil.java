package com.pritedor.step.money.water.sweat.now.tracker.uitl;

import android.text.TextUtils;

import com.pritedor.step.money.water.sweat.now.tracker.application.HabitGiftApp;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.ExtraConfig;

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
     * The help center's questions (JSON): Remote Config's v2_helper_center config, when enabled.
     */
    public static String getHelpData() {
        return ExtraConfig.getInstance().isEnable() ? ExtraConfig.getInstance().getConfig() : "";
    }
}
