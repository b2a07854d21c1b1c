/*
 * Shared Rx consumer that accepts a Throwable and ignores it, so an error that reaches it is
 * neither logged nor rethrown.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ThrowableDiscardConsumer implements Consumer {
    public static final ThrowableDiscardConsumer INSTANCE = new ThrowableDiscardConsumer();

    private ThrowableDiscardConsumer() {
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
    }
}
