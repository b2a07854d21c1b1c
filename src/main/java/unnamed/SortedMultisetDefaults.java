/*
 * Returns a SortedMultiset's distinct elements from elementSet. One method widens the result to
 * Set; the other keeps it as a SortedSet.
 */
package unnamed;

import com.google.common.collect.SortedMultiset;

import java.util.Set;
import java.util.SortedSet;

public final class SortedMultisetDefaults {

    public static Set elementSet(SortedMultiset sortedMultiset) {
        return sortedMultiset.elementSet();
    }

    public static SortedSet sortedElementSet(SortedMultiset sortedMultiset) {
        return sortedMultiset.elementSet();
    }
}
