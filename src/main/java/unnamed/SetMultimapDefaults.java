/*
 * Static forwarders for SetMultimap views and removals. The multimap's Set results are returned
 * typed as plain Collections.
 */
package unnamed;

import com.google.common.collect.SetMultimap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;

public final class SetMultimapDefaults {

    public static Collection entries(SetMultimap setMultimap) {
        return setMultimap.entries();
    }

    public static Collection get(SetMultimap setMultimap, Object obj) {
        return setMultimap.get(obj);
    }

    @CanIgnoreReturnValue
    public static Collection removeAll(SetMultimap setMultimap, Object obj) {
        return setMultimap.removeAll(obj);
    }

    /**
     * Returns the key's old values. Duplicates in the iterable collapse into one because each key
     * holds a set of values.
     */
    @CanIgnoreReturnValue
    public static Collection replaceValues(SetMultimap setMultimap, Object obj, Iterable iterable) {
        return setMultimap.replaceValues(obj, iterable);
    }
}
