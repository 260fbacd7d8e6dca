/*
 * Runs a Callable on the shared pool from ThreadPoolManager and posts its result through a
 * main-looper handler, so the callback only ever runs on the main thread, after the task has
 * finished.
 */
package com.brivomex.imaster.baselib.utils.task;

import android.os.Handler;
import android.os.Looper;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ThreadPoolManager;

import java.util.concurrent.Callable;

/**
 * Runs a task on the shared pool and hands its result to the callback on the main thread (null
 * when the task throws).
 */
public class TaskExecutor {

    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private final Handler mMain = new Handler(Looper.getMainLooper());

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public <T> void execute(final Callable<T> task, final TaskCallback<T> callback) {
        ThreadPoolManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Stays null when call throws an Exception; the failure is only logged, and the
                // callback still receives null.
                T result = null;
                try {
                    result = task.call();
                } catch (Exception e) {
                    LogUtils.error("task failed: " + e);
                }
                // A final copy is needed so the anonymous runnable can capture it.
                final T value = result;
                // With no callback the task still runs, but nothing is posted.
                if (callback != null) {
                    mMain.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(value);
                        }
                    });
                }
            }
        });
    }
}
