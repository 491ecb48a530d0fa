/*
 * Keeps offerwall state in one private SharedPreferences file, shared through the singleton
 * INSTANCE and opened lazily on first use by getPreferences. Each ad gets its own show and click
 * timestamp, stored under a key prefix plus the ad id. The is…Recently checks pass that timestamp
 * and the current time to TimeUtil2.isSameDay. Five boolean flags (finished, first install, self
 * check, rewarded, apk installed) default to false when never written. Every write goes through
 * apply().
 */
package com.pritedor.step.money.water.sweat.now.tracker.offerwall.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pritedor.step.money.water.sweat.now.tracker.uitl.TimeUtil2;

public class CacheManager2 {
    public final String tag = "CacheManager";
    public final String prefName = "lucky_health_wall_local_pref";
    public static final CacheManager2 INSTANCE = new CacheManager2();
    public SharedPreferences preferences;

    public CacheManager2() {
    }


    /**
     * timeDiff holds the current epoch milliseconds, not a difference; an ad never clicked
     * contributes a stored time of 0.
     */
    public boolean isAdClickedRecently(Context context, String adId) {
        long timeDiff = System.currentTimeMillis();
        return TimeUtil2.isSameDay(getAdClickTime(context, adId), timeDiff);
    }

    /**
     * The key prefix must match the one in saveAdClickTime; the result is 0 when nothing was saved
     * for this adId.
     */
    public long getAdClickTime(Context context, String adId) {
        String key = "ad_click_status_" + adId;
        return getPreferences(context).getLong(key, 0L);
    }

    /**
     * apply() updates the in-memory values at once and writes to disk later, so a read right after
     * this call already sees the new value.
     */
    public void setApkInstalled(Context context, boolean installed) {
        getPreferences(context).edit()
                .putBoolean("apk_has_installed", installed)
                .apply();
    }

    public boolean isAdShownRecently(Context context, String adId) {
        long timeDiff = System.currentTimeMillis();
        return TimeUtil2.isSameDay(getAdShowTime(context, adId), timeDiff);
    }

    public long getAdShowTime(Context context, String adId) {
        String key = "ad_show_status_" + adId;
        return getPreferences(context).getLong(key, 0L);
    }

    /**
     * Overwrites any earlier show time for this ad with now; the prefix "ad_show_status_" must
     * stay identical to getAdShowTime's.
     */
    public void saveAdShowTime(Context context, String adId) {
        String key = "ad_show_status_" + adId;
        long value = System.currentTimeMillis();

        getPreferences(context).edit()
                .putLong(key, value)
                .apply();
    }

    /**
     * Each click replaces the previous timestamp, so only the latest click counts for
     * isAdClickedRecently.
     */
    public void saveAdClickTime(Context context, String adId) {
        String key = "ad_click_status_" + adId;
        long value = System.currentTimeMillis();

        getPreferences(context).edit()
                .putLong(key, value)
                .apply();
    }

    /**
     * Reads false until setOfferFinished has stored a value.
     */
    public boolean isOfferFinished(Context context) {
        return getPreferences(context)
                .getBoolean("offer_has_finish", false);
    }


    public void setOfferFinished(Context context, boolean finished) {
        getPreferences(context).edit()
                .putBoolean("offer_has_finish", finished)
                .apply();
    }


    public boolean isFirstInstallMarked(Context context) {
        return getPreferences(context)
                .getBoolean("offer_first_install", false);
    }

    public void setFirstInstallMarked(Context context, boolean marked) {
        getPreferences(context).edit()
                .putBoolean("offer_first_install", marked)
                .apply();
    }

    public boolean isOfferSelfChecked(Context context) {
        return getPreferences(context)
                .getBoolean("offer_has_self_check", false);
    }

    public void setOfferSelfChecked(Context context, boolean hasChecked) {
        getPreferences(context).edit()
                .putBoolean("offer_has_self_check", hasChecked)
                .apply();
    }

    public boolean isOfferRewarded(Context context) {
        return getPreferences(context)
                .getBoolean("offer_has_rewarded", false);
    }

    public void setOfferRewarded(Context context, boolean rewarded) {
        getPreferences(context).edit()
                .putBoolean("offer_has_rewarded", rewarded)
                .apply();
    }

    /**
     * synchronized so that concurrent first calls open the file once; the first caller's context
     * is the one used, and later contexts are ignored.
     */
    public final synchronized SharedPreferences getPreferences(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        }
        return preferences;
    }
}
