/*
 * Detects when the app moves between foreground and background, and reports start events and end
 * events with a duration in seconds through RangersAppLogHelper. startMonitoring must run first,
 * because it sets the context and creates the handler that checkAppStatus uses, then starts a poll
 * that repeats every 10 seconds. Activity start and stop callbacks also call checkAppStatus
 * directly on the calling thread. As a result, isForeground and lastForegroundTime are shared
 * between that thread and the handler thread.
 */
package com.pritedor.step.money.water.sweat.now.tracker.event.thinkinganalytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.pritedor.step.money.water.sweat.now.tracker.event.rangersapplog.RangersAppLogHelper;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;

import org.json.JSONObject;

public class AppStatusHelper {
    public static final AppStatusHelper INSTANCE = new AppStatusHelper();

    public Context appContext;
    public HandlerThread handlerThread;
    public Handler handler;
    public long lastForegroundTime = 0;
    public boolean isForeground;
    public int checkWhat = 100;

    public void checkAppStatus() {
        // Drops any pending poll so that the reschedule at the end does not pile up extra checks,
        // whether this run came from the poll or from a lifecycle callback.
        handler.removeMessages(checkWhat);
        boolean curForeground = ForegroundChecker.isAppInForeground(appContext);
        if (isForeground && curForeground) {
            LogUtil2.debug("CheckAppStatusHelper", "doCheck, Always Foreground");
            long curTime = System.currentTimeMillis();
            // Integer division truncates to whole seconds, e.g. 125400 ms since the last start
            // gives 125.
            long diff = (curTime - lastForegroundTime)/1000;
            // A foreground stretch of two minutes or more is split: with diff 125, an end event of
            // 125 s is sent, a new start follows and the clock restarts.
            if (diff >= 2 * 60) {
                lastForegroundTime = System.currentTimeMillis();
                reportAppEnd(diff);
                reportAppStart();
            }
        } else if (!isForeground && curForeground) {
            LogUtil2.debug("CheckAppStatusHelper", "doCheck, Foreground");
            lastForegroundTime = System.currentTimeMillis();
            reportAppStart();
        } else if (isForeground && !curForeground) {
            LogUtil2.debug("CheckAppStatusHelper", "doCheck, Background");
            long curTime = System.currentTimeMillis();
            long diff = (curTime - lastForegroundTime)/1000;
            // Leaving the foreground closes the session with its length; lastForegroundTime is
            // only reset at the next start.
            reportAppEnd(diff);
        } else {
            // MARK: 上一次与这次都是后台, 暂不处理
        }
        // Kept so the next check can compare the previous state with the current one.
        isForeground = curForeground;
        handler.sendEmptyMessageDelayed(checkWhat, 10000);
    }

    public final void reportAppEnd(long diff) {
        // Durations of 0 or 1 second are not reported, e.g. 1999 ms truncates to 1 and is dropped.
        if (diff > 1) {
            JSONObject extra = new JSONObject();
            try {
                extra.put("duration", diff);
            } catch (Exception |Error e) {
                e.printStackTrace();
            }

            LogUtil2.debug("CheckAppStatusHelper", "reportAppEnd, " + diff +"s");
            RangersAppLogHelper.reportEventWithValue(appContext, ThinkingEvents.APP_END_EVENT, extra);
        }
    }

    public final void reportAppStart() {
        LogUtil2.debug("CheckAppStatusHelper", "reportAppStart");
        RangersAppLogHelper.reportEvent(appContext, ThinkingEvents.APP_START_EVENT);
    }

    public void startMonitoring(Context context) {
        // Keeps the application context so the singleton never holds an activity.
        appContext = context.getApplicationContext();
        handlerThread = new HandlerThread("CheckAppStatus");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == checkWhat) {
                    checkAppStatus();
                }
            }
        };
        // Runs the first check at once on the handler thread; each check then schedules the next
        // one 10 seconds later.
        handler.sendEmptyMessage(checkWhat);

        ((Application) context.getApplicationContext())
                .registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                        checkAppStatus();
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        checkAppStatus();
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                    }
                });
    }
}
