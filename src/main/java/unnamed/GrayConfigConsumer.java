/*
 * Shared Rx consumer that takes a play gray-config result and ignores it.
 */
package unnamed;

import com.videogo.playerapi.model.grayconfig.PlayGrayConfigInfo;

import io.reactivex.functions.Consumer;

public final class GrayConfigConsumer implements Consumer {
    public static final GrayConfigConsumer INSTANCE = new GrayConfigConsumer();

    private GrayConfigConsumer() {
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Only the cast runs; a non-null value of any other type throws ClassCastException.
        PlayGrayConfigInfo info = (PlayGrayConfigInfo) obj;
    }
}
