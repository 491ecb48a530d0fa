/*
 * Registers application-wide activity callbacks that count started activities to detect foreground
 * and background transitions. The first start while the count is zero clears inBackground,
 * refreshes asset info when UpdateIntervalChecker says an update is due, and starts the run
 * service. The stop that brings the count back to zero sets inBackground, caches the ticket amount
 * and, for newbie-guide users, records that they went to the background. Created and resumed
 * activities are stored in AppContextHolder. registerCallbacks is called from
 * HabitGiftApp.onCreate, and a second registration would count every start and stop twice.
 */
package com.pritedor.step.money.water.sweat.now.tracker.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.pritedor.step.money.water.sweat.now.tracker.cache.HabitStatusCache;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.common.BackgroundExecutor;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.RichOxManager;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.RunServiceUtil;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.UpdateIntervalChecker;
import com.pritedor.step.money.water.sweat.now.tracker.user.LoginDaysHelper;

/**
 * LifecycleHelper
 *
 */
public class ActivityLifecycleTracker {
    /**
     * Number of activities between onStart and onStop; zero means no activity is visible. These
     * are plain static fields written from the lifecycle callbacks on the main thread.
     */
    public static int startedCount = 0;
    public static boolean inBackground = false;

    public static int getStartedCount() {
        return startedCount;
    }

    public static void setStartedCount(int count) {
        startedCount = count;
    }

    public static void registerCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppContextHolder.setCurrentActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Only a start at count 0 counts as returning to the foreground. Example: moving
                // between two activities starts the new one before stopping the old, so the count
                // goes 1, 2, 1 and never reaches zero.
                if (getStartedCount() == 0){
                    inBackground = false;

                    // Returning to foreground: refresh asset info when an update is due
                    UpdateIntervalChecker intervalChecker = UpdateIntervalChecker.INSTANCE;
                    if(intervalChecker.shouldRequestUpdate(activity.getApplicationContext())){
                        RichOxManager.getInstance().queryAssetInfo();
                    }

                    RunServiceUtil.startRunService(activity.getApplicationContext());
                }
                // Incremented after the check, so the check sees the count as it was before this
                // activity started.
                setStartedCount(getStartedCount() + 1);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                LogUtil2.debug("LifecycleHelper" , "onActivityResumed" + activity.toString());
                AppContextHolder.setCurrentActivity(activity);
                // Runs on every resume, not only when the app enters the foreground, and goes to
                // the background executor rather than the main thread.
                BackgroundExecutor.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        LoginDaysHelper.setConsecutiveLoginDays(activity.getApplicationContext());
                    }
                });

            }

            @Override
            public void onActivityPaused(Activity activity) {
                LogUtil2.debug("LifecycleHelper" , "onActivityPaused" + activity.toString());
            }

            @Override
            public void onActivityStopped(Activity activity) {
                setStartedCount(getStartedCount() - 1);
                // Reaching zero here means the last visible activity has stopped.
                if (getStartedCount() == 0){
                    inBackground = true;
                    HabitStatusCache statusCache = HabitStatusCache.instance;
                    // Snapshots the ticket amount, truncated to int, at the moment the app goes to
                    // the background.
                    statusCache.setLastTicketAmount(activity,
                            (int) RichOxManager.getInstance().getTicketAmount());
                    LocalCacheManager localCacheManager = LocalCacheManager.instance;
                    // The flag is written only while the newbie guide is shown, and only when it
                    // is not already set.
                    if (localCacheManager.isShowNewbieGuide(
                            activity.getApplicationContext())) {
                        if (!localCacheManager.isNewerGotoBackground(
                                activity.getApplicationContext())) {
                            localCacheManager.setNewerGotoBackground(
                                    activity.getApplicationContext(), true);
                        }
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
            @Override
            public void onActivityDestroyed(Activity activity) {}
        });
    }
}
