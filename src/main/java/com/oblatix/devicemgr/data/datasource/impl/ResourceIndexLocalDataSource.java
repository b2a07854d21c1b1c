/*
 * Stores the home sort index in two tables, one for groups and one for resources, with each row
 * keyed by an id built from the grouping type and the group or resource id. The save methods stamp
 * that id on every entry before one insertOrUpdate, so saving an entry again replaces it instead
 * of duplicating it. The delete methods select the matching rows, optionally limited to one
 * grouping type, and remove them one by one. Writes run as transactions and reads as plain
 * handles.
 */
package com.oblatix.devicemgr.data.datasource.impl;

import com.oblatix.devicemgr.data.datasource.RerouceIndexDataSource;
import com.oblatix.devicemgr.data.db.DeviceEncryptDbComponent;
import com.oblatix.devicemgr.model.GroupSortIndexInfo;
import com.oblatix.devicemgr.model.ResourceSortIndexInfo;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DbDataSource;
import com.oblatix.ezdatasource.compiler.annotations.DbHandle;
import com.oblatix.ezdatasource.db.Dao;
import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.Query;
import com.oblatix.ezdatasource.db.RealmSession;

import java.util.List;

/**
 * Local store of the home sort index: one entry per group and per resource (or custom tag) and
 * grouping type; saving an entry replaces the one of the same type and id.
 */
public class ResourceIndexLocalDataSource extends DbDataSource implements RerouceIndexDataSource {

    public ResourceIndexLocalDataSource(BaseRepository baseRepository) {
        super(baseRepository);
    }

    @Override
    public DbSession newSession() {
        return new RealmSession(new DeviceEncryptDbComponent());
    }

    @DbHandle(transaction = true)
    @Override
    public void saveGroupInfoSortIndexInfoList(List<GroupSortIndexInfo> list) {
        for (GroupSortIndexInfo info : list) {
            // The key is type, underscore, group id: type 2 with group 15 gives "2_15", so the
            // same group under another type is a separate row. The entries of the caller's list
            // are changed in place.
            info.setId(info.getType() + "_" + info.getGroupId());
        }
        // The whole list is written in one call, only after every id has been set.
        getDbSession().dao(GroupSortIndexInfo.class).insertOrUpdate(list);
    }

    @DbHandle(transaction = true)
    @Override
    public void saveResourceInfoSortIndexInfoList(List<ResourceSortIndexInfo> list) {
        for (ResourceSortIndexInfo info : list) {
            // Same scheme with the resource id: type 0 with resource "abc" gives "0_abc".
            info.setId(info.getType() + "_" + info.getResourceId());
        }
        getDbSession().dao(ResourceSortIndexInfo.class).insertOrUpdate(list);
    }

    @DbHandle
    @Override
    public List<GroupSortIndexInfo> getGroupSortIndexOld() {
        return getDbSession().dao(GroupSortIndexInfo.class).select(null);
    }

    @DbHandle
    @Override
    public List<ResourceSortIndexInfo> getResourceSortIndexOld() {
        return getDbSession().dao(ResourceSortIndexInfo.class).select(null);
    }

    @DbHandle(transaction = true)
    @Override
    public void deleteGroupIndex(Integer[] groupIds) {
        // No type condition, so this removes the groups' entries under every grouping type.
        delete(getDbSession().dao(GroupSortIndexInfo.class), new Query().in("groupId", groupIds));
    }

    @DbHandle(transaction = true)
    @Override
    public void deleteResourceIndex(String[] resourceIds) {
        // Removes the resources' entries under every grouping type.
        delete(getDbSession().dao(ResourceSortIndexInfo.class), new Query().in("resourceId", resourceIds, true));
    }

    @DbHandle(transaction = true)
    @Override
    public void deleteGroupIndex(Integer[] groupIds, int sortType) {
        // Adds a type condition, so entries of these groups under other grouping types stay
        // stored.
        delete(getDbSession().dao(GroupSortIndexInfo.class), new Query().in("groupId", groupIds).equalTo("type", sortType));
    }

    @DbHandle(transaction = true)
    @Override
    public void deleteResourceIndex(String[] resourceIds, int sortType) {
        delete(getDbSession().dao(ResourceSortIndexInfo.class), new Query().in("resourceId", resourceIds, true).equalTo("type", sortType));
    }

    /**
     * Selects the matching rows first and then deletes each of them; an empty match deletes
     * nothing. It runs inside the transaction of the calling method.
     */
    private static <T> void delete(Dao<T> dao, Query query) {
        for (T row : dao.select(query)) {
            dao.delete(row);
        }
    }
}
