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

    /** The pool that a() runs tasks on: the same workers. */
    public static ThreadManager b() {
        return INSTANCE;
    }

    public void a(Runnable runnable) {
        execute(runnable);
    }

    public void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }
}
