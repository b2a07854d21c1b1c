/*
 * At construction, builds a map from sort id to stored index for one grouping type. It then
 * compares items through that map and falls back to create time. The map is read only once, so
 * indexes saved later are not seen until a new comparator is built.
 */
package com.oblatix.devicemgr.sort;

import com.oblatix.devicemgr.data.datasource.RerouceIndexRepository;
import com.oblatix.devicemgr.model.GroupType;
import com.oblatix.devicemgr.model.ResourceSortIndexInfo;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Orders the items of a group by their stored sort index for one grouping type; items without an
 * index follow, oldest first.
 */
public class CommonSortComparator implements Comparator<SortInterface> {

    private final Map<String, Integer> mIndexes = new HashMap<>();
    private final CreateTimeSortComparator mCreateTime = new CreateTimeSortComparator();

    public CommonSortComparator(GroupType groupType) {
        for (ResourceSortIndexInfo info : RerouceIndexRepository.getResourceSortIndexOld().local()) {
            if (info.getType() == groupType.getType()) {
                // Rows of other grouping types are skipped. If two rows of this type share a
                // resource id, the later one overwrites the earlier.
                mIndexes.put(info.getResourceId(), info.getSortIndex());
            }
        }
    }

    @Override
    public int compare(SortInterface a, SortInterface b) {
        Integer indexA = mIndexes.get(a.getSortId());
        Integer indexB = mIndexes.get(b.getSortId());
        if (indexA != null && indexB != null) {
            return Integer.compare(indexA, indexB);
        }
        if (indexA != null || indexB != null) {
            // Only one item has an index, and that item sorts first: index 5 comes before an item
            // with none.
            return indexA != null ? -1 : 1;
        }
        // Neither item has an index, so the older create time comes first.
        return mCreateTime.compare(a, b);
    }
}
