/*
 * Static forEach that calls the BiConsumer once for each key-value pair from entries(), so a key
 * holding three values is visited three times.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.Multimap;

import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class MultimapDefaults {

    public static void forEach(Multimap multimap, BiConsumer biConsumer) {
        // A null consumer throws NullPointerException even when the multimap is empty.
        Preconditions.checkNotNull(biConsumer);
        multimap.entries().forEach(new Consumer() {
            @Override // java.util.function.Consumer
            public final void accept(Object obj) {
                Map.Entry entry = (Map.Entry) obj;
                biConsumer.accept(entry.getKey(), entry.getValue());
            }
        });
    }
}
