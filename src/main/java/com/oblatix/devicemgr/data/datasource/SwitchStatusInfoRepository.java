/*
 * Builds one local-only write request. Through BaseRepository.localRequest, with a write flag of
 * true, it opens a new SwitchStatusInfoLocalDataSource over the singleton, saves the given state
 * and answers Boolean.TRUE.
 */
package com.oblatix.devicemgr.data.datasource;

import com.oblatix.devicemgr.data.datasource.impl.SwitchStatusInfoLocalDataSource;
import com.oblatix.devicemgr.model.filter.SwitchStatusInfo;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;

/**
 * Repository of the resources' switch states (local only).
 */
public class SwitchStatusInfoRepository extends BaseRepository {
    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed repository.
     */
    public static volatile SwitchStatusInfoRepository mInstance;

    public static SwitchStatusInfoRepository getInstance() {
        if (mInstance == null) {
            synchronized (SwitchStatusInfoRepository.class) {
                if (mInstance == null) {
                    mInstance = new SwitchStatusInfoRepository();
                }
            }
        }
        return mInstance;
    }

    public static DataRequest<Boolean, RuntimeException> saveSwitchStatusInfo(final SwitchStatusInfo switchStatusInfo) {
        return localRequest(() -> new SwitchStatusInfoLocalDataSource(getInstance()), true, t -> {
            t.saveSwitchStatusInfo(switchStatusInfo);
            return Boolean.TRUE;
        });
    }
}
