package com.oblatix.devicemgr.sort;

/**
 * An item of the home order: its id in the sort index, and when it was created.
 */
public interface SortInterface {

    String getSortId();

    long getCreateTime();
}
