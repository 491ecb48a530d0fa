package com.pritedor.step.money.water.sweat.now.tracker.uitl;

import android.content.Context;

import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;

/**
 * Whether the asset info is due for a refresh when the app comes back to the foreground.
 */
public class UpdateIntervalChecker {

    public static final UpdateIntervalChecker INSTANCE = new UpdateIntervalChecker();

    public static final long UPDATE_INTERVAL_MILLIS = 10 * 60 * 1000L;

    public boolean shouldRequestUpdate(Context context) {
        long now = System.currentTimeMillis();
        LocalCacheManager cacheManager = LocalCacheManager.instance;
        if (now - cacheManager.getAssetRequestBackground(context) < UPDATE_INTERVAL_MILLIS) {
            return false;
        }
        cacheManager.setAssetRequestBackground(context, now);
        return true;
    }
}
