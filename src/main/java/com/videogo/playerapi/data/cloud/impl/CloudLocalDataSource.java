/*
 * Keeps cloud video files, per-day sync records and promotion info for device channels in a Realm
 * store opened through newSession. Most reads and deletes start from the channel query, which
 * matches deviceSerial and channelNo, and then add a day or type condition. Files are stored under
 * their key field, their Realm primary key, which lookups by key depend on. Each delete path
 * removes the matching rows one at a time and answers a new empty list. A caller merging this
 * answer with the remote side's therefore sees no undeleted files from here.
 */
package com.videogo.playerapi.data.cloud.impl;

import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DbDataSource;
import com.oblatix.ezdatasource.db.Dao;
import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.Query;
import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.playerapi.data.cloud.db.CloudDbComponent;
import com.videogo.playerapi.model.cloud.CloudActivityInfo;
import com.videogo.playerapi.model.cloud.CloudFile;
import com.videogo.playerapi.model.cloud.CloudVideoRecord;
import com.videogo.playerapi.present.cloud.ICloudDataLocal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cloud videos, day records and promotions kept on the phone. Like the remote side, the
 * deletes answer the files they could not delete (none here).
 */
public class CloudLocalDataSource extends DbDataSource implements ICloudDataLocal {

    public CloudLocalDataSource(BaseRepository repository) {
        super(repository);
    }

    @Override
    public DbSession newSession() {
        // Builds a new RealmSession over a new CloudDbComponent on every call.
        return new RealmSession(new CloudDbComponent());
    }

    /**
     * Fetched from the current session on each use rather than held in a field.
     */
    private Dao<CloudFile> files() {
        return getDbSession().dao(CloudFile.class);
    }

    /**
     * Starts a fresh Query for one device channel. Callers chain more conditions onto the returned
     * object, so each use needs its own instance.
     */
    private Query channel(String deviceSerial, int channelNo) {
        return new Query().equalTo("deviceSerial", deviceSerial).equalTo("channelNo", channelNo);
    }

