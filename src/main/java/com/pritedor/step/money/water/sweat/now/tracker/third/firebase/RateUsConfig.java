package com.pritedor.step.money.water.sweat.now.tracker.third.firebase;

import com.google.gson.annotations.SerializedName;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;

/**
 * rate_us_config: whether and when the rate-us dialog is shown.
 */
public class RateUsConfig {
    @SerializedName("enable")
    private boolean enabled;
    /** consecutive login days needed */
    @SerializedName("login_days")
    private int loginDays;
    /** whether an installed offer is needed */
    @SerializedName("need_install")
    private boolean needInstall;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLoginConditionMet() {
        return LocalCacheManager.instance.getConsecutiveLoginDays(AppContextHolder.getContext()) >= loginDays;
    }

    public boolean isInstallConditionMet() {
        return !needInstall || LocalCacheManager.instance.isAdvertiserInstallFinished(AppContextHolder.getContext());
    }

    @Override
    public String toString() {
        return "RateUsConfig{" +
                "enabled=" + enabled +
                ", loginDays=" + loginDays +
                ", needInstall=" + needInstall +
                '}';
    }
}
