/*
 * Checks that the static helpers in RangeSetDefaults, MultimapDefaults and HasherDefaults give the
 * same answers as Guava's own methods on the same inputs, covering range merging and removal,
 * multimap iteration order and hashing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.LinkedListMultimap;
import com.google.common.collect.ListMultimap;
import com.google.common.collect.Range;
import com.google.common.collect.RangeSet;
import com.google.common.collect.TreeRangeSet;
import com.google.common.hash.Hasher;
import com.google.common.hash.Hashing;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class LibraryDefaultsTest {

    @Test
    public void guavaDefaultsGiveTheLibrarysAnswers() {
        // The overlapping ranges [1,3] and [2,6] merge into [1,6], which stays apart from [10,12].
        List<Range<Integer>> ranges = ImmutableList.of(Range.closed(1, 3), Range.closed(2, 6), Range.closed(10, 12));
        RangeSet<Integer> viaDefaults = TreeRangeSet.create();
        RangeSetDefaults.addAll(viaDefaults, ranges);
        RangeSet<Integer> viaGuava = TreeRangeSet.create();
        viaGuava.addAll(ranges);
        assertEquals(viaGuava, viaDefaults);
        // [4,5] and [11,12] each lie inside one stored range; [6,10] spans the gap between 6 and
        // 10, so enclosesAll is false.
        assertTrue(RangeSetDefaults.enclosesAll(viaDefaults, ImmutableList.of(Range.closed(4, 5), Range.closed(11, 12))));
        assertFalse(RangeSetDefaults.enclosesAll(viaDefaults, ImmutableList.of(Range.closed(6, 10))));
        // Removing [2,11] leaves [1,2) and (11,12], open at the ends where the removed closed
        // range began and ended.
        RangeSetDefaults.removeAll(viaDefaults, ImmutableList.of(Range.closed(2, 11)));
        assertEquals("[[1..2), (11..12]]", viaDefaults.toString());

        ListMultimap<String, Integer> multimap = LinkedListMultimap.create();
        multimap.put("a", 1);
        multimap.put("b", 2);
        multimap.put("a", 3);
        List<String> pairs = new ArrayList<>();
        // LinkedListMultimap keeps insertion order across keys, so forEach yields a1, b2, a3
        // rather than grouping both values of a.
        MultimapDefaults.forEach(multimap, (k, v) -> pairs.add(k + "" + v));
        assertEquals(ImmutableList.of("a1", "b2", "a3"), pairs);

        Hasher hasher = Hashing.sha256().newHasher();
        ((Hasher) HasherDefaults.putInt((Hasher) HasherDefaults.putString(hasher, "key", StandardCharsets.UTF_8), 7)).putBoolean(true);
        assertEquals(Hashing.sha256().newHasher().putString("key", StandardCharsets.UTF_8).putInt(7).putBoolean(true).hash(), hasher.hash());
    }
}
