/*
 * Holds one executor behind a static instance that callers reach through getSinglePool, so all
 * tasks given to it share one thread.
 */
package com.oblatix.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The player's thread pools; the single pool runs its tasks one after another. */
public class PlayThreadManager {

    /**
     * Created when the class loads. The thread is named play-single and is a daemon, so it does
     * not keep the JVM from exiting.
     */
    private static final PlayThreadManager SINGLE_POOL = new PlayThreadManager(Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "play-single");
        thread.setDaemon(true);
        return thread;
    }));

    private final ExecutorService threadPool;

    private PlayThreadManager(ExecutorService threadPool) {
        this.threadPool = threadPool;
    }

    public static PlayThreadManager getSinglePool() {
        return SINGLE_POOL;
    }

    public ExecutorService getThreadPool() {
        return threadPool;
    }
}
