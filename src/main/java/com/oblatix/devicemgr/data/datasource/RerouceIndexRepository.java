/*
 * Builds local-only DataRequest objects over ResourceIndexLocalDataSource, which holds
 * GroupSortIndexInfo and ResourceSortIndexInfo rows. Each one goes through
 * BaseRepository.localRequest with a fresh data source from table(). Reads pass false and hand
 * back lists, while writes pass true and answer Boolean.TRUE after the void call.
 */
package com.oblatix.devicemgr.data.datasource;

import com.oblatix.devicemgr.data.datasource.impl.ResourceIndexLocalDataSource;
import com.oblatix.devicemgr.model.GroupSortIndexInfo;
import com.oblatix.devicemgr.model.ResourceSortIndexInfo;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;

import java.util.List;

/**
 * Repository of RerouceIndexDataSource (local only).
 */
public class RerouceIndexRepository extends BaseRepository {
    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed repository.
     */
    public static volatile RerouceIndexRepository mInstance;

    public static RerouceIndexRepository getInstance() {
        if (mInstance == null) {
            synchronized (RerouceIndexRepository.class) {
                if (mInstance == null) {
                    mInstance = new RerouceIndexRepository();
                }
            }
        }
        return mInstance;
    }

    private static ResourceIndexLocalDataSource table() {
        return new ResourceIndexLocalDataSource(getInstance());
    }

    /**
     * A method reference fits because this read takes nothing but the data source.
     */
    public static DataRequest<List<GroupSortIndexInfo>, RuntimeException> getGroupSortIndexOld() {
        return localRequest(RerouceIndexRepository::table, false, ResourceIndexLocalDataSource::getGroupSortIndexOld);
    }

    public static DataRequest<List<ResourceSortIndexInfo>, RuntimeException> getResourceSortIndexOld() {
        return localRequest(RerouceIndexRepository::table, false, ResourceIndexLocalDataSource::getResourceSortIndexOld);
    }

    public static DataRequest<Boolean, RuntimeException> saveGroupInfoSortIndexInfoList(final List<GroupSortIndexInfo> list) {
        return localRequest(RerouceIndexRepository::table, true, t -> {
            t.saveGroupInfoSortIndexInfoList(list);
            return Boolean.TRUE;
        });
    }

    /**
     * Saves the whole list through one data-source call and one request.
     */
    public static DataRequest<Boolean, RuntimeException> saveResourceInfoSortIndexInfoList(final List<ResourceSortIndexInfo> list) {
        return localRequest(RerouceIndexRepository::table, true, t -> {
            t.saveResourceInfoSortIndexInfoList(list);
            return Boolean.TRUE;
        });
    }

    /**
     * Varargs, so several ids go in one request; a call with none passes an empty array.
     */
    public static DataRequest<Boolean, RuntimeException> deleteResourceIndex(final String... resourceIds) {
        return localRequest(RerouceIndexRepository::table, true, t -> {
            t.deleteResourceIndex(resourceIds);
            return Boolean.TRUE;
        });
    }
}
