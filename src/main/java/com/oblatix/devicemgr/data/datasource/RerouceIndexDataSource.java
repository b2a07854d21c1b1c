/*
 * Declares local-only storage for sort-index records of groups, keyed by Integer ids, and of
 * resources, keyed by String ids, served by ResourceIndexLocalDataSource. Writes save whole lists
 * or delete by arrays of ids. Each delete also has an overload that adds an int sortType, and the
 * two reads return lists of each kind.
 */
package com.oblatix.devicemgr.data.datasource;

import com.oblatix.devicemgr.data.datasource.impl.ResourceIndexLocalDataSource;
import com.oblatix.devicemgr.model.GroupSortIndexInfo;
import com.oblatix.devicemgr.model.ResourceSortIndexInfo;
import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.oblatix.ezdatasource.compiler.annotations.Method;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;

import java.util.List;

@DataSource(local = ResourceIndexLocalDataSource.class)
public interface RerouceIndexDataSource {
    @Method(MethodType.WRITE)
    void saveGroupInfoSortIndexInfoList(List<GroupSortIndexInfo> list);
    @Method(MethodType.WRITE)
    void saveResourceInfoSortIndexInfoList(List<ResourceSortIndexInfo> list);

    @Method
    List<GroupSortIndexInfo> getGroupSortIndexOld();
    @Method
    List<ResourceSortIndexInfo> getResourceSortIndexOld();

    @Method(MethodType.WRITE)
    void deleteGroupIndex(Integer[] groupIds);
    @Method(MethodType.WRITE)
    void deleteResourceIndex(String[] resourceIds);
    /**
     * Same as the delete above but with an extra sortType argument; the local data source decides
     * how it is applied.
     */
    @Method(MethodType.WRITE)
    void deleteGroupIndex(Integer[] groupIds, int sortType);
    @Method(MethodType.WRITE)
    void deleteResourceIndex(String[] resourceIds, int sortType);
}
