/*
 * Static forwarders for ListMultimap lookups and removals. The multimap's List results are
 * returned typed as plain Collections.
 */
package unnamed;

import com.google.common.collect.ListMultimap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;

public final class ListMultimapDefaults {

    public static Collection get(ListMultimap listMultimap, Object obj) {
        return listMultimap.get(obj);
    }

    @CanIgnoreReturnValue
    public static Collection removeAll(ListMultimap listMultimap, Object obj) {
        return listMultimap.removeAll(obj);
    }

    @CanIgnoreReturnValue
    public static Collection replaceValues(ListMultimap listMultimap, Object obj, Iterable iterable) {
        return listMultimap.replaceValues(obj, iterable);
    }
}
