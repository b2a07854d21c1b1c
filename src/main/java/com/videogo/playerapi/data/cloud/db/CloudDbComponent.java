/*
 * Opens the realm database file cloud.realm and builds the Dao for each of the four stored types.
 * CloudFile and CloudSpaceInfo have their own Dao classes, while CloudVideoRecord and
 * CloudActivityInfo use the inherited dao helper, which is given the key field's name, its getter
 * and setter, and a function that copies a record. Any other class throws
 * IllegalArgumentException.
 */
package com.videogo.playerapi.data.cloud.db;

import com.oblatix.ezdatasource.db.Dao;
import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.RealmDbComponent;
import com.videogo.playerapi.model.cloud.CloudActivityInfo;
import com.videogo.playerapi.model.cloud.CloudFile;
import com.videogo.playerapi.model.cloud.CloudFileDao;
import com.videogo.playerapi.model.cloud.CloudVideoRecord;
import com.videogo.playerapi.model.netdisc.CloudSpaceInfo;
import com.videogo.playerapi.model.netdisc.CloudSpaceInfoDao;

/**
 * The cloud database: the cloud videos kept on the phone, where each day's copy stands, the
 * cameras' cloud promotions and the account's cloud space.
 */
public class CloudDbComponent extends RealmDbComponent {

    public CloudDbComponent() {
        super("cloud.realm");
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> Dao<T> newDao(Class<T> type, DbSession session) {
        Dao<?> dao;
        // Types are compared with ==, so only the exact class matches, not a subclass.
        if (type == CloudFile.class) {
            dao = new CloudFileDao(session);
        } else if (type == CloudSpaceInfo.class) {
            dao = new CloudSpaceInfoDao(session);
        } else if (type == CloudVideoRecord.class) {
            // Keyed on id; the copy is built from serial, channel and date, then takes the max
            // create time and deleted-list hash.
            dao = dao(CloudVideoRecord.class, session, "id", CloudVideoRecord::getId, CloudVideoRecord::setId, r -> {
                CloudVideoRecord copy = new CloudVideoRecord(r.getDeviceSerial(), r.getChannelNo(), r.getDate());
                copy.setMaxCreateTime(r.getMaxCreateTime());
                copy.setDelListHash(r.getDelListHash());
                return copy;
            });
        } else if (type == CloudActivityInfo.class) {
            // Keyed on cameraId; the copy takes camera id, serial, channel, open type, total days
            // and activity type.
            dao = dao(CloudActivityInfo.class, session, "cameraId", CloudActivityInfo::getCameraId, CloudActivityInfo::setCameraId, a -> {
                CloudActivityInfo copy = new CloudActivityInfo();
                copy.setCameraId(a.getCameraId());
                copy.setDeviceSerial(a.getDeviceSerial());
                copy.setChannelNo(a.getChannelNo());
                copy.setOpenType(a.getOpenType());
                copy.setTotalDay(a.getTotalDay());
                copy.setActivityType(a.getActivityType());
                return copy;
            });
        } else {
            throw new IllegalArgumentException("no table for " + type);
        }
        // The cast is unchecked but holds, because each branch made the Dao for exactly the class
        // asked for.
        return (Dao<T>) dao;
    }
}
