/*
 * Orders items by getCreateTime, lowest first. Equal times compare as 0, so the sort decides their
 * order.
 */
package com.oblatix.devicemgr.sort;

import java.util.Comparator;

/**
 * Oldest first.
 */
public class CreateTimeSortComparator implements Comparator<SortInterface> {

    @Override
    public int compare(SortInterface a, SortInterface b) {
        return Long.compare(a.getCreateTime(), b.getCreateTime());
    }
}
