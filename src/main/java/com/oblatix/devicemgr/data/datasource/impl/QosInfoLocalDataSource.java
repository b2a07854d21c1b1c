/*
 * Keeps one stream quality record per camera in the device database: saveQosInfo writes inside a
 * transaction and getQosInfo reads by camera id, both through the session that newSession builds
 * on the shared device component.
 */
package com.oblatix.devicemgr.data.datasource.impl;

import com.oblatix.devicemgr.data.datasource.QosInfoDataSource;
import com.oblatix.devicemgr.data.db.DeviceEncryptDbComponent;
import com.oblatix.devicemgr.model.filter.QosInfo;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DbDataSource;
import com.oblatix.ezdatasource.compiler.annotations.DbHandle;
import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.Query;
import com.oblatix.ezdatasource.db.RealmSession;

/**
 * Local store of the cameras' stream quality, by camera id.
 */
public class QosInfoLocalDataSource extends DbDataSource implements QosInfoDataSource {

    public QosInfoLocalDataSource(BaseRepository baseRepository) {
        super(baseRepository);
    }

    @Override
    public DbSession newSession() {
        // A fresh component per session, naming the same realm file as the other local data
        // sources.
        return new RealmSession(new DeviceEncryptDbComponent());
    }

    /**
     * transaction = true because insertOrUpdate writes; the read below carries no such flag.
     */
    @DbHandle(transaction = true)
    @Override
    public void saveQosInfo(QosInfo qosInfo) {
        // cameraId is the table key, so saving a record for a camera already stored replaces that
        // record instead of adding a second.
        getDbSession().dao(QosInfo.class).insertOrUpdate(qosInfo);
    }

    @DbHandle
    @Override
    public QosInfo getQosInfo(String cameraId) {
        return getDbSession().dao(QosInfo.class).selectOne(new Query().equalTo("cameraId", cameraId));
    }
}
