package com.pritedor.step.money.water.sweat.now.tracker.uitl;

import android.content.Context;

import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter;

/**
 * The daily start-up event: reported once a day.
 */
public class DailyEventUtil {

    public static void report(Context context, String source) {
        long now = System.currentTimeMillis();
        LocalCacheManager cacheManager = LocalCacheManager.instance;
        if (TimeUtil2.isSameDay(cacheManager.getDailyStartUp(context), now)) {
            return;
        }
        EventReporter.reportDailyStartUp2(context, source);
        cacheManager.setDailyStartUp(context, now);
    }
}
