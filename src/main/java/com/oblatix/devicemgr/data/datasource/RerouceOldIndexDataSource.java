/*
 * Declares the same group and resource sort-index contract, backed by
 * ResourceOldIndexLocalDataSource, without the sortType delete overloads and with reads named
 * InfoList. Group entries are deleted by Integer ids and resource entries by String ids.
 */
package com.oblatix.devicemgr.data.datasource;

import com.oblatix.devicemgr.data.datasource.impl.ResourceOldIndexLocalDataSource;
import com.oblatix.devicemgr.model.GroupSortIndexInfo;
import com.oblatix.devicemgr.model.ResourceSortIndexInfo;
import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.oblatix.ezdatasource.compiler.annotations.Method;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;

import java.util.List;

@DataSource(local = ResourceOldIndexLocalDataSource.class)
public interface RerouceOldIndexDataSource {
    @Method(MethodType.WRITE)
    void saveGroupInfoSortIndexInfoList(List<GroupSortIndexInfo> list);
    @Method(MethodType.WRITE)
    void saveResourceInfoSortIndexInfoList(List<ResourceSortIndexInfo> list);

    /**
     * Returns the group sort-index records held by ResourceOldIndexLocalDataSource.
     */
    @Method
    List<GroupSortIndexInfo> getGroupInfoSortIndexInfoList();
    @Method
    List<ResourceSortIndexInfo> getResourceSortIndexInfoList();

    @Method(MethodType.WRITE)
    void deleteGroupIndex(Integer[] groupIds);
    @Method(MethodType.WRITE)
    void deleteResourceIndex(String[] resourceIds);
}
