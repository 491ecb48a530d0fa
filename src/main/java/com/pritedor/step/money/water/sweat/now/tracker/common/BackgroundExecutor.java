package com.pritedor.step.money.water.sweat.now.tracker.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's background thread pool.
 */
public class BackgroundExecutor {

    public static final ExecutorService executor = Executors.newCachedThreadPool();

    public static ExecutorService getInstance() {
        return executor;
    }

    public static ExecutorService getExecutor() {
        return executor;
    }
}
