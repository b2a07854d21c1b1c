/*
 * Exposes the local cloud-video store as static request builders. Each method wraps one
 * CloudLocalDataSource call in a DataRequest through the inherited localRequest, passing a data
 * source factory, a flag and the call to run. The flag is true for each delete and save, and false
 * only for getCloudVideoRecord, the one read. Methods with no result return null from their
 * lambda, so they fit DataRequest<Void>.
 */
package com.videogo.playerapi.data.cloud;

import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.playerapi.data.cloud.impl.CloudLocalDataSource;
import com.videogo.playerapi.model.cloud.CloudActivityInfo;
import com.videogo.playerapi.model.cloud.CloudFile;
import com.videogo.playerapi.model.cloud.CloudVideoRecord;

import java.util.List;

/**
 * Repository of the cloud videos kept on the phone: each request runs on CloudLocalDataSource,
 * writes in a transaction.
 */
public class CloudRepository extends BaseRepository {
    /**
     * Volatile, so the double-checked getInstance sees a fully built repository from any thread.
     */
    public static volatile CloudRepository mInstance;

    public static CloudRepository getInstance() {
        // The outer check skips the lock once the instance exists; the inner one keeps two threads
        // that both saw null from each making one.
        if (mInstance == null) {
            synchronized (CloudRepository.class) {
                if (mInstance == null) {
                    mInstance = new CloudRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * Each use gets a new data source, tied to the shared repository.
     */
    private static CloudLocalDataSource local() {
        return new CloudLocalDataSource(getInstance());
    }

    public static DataRequest<List<CloudFile>, RuntimeException> deleteAllCloudFile(final String deviceSerial, final int channelNo) {
        // The lambda captures the parameters and applies them to whichever data source the factory
        // supplies.
        return localRequest(CloudRepository::local, true, s -> s.deleteAllCloudFile(deviceSerial, channelNo));
    }

    public static DataRequest<List<CloudFile>, RuntimeException> deleteCloudFile(final List<CloudFile> needDeleteCloudFileList,
                                                                                final String deviceSerial, final int channelNo) {
        // The list form passes a null date to the data source's four-argument delete.
        return localRequest(CloudRepository::local, true, s -> s.deleteCloudFile(null, needDeleteCloudFileList, deviceSerial, channelNo));
    }

    public static DataRequest<List<CloudFile>, RuntimeException> deleteCloudFile(final String date, final String deviceSerial,
                                                                                final int channelNo) {
        // The by-day form uses the three-argument delete.
        return localRequest(CloudRepository::local, true, s -> s.deleteCloudFile(date, deviceSerial, channelNo));
    }

    public static DataRequest<CloudVideoRecord, RuntimeException> getCloudVideoRecord(final String deviceSerial, final int channelNo,
                                                                                     final String date) {
        return localRequest(CloudRepository::local, false, s -> s.getCloudVideoRecord(deviceSerial, channelNo, date));
    }

    public static DataRequest<Void, RuntimeException> saveCloudFile(final List<CloudFile> cloudFiles) {
        return localRequest(CloudRepository::local, true, s -> {
            s.saveCloudFile(cloudFiles);
            // Returns null because the lambda must return a value for a Void request.
            return null;
        });
    }

    public static DataRequest<Void, RuntimeException> saveCloudVideoRecord(final CloudVideoRecord cloudVideoRecord) {
        return localRequest(CloudRepository::local, true, s -> {
            s.saveCloudVideoRecord(cloudVideoRecord);
            return null;
        });
    }

    public static DataRequest<Void, RuntimeException> deleteExpiredCloudFile(final String deviceSerial, final int channelNo,
                                                                            final List<String> keptDays) {
        return localRequest(CloudRepository::local, true, s -> {
            s.deleteExpiredCloudFile(deviceSerial, channelNo, keptDays);
            return null;
        });
    }

    public static DataRequest<Void, RuntimeException> saveCloudActivity(final List<CloudActivityInfo> infoList) {
        return localRequest(CloudRepository::local, true, s -> {
            s.saveCloudActivity(infoList);
            return null;
        });
    }
}
