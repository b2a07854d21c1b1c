/*
 * Hands out local-only DataRequest objects for the custom tags. Each static method builds one
 * through BaseRepository.localRequest, passing three things: a factory that opens a fresh
 * CustomTagInfoLocalDataSource over the shared singleton, a write flag, and a lambda run against
 * that source. Both writers wrap void data-source calls and answer Boolean.TRUE.
 */
package com.oblatix.devicemgr.data.datasource;

import com.oblatix.devicemgr.data.datasource.impl.CustomTagInfoLocalDataSource;
import com.oblatix.devicemgr.model.filter.CustomTagInfo;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;

import java.util.List;

/**
 * Repository of the custom tags (local only).
 */
public class CustomTagInfoRepository extends BaseRepository {
    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed repository.
     */
    public static volatile CustomTagInfoRepository mInstance;

    public static CustomTagInfoRepository getInstance() {
        if (mInstance == null) {
            synchronized (CustomTagInfoRepository.class) {
                if (mInstance == null) {
                    mInstance = new CustomTagInfoRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * Not cached: every call gives a new data source, and all of them share the repository from
     * getInstance.
     */
    private static CustomTagInfoLocalDataSource table() {
        return new CustomTagInfoLocalDataSource(getInstance());
    }

    public static DataRequest<List<CustomTagInfo>, RuntimeException> getCustomTagList(final int type) {
        return localRequest(CustomTagInfoRepository::table, false, t -> t.getCustomTagList(type));
    }

    public static DataRequest<Boolean, RuntimeException> updateResourcesGroupId(final List<Integer> customSetTags, final int groupId) {
        return localRequest(CustomTagInfoRepository::table, true, t -> {
            t.updateResourcesGroupId(customSetTags, groupId);
            return Boolean.TRUE;
        });
    }

    public static DataRequest<Boolean, RuntimeException> updateResourceGroupId(final int customSetTag, final int groupId) {
        return localRequest(CustomTagInfoRepository::table, true, t -> {
            t.updateResourceGroupId(customSetTag, groupId);
            return Boolean.TRUE;
        });
    }
}
