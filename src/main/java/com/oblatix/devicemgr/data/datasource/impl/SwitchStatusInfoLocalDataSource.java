/*
 * Writes switch state records to the device database in a transaction. The table is keyed by the
 * record's id, so saving a record whose id is already stored replaces it. This class has no read
 * method.
 */
package com.oblatix.devicemgr.data.datasource.impl;

import com.oblatix.devicemgr.data.db.DeviceEncryptDbComponent;
import com.oblatix.devicemgr.model.filter.SwitchStatusInfo;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DbDataSource;
import com.oblatix.ezdatasource.compiler.annotations.DbHandle;
import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.RealmSession;

/**
 * Local store of the switch states last set on the resources.
 */
public class SwitchStatusInfoLocalDataSource extends DbDataSource {

    public SwitchStatusInfoLocalDataSource(BaseRepository baseRepository) {
        super(baseRepository);
    }

    @Override
    public DbSession newSession() {
        return new RealmSession(new DeviceEncryptDbComponent());
    }

    @DbHandle(transaction = true)
    public void saveSwitchStatusInfo(SwitchStatusInfo switchStatusInfo) {
        // The record's id picks the row that gets inserted or replaced.
        getDbSession().dao(SwitchStatusInfo.class).insertOrUpdate(switchStatusInfo);
    }
}