    @Override
    public List<CloudFile> getCloudVideoDetail(List<CloudFile> preResult, String deviceSerial, int channelNo, List<CloudFile> inputFiles) {
        // Collects the keys of the files asked about, in list order. For example, files keyed
        // "D1_1_7" and "D1_1_9" give a two-element array.
        String[] keys = new String[inputFiles.size()];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = inputFiles.get(i).getKey();
        }
        // Reads back the stored copies of those keys, limited to the given channel, so a matching
        // key stored under another channel is not returned.
        return files().select(channel(deviceSerial, channelNo).in("key", keys, true));
    }

    @Override
    public void saveCloudFile(List<CloudFile> cloudFiles) {
        // Insert-or-update by primary key: a file whose key is already stored replaces the old
        // row, so files sharing a key end up as one row.
        files().insertOrUpdate(cloudFiles);
    }

    @Override
    public List<CloudFile> getCloudVideo(List<CloudFile> preResult, String deviceSerial, int channelNo, int cloudType, String camera) {
        // The camera argument is matched against the stored day string.
        Query query = channel(deviceSerial, channelNo).equalTo("mCloudDateString", camera);
        // A cloudType of zero or less adds no videoType condition. A cloudType of 2, for example,
        // keeps only rows with videoType 2.
        if (cloudType > 0) {
            query.equalTo("videoType", cloudType);
        }
        List<CloudFile> videos = files().select(query);
        // Sorts by the start-time string in natural String order. The result is chronological only
        // when every string has one fixed-width format, and the comparator needs every start
        // string to be non-null.
        Collections.sort(videos, Comparator.comparing(CloudFile::getStartTimeStr));
        return videos;
    }

    @Override
    public CloudVideoRecord getCloudVideoRecord(String deviceSerial, int channelNo, String camera) {
        // The id is built the way CloudVideoRecord's constructor builds it, serial_channel_date:
        // "D1", 1 and "day" give "D1_1_day". The temporary record exists only to compute that id.
        return getDbSession().dao(CloudVideoRecord.class)
                .selectOne(new Query().equalTo("id", new CloudVideoRecord(deviceSerial, channelNo, camera).getId()));
    }

    @Override
    public void saveCloudVideoRecord(CloudVideoRecord cloudVideoRecord) {
        // Insert-or-update on the id, so saving again for the same device, channel and date
        // overwrites the earlier record.
        getDbSession().dao(CloudVideoRecord.class).insertOrUpdate(cloudVideoRecord);
    }

    @Override
    public CloudActivityInfo getCloudActivity(String deviceSerial, int channelNo) {
        return getDbSession().dao(CloudActivityInfo.class).selectOne(channel(deviceSerial, channelNo));
    }

    @Override
    public Map<String, CloudActivityInfo> getCloudActivity(String deviceSerial) {
        // Single-serial form of the list lookup below, so both return a map keyed by camera id.
        return getCloudActivity(Collections.singletonList(deviceSerial));
    }

    @Override
    public Map<String, CloudActivityInfo> getCloudActivity(List<String> deviceSerials) {
        // Keyed by getCameraId, so one device with several channels gives several entries. Two
        // rows with the same camera id leave only the later one in select order.
        Map<String, CloudActivityInfo> found = new HashMap<>();
        for (CloudActivityInfo info : getDbSession().dao(CloudActivityInfo.class)
                .select(new Query().in("deviceSerial", deviceSerials.toArray(new String[0]), true))) {
            found.put(info.getCameraId(), info);
        }
        return found;
    }

    @Override
    public void saveCloudActivity(CloudActivityInfo cloudActivityInfo) {
        getDbSession().dao(CloudActivityInfo.class).insertOrUpdate(cloudActivityInfo);
    }

    @Override
    public void saveCloudActivity(List<CloudActivityInfo> infoList) {
        getDbSession().dao(CloudActivityInfo.class).insertOrUpdate(infoList);
    }

    /** The files of one day (cloudFileId) of a channel (cloudType), as the remote side reads it. */
    @Override
    public List<CloudFile> deleteCloudFile(String deviceSerial, String cloudFileId, int cloudType) {
        // The arguments enter the query out of their named order. deviceSerial is matched against
        // the stored day string, cloudFileId against deviceSerial, and cloudType against
        // channelNo. With no kept days, every match is deleted.
        return delete(channel(cloudFileId, cloudType).equalTo("mCloudDateString", deviceSerial), null);
    }

    @Override
    public List<CloudFile> deleteCloudFile(List<CloudFile> preResult, List<CloudFile> needDeleteCloudFileList, String deviceSerial,
                                           int cloudType) {
        // Deletes the given objects directly rather than through a query, so only the rows those
        // objects map to are removed.
        for (CloudFile file : needDeleteCloudFileList) {
            files().delete(file);
        }
        return new ArrayList<>();
    }

    @Override
    public List<CloudFile> deleteAllCloudFile(String deviceSerial) {
        // Every file of the device, across all of its channels and days.
        return delete(new Query().equalTo("deviceSerial", deviceSerial), null);
    }

    @Override
    public List<CloudFile> deleteAllCloudFile(String deviceSerial, int msgType) {
        // msgType is matched against channelNo, so this clears one channel of the device.
        return delete(channel(deviceSerial, msgType), null);
    }

    /** Keeps the files of the days listed (the days that the cloud service still keeps). */
    @Override
    public void deleteExpiredCloudFile(String deviceSerial, int channelNo, List<String> deletedDays) {
        // The list is passed as the helper's kept days: files of the channel whose day string is
        // not in it are removed. A null or empty list removes every file of the channel.
        delete(channel(deviceSerial, channelNo), deletedDays);
    }

    /**
     * Deletes each file the query selects unless its day string is in keptDays; a null keptDays
     * keeps nothing. For example, with kept days ["a"], files on days "a" and "b" leave only "a".
     */
    private List<CloudFile> delete(Query query, List<String> keptDays) {
        for (CloudFile file : files().select(query)) {
            if (keptDays == null || !keptDays.contains(file.realmGet$mCloudDateString())) {
                files().delete(file);
            }
        }
        return new ArrayList<>();
    }
}
