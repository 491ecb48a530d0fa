package com.pritedor.step.money.water.sweat.now.tracker.uitl;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs tasks on the main thread or on a background thread.
 */
public class ThreadUtil2 {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final ScheduledExecutorService backgroundExecutor = Executors.newSingleThreadScheduledExecutor();

    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void runOnUiThread(Runnable runnable) {
        runOnMainThread(runnable);
    }

    public static void runOnMainThreadDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        runOnMainThreadDelayed(runnable, delayMillis);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        runOnMainThreadDelayed(runnable, delayMillis);
    }

    public static void runOnBackgroundDelayed(Runnable runnable, long delayMillis) {
        backgroundExecutor.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
    }
}
