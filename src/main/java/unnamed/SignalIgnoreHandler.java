/*
 * Shared signal handler with an empty handle, so any signal it is registered for is dropped.
 */
package unnamed;

import sun.misc.Signal;
import sun.misc.SignalHandler;

public final class SignalIgnoreHandler implements SignalHandler {
    public static final SignalIgnoreHandler INSTANCE = new SignalIgnoreHandler();

    private SignalIgnoreHandler() {
    }

    @Override // sun.misc.SignalHandler
    public final void handle(Signal signal) {
    }
}
