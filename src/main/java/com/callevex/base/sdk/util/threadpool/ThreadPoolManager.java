package com.callevex.base.sdk.util.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程池
 */
public class ThreadPoolManager {

    public static final ThreadPoolManager instance = new ThreadPoolManager();

    public final ExecutorService executor = Executors.newCachedThreadPool();

    public static ThreadPoolManager getInstance() {
        return instance;
    }

    public static ExecutorService getExecutor() {
        return instance.executor;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
