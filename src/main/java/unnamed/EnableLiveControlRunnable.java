/*
 * Shared task that sets the live control adapter's static liveControlEnabled flag to true when
 * run; nothing here ever sets it back to false.
 */
package unnamed;

import com.videogo.liveplay.operation.YsLiveControlAdapter;

public final class EnableLiveControlRunnable implements Runnable {
    public static final EnableLiveControlRunnable INSTANCE = new EnableLiveControlRunnable();

    private EnableLiveControlRunnable() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        YsLiveControlAdapter.liveControlEnabled = true;
    }
}
