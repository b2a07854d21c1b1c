/*
 * Static forwarders for the three submit forms of a ListeningExecutorService. Each
 * ListenableFuture is returned typed as a plain Future.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public final class ListeningExecutorServiceDefaults {

    public static Future submit(ListeningExecutorService listeningExecutorService, Runnable runnable) {
        return listeningExecutorService.submit(runnable);
    }

    /**
     * The future completes with the given obj once the runnable finishes, whereas the plain
     * Runnable form completes with null.
     */
    public static Future submit(ListeningExecutorService listeningExecutorService, Runnable runnable, Object obj) {
        return listeningExecutorService.submit(runnable, obj);
    }

    public static Future submit(ListeningExecutorService listeningExecutorService, Callable callable) {
        return listeningExecutorService.submit(callable);
    }
}
