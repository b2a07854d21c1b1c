/*
 * Shared Rx consumer that swallows each error it receives.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ThrowableSinkConsumer implements Consumer {
    public static final ThrowableSinkConsumer INSTANCE = new ThrowableSinkConsumer();

    private ThrowableSinkConsumer() {
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Only the cast runs; a non-null non-Throwable value throws ClassCastException.
        Throwable throwable = (Throwable) obj;
    }
}
