/*
 * Static forwarders for SortedSetMultimap: get, removeAll and replaceValues each come in a
 * Set-typed variant with a _2 suffix and a Collection-typed variant, and both variants of a pair
 * call the same get_3, removeAll_3 or replaceValues_3 method and return its result.
 */
package unnamed;

import com.google.common.collect.SortedSetMultimap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;
import java.util.Set;

public final class SortedSetMultimapDelegates {
    /**
     * Callers needing a Set use the _2 variants; the unsuffixed ones at the end return the same
     * object, only typed as Collection.
     */
    public static Set $default$get_2(SortedSetMultimap sortedSetMultimap, Object obj) {
        return sortedSetMultimap.get_3(obj);
    }

    /**
     * CanIgnoreReturnValue lets callers drop the returned values without a static-analysis
     * warning, since the call is made mainly for its effect on the multimap.
     */
    @CanIgnoreReturnValue
    public static Set $default$removeAll_2(SortedSetMultimap sortedSetMultimap, Object obj) {
        return sortedSetMultimap.removeAll_3(obj);
    }

    @CanIgnoreReturnValue
    public static Set $default$replaceValues_2(SortedSetMultimap sortedSetMultimap, Object obj, Iterable iterable) {
        return sortedSetMultimap.replaceValues_3(obj, iterable);
    }

    public static Collection $default$get(SortedSetMultimap sortedSetMultimap, Object obj) {
        return sortedSetMultimap.get_3(obj);
    }

    @CanIgnoreReturnValue
    public static Collection $default$removeAll(SortedSetMultimap sortedSetMultimap, Object obj) {
        return sortedSetMultimap.removeAll_3(obj);
    }

    @CanIgnoreReturnValue
    public static Collection $default$replaceValues(SortedSetMultimap sortedSetMultimap, Object obj, Iterable iterable) {
        return sortedSetMultimap.replaceValues_3(obj, iterable);
    }
}
