/*
 * Returns the unfiltered multimap that a filtered set multimap wraps, as a plain Multimap.
 */
package unnamed;

import com.google.common.collect.FilteredSetMultimap;
import com.google.common.collect.Multimap;

public final class FilteredSetMultimapDefaults {

    public static Multimap unfiltered(FilteredSetMultimap filteredSetMultimap) {
        return filteredSetMultimap.unfiltered();
    }
}
