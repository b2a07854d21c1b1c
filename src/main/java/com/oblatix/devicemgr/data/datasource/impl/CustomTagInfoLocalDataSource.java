/*
 * Reads and rewrites CustomTagInfo rows in a RealmSession over DeviceEncryptDbComponent. The read
 * carries a plain DbHandle, while both group-id updates are marked transaction = true and select
 * their rows before writing them back.
 */
package com.oblatix.devicemgr.data.datasource.impl;

import com.oblatix.devicemgr.data.db.DeviceEncryptDbComponent;
import com.oblatix.devicemgr.model.filter.CustomTagInfo;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DbDataSource;
import com.oblatix.ezdatasource.compiler.annotations.DbHandle;
import com.oblatix.ezdatasource.db.Dao;
import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.Query;
import com.oblatix.ezdatasource.db.RealmSession;

import java.util.List;

/**
 * Local store of the account's custom tags.
 */
public class CustomTagInfoLocalDataSource extends DbDataSource {

    public CustomTagInfoLocalDataSource(BaseRepository baseRepository) {
        super(baseRepository);
    }

    @Override
    public DbSession newSession() {
        return new RealmSession(new DeviceEncryptDbComponent());
    }

    @DbHandle
    public List<CustomTagInfo> getCustomTagList(int type) {
        // All tags of the given type, by equality on the type field.
        return getDbSession().dao(CustomTagInfo.class).select(new Query().equalTo("type", type));
    }

    @DbHandle(transaction = true)
    public void updateResourcesGroupId(List<Integer> customSetTags, int groupId) {
        Dao<CustomTagInfo> tags = getDbSession().dao(CustomTagInfo.class);
        // Selects the tags whose customSetTag is in the list, so ids with no stored tag are
        // skipped; the selected rows are written back in one insertOrUpdate.
        List<CustomTagInfo> list = tags.select(new Query().in("customSetTag", customSetTags.toArray(new Integer[0])));
        for (CustomTagInfo tag : list) {
            tag.setGroupId(groupId);
        }
        tags.insertOrUpdate(list);
    }

    @DbHandle(transaction = true)
    public void updateResourceGroupId(int customSetTag, int groupId) {
        Dao<CustomTagInfo> tags = getDbSession().dao(CustomTagInfo.class);
        CustomTagInfo tag = tags.selectOne(new Query().equalTo("customSetTag", customSetTag));
        // An unknown customSetTag changes nothing.
        if (tag != null) {
            tag.setGroupId(groupId);
            tags.insertOrUpdate(tag);
        }
    }
}
