/*
 * Static forwarders for the four scheduling calls of a Guava listening scheduled executor. Each
 * future is returned typed as a plain ScheduledFuture.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ListeningScheduledExecutorServiceDefaults {

    public static ScheduledFuture schedule(ListeningScheduledExecutorService listeningScheduledExecutorService, Runnable runnable, long delay, TimeUnit timeUnit) {
        return listeningScheduledExecutorService.schedule(runnable, delay, timeUnit);
    }

    /**
     * Periods count from each run's start. With initialDelay 1 and period 5 seconds, runs start at
     * 1, 6 and 11 seconds. A late run delays the next one, but runs never overlap.
     */
    public static ScheduledFuture scheduleAtFixedRate(ListeningScheduledExecutorService listeningScheduledExecutorService, Runnable runnable, long initialDelay, long period, TimeUnit timeUnit) {
        return listeningScheduledExecutorService.scheduleAtFixedRate(runnable, initialDelay, period, timeUnit);
    }

    /**
     * The delay counts from each run's end. A 2-second run with delay 5 starts the next run 7
     * seconds after the previous start.
     */
    public static ScheduledFuture scheduleWithFixedDelay(ListeningScheduledExecutorService listeningScheduledExecutorService, Runnable runnable, long initialDelay, long delay, TimeUnit timeUnit) {
        return listeningScheduledExecutorService.scheduleWithFixedDelay(runnable, initialDelay, delay, timeUnit);
    }

    public static ScheduledFuture schedule(ListeningScheduledExecutorService listeningScheduledExecutorService, Callable callable, long delay, TimeUnit timeUnit) {
        return listeningScheduledExecutorService.schedule(callable, delay, timeUnit);
    }
}
