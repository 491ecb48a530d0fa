/*
 * Holds the shared thread pool that runs report tasks; HttpReporter creates it once.
 */
package com.meta.fraud.sdk.http;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class RequestExecutor {

    public static RequestExecutor sInstance;

    public final ThreadPoolExecutor executor;

    public RequestExecutor() {
        int TASK_THREADS_MIN = 4;
        int TASK_THREADS_MAX = 16;
        // Because the queue is unbounded, the pool never grows past its four core threads: extra
        // threads start only when the queue is full.
        this.executor = new ThreadPoolExecutor(TASK_THREADS_MIN, TASK_THREADS_MAX, 60L, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>());
    }
}
