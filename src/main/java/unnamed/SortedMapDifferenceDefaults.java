/*
 * Static forwarders for the four views of a SortedMapDifference, typed as plain Map.
 */
package unnamed;

import com.google.common.collect.SortedMapDifference;

import java.util.Map;

public final class SortedMapDifferenceDefaults {

    /**
     * Maps each key present on both sides with unequal values to the pair of differing values.
     */
    public static Map entriesDiffering(SortedMapDifference sortedMapDifference) {
        return sortedMapDifference.entriesDiffering();
    }

    public static Map entriesInCommon(SortedMapDifference sortedMapDifference) {
        return sortedMapDifference.entriesInCommon();
    }

    /**
     * Entries whose keys exist only in the left map.
     */
    public static Map entriesOnlyOnLeft(SortedMapDifference sortedMapDifference) {
        return sortedMapDifference.entriesOnlyOnLeft();
    }

    public static Map entriesOnlyOnRight(SortedMapDifference sortedMapDifference) {
        return sortedMapDifference.entriesOnlyOnRight();
    }
}
