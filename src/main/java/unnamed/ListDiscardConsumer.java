/*
 * Shared Rx consumer that accepts a list and discards it.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ListDiscardConsumer implements Consumer {
    public static final ListDiscardConsumer INSTANCE = new ListDiscardConsumer();

    private ListDiscardConsumer() {
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Only the cast runs; a non-null non-List value throws ClassCastException.
        List list = (List) obj;
    }
}
