/*
 * Keeps one lazily created, process-wide fixed thread pool that callers reach through getInstance,
 * either to submit runnables or to use the executor directly.
 */
package com.brivomex.imaster.baselib.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared background executor.
 */
public class ThreadPoolManager {

    private static volatile ThreadPoolManager sInstance;
    /**
     * Size is the core count but at least 2: 8 cores give 8 threads and 1 core gives 2, and
     * further tasks wait in the pool's queue.
     */
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(
            Math.max(2, Runtime.getRuntime().availableProcessors()));

    public static ThreadPoolManager getInstance() {
        if (sInstance == null) {
            synchronized (ThreadPoolManager.class) {
                if (sInstance == null) {
                    sInstance = new ThreadPoolManager();
                }
            }
        }
        return sInstance;
    }

    public ExecutorService getExecutor() {
        return mExecutor;
    }

    public void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }
}
