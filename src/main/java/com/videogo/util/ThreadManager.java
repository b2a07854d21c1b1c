/*
 * Runs background tasks on one shared cached pool: threads are created on demand and reused when
 * idle, so a task does not wait behind others.
 */
package com.videogo.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's worker threads.
 */
public class ThreadManager {

    private static final ThreadManager INSTANCE = new ThreadManager();
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }
}
