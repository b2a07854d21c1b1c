/*
 * At construction, reads the stored group indexes once, keeping only Space rows with a positive
 * index. It compares spaces by that map and falls back to group id. Indexes saved after
 * construction are not seen.
 */
package com.oblatix.devicemgr.sort;

import com.oblatix.devicemgr.data.datasource.RerouceIndexRepository;
import com.oblatix.devicemgr.model.GroupSortIndexInfo;
import com.oblatix.devicemgr.model.GroupType;
import com.oblatix.devicemgr.model.group.GroupInfo;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Orders the spaces by their stored sort index; empty spaces (index 0) and spaces without an index
 * follow, by group id.
 */
public class GroupInfoSortComparator implements Comparator<GroupInfo> {

    private final Map<Integer, Integer> mIndexes = new HashMap<>();

    public GroupInfoSortComparator() {
        for (GroupSortIndexInfo info : RerouceIndexRepository.getGroupSortIndexOld().local()) {
            // Skipping index 0 makes empty spaces fall back to group-id order, together with the
            // spaces that have no index.
            if (info.getType() == GroupType.Space.getType() && info.getSortIndex() > 0) {
                mIndexes.put(info.getGroupId(), info.getSortIndex());
            }
        }
    }

    @Override
    public int compare(GroupInfo a, GroupInfo b) {
        Integer indexA = mIndexes.get(a.getGroupId());
        Integer indexB = mIndexes.get(b.getGroupId());
        if (indexA != null && indexB != null) {
            return Integer.compare(indexA, indexB);
        }
        if (indexA != null || indexB != null) {
            // Index 3 against no index returns -1, which puts the indexed space first.
            return indexA != null ? -1 : 1;
        }
        // Ascending group id: 4 comes before 9.
        return Integer.compare(a.getGroupId(), b.getGroupId());
    }
}
