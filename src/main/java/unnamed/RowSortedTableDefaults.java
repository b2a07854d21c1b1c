/*
 * Returns a RowSortedTable's key set and row map, both sorted by row key, widened to plain Set and
 * Map.
 */
package unnamed;

import com.google.common.collect.RowSortedTable;

import java.util.Map;
import java.util.Set;

public final class RowSortedTableDefaults {

    public static Set rowKeySet(RowSortedTable rowSortedTable) {
        return rowSortedTable.rowKeySet();
    }

    public static Map rowMap(RowSortedTable rowSortedTable) {
        return rowSortedTable.rowMap();
    }
}
