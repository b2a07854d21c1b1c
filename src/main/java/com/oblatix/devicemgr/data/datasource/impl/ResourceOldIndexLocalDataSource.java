/*
 * Offers the sort index reads under the method names of RerouceOldIndexDataSource, each forwarding
 * to an inherited read, so both names return the same rows from the same tables. Saving and
 * deleting are inherited unchanged.
 */
package com.oblatix.devicemgr.data.datasource.impl;

import com.oblatix.devicemgr.data.datasource.RerouceOldIndexDataSource;
import com.oblatix.devicemgr.model.GroupSortIndexInfo;
import com.oblatix.devicemgr.model.ResourceSortIndexInfo;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.compiler.annotations.DbHandle;

import java.util.List;

/**
 * The sort index store under its earlier method names.
 */
public class ResourceOldIndexLocalDataSource extends ResourceIndexLocalDataSource implements RerouceOldIndexDataSource {

    public ResourceOldIndexLocalDataSource(BaseRepository baseRepository) {
        super(baseRepository);
    }

    @DbHandle
    @Override
    public List<GroupSortIndexInfo> getGroupInfoSortIndexInfoList() {
        // Same rows as getGroupSortIndexOld, under its own @DbHandle.
        return getGroupSortIndexOld();
    }

    @DbHandle
    @Override
    public List<ResourceSortIndexInfo> getResourceSortIndexInfoList() {
        return getResourceSortIndexOld();
    }
}
