/*
 * Stores a few habit flags and values in a private SharedPreferences file, reached through the
 * static instance. Every getter and setter goes through getPrefs, which opens the file on first
 * use and then keeps the handle. Setters write with commit, so the value is on disk when they
 * return. setDailyTaskFinish reads the stored finish time first and leaves it unchanged when
 * TimeUtil2.isSameDay reports it on the same day as the new time.
 */
package com.pritedor.step.money.water.sweat.now.tracker.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.pritedor.step.money.water.sweat.now.tracker.uitl.TimeUtil2;

/**
 * 缓存习惯相关的简单状态值
 */
public class HabitStatusCache {
    public static final HabitStatusCache instance = new HabitStatusCache();
    public final String tag = "CacheHabit";
    public final String prefsName = "fit_gift_local_habit_status_sp";
    public SharedPreferences prefs;

    /**
     * Synchronized so that concurrent first calls open the file only once; after that the cached
     * handle is returned and the context argument is not used.
     */
    public final synchronized SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public boolean isDrinkTagged(Context context) {
        return getPrefs(context).getBoolean("tag_drink_status", false);
    }

    public boolean isStepTagged(Context context) {
        return getPrefs(context).getBoolean("tag_step_status", false);
    }

    public String getDrinkStatus(Context context) {
        return getPrefs(context).getString("habit_drink_status", "");
    }

    /**
     * Returns -1 until a finish time has been stored.
     */
    public long getDailyTaskFinish(Context context) {
        return getPrefs(context).getLong("habit_daily_task_finish", -1);
    }

    public void setDailyTaskFinish(Context context, long time) {
        // The first finish of a day wins: with 09:00 stored and 18:00 passed on that same day, the
        // method returns early and 09:00 stays. On the first call the stored -1 is compared
        // instead.
        if (TimeUtil2.isSameDay(getDailyTaskFinish(context), time)){
            return;
        }
        getPrefs(context).edit().putLong("habit_daily_task_finish", time).commit();
    }

    public void setLastTicketAmount(Context context, int amount) {
        getPrefs(context).edit().putInt("last_ticket_amount", amount).commit();
    }

    public void setTagDrinkStatus(Context context, boolean status) {
        getPrefs(context).edit().putBoolean("tag_drink_status", status).commit();
    }

    public void setTagStepStatus(Context context, boolean status) {
        getPrefs(context).edit().putBoolean("tag_step_status", status).commit();
    }

    public void setDrinkStatus(Context context, String status) {
        getPrefs(context).edit().putString("habit_drink_status", status).commit();
    }
}
