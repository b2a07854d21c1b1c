/*
 * Shared Rx consumer that sorts each received list in place with the playback presenter's
 * compareItems.
 */
package unnamed;

import com.videogo.playbackcomponent.ui.Contract.YsPlaybackBusPresenter;

import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.List;

public final class SortPlaybackListConsumer implements Consumer {
    public static final SortPlaybackListConsumer INSTANCE = new SortPlaybackListConsumer();

    private SortPlaybackListConsumer() {
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // The sort is stable, so items that compare as equal keep their original order.
        Collections.sort((List) obj, YsPlaybackBusPresenter::compareItems);
    }
}
