/*
 * Static bulk operations for a Guava RangeSet. Each loops over an Iterable of ranges and adds,
 * removes or checks enclosure one range at a time.
 */
package unnamed;

import com.google.common.collect.Range;
import com.google.common.collect.RangeSet;

import java.util.Iterator;

public final class RangeSetDefaults {

    public static void addAll(RangeSet rangeSet, Iterable rangeSet2) {
        Iterator<Range> it = rangeSet2.iterator();
        while (it.hasNext()) {
            rangeSet.add(it.next());
        }
    }

    /**
     * Stops at the first range that is not enclosed and returns false; an empty iterable returns
     * true.
     */
    public static boolean enclosesAll(RangeSet rangeSet, Iterable rangeSet2) {
        Iterator<Range> it = rangeSet2.iterator();
        while (it.hasNext()) {
            if (!rangeSet.encloses(it.next())) {
                return false;
            }
        }
        return true;
    }

    public static void removeAll(RangeSet rangeSet, Iterable rangeSet2) {
        Iterator<Range> it = rangeSet2.iterator();
        while (it.hasNext()) {
            rangeSet.remove(it.next());
        }
    }
}
