/*
 * Builds local-only DataRequest objects over DeviceResourceInfoLocalDataSource through
 * BaseRepository.localRequest, each bound to a data source from table(). Reads pass false as the
 * write flag and return the data source's answer. Writes pass true, call a void method and answer
 * Boolean.TRUE.
 */
package com.oblatix.devicemgr.data.datasource;

import com.oblatix.devicemgr.data.datasource.impl.DeviceResourceInfoLocalDataSource;
import com.oblatix.devicemgr.model.camera.CameraInfo;
import com.oblatix.devicemgr.model.resource.ResourceInfo;
import com.oblatix.devicemgr.model.resource.ResourceInfoExt;
import com.oblatix.devicemgr.model.resource.ResourceInfoType;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;

import java.util.List;

/**
 * Repository of DeviceResourceInfoDataSource (local only).
 */
public class DeviceResourceInfoRepository extends BaseRepository {
    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed repository.
     */
    public static volatile DeviceResourceInfoRepository mInstance;

    public static DeviceResourceInfoRepository getInstance() {
        if (mInstance == null) {
            synchronized (DeviceResourceInfoRepository.class) {
                if (mInstance == null) {
                    mInstance = new DeviceResourceInfoRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * Not cached: each call gives a new data source over the shared singleton.
     */
    private static DeviceResourceInfoLocalDataSource table() {
        return new DeviceResourceInfoLocalDataSource(getInstance());
    }

    /**
     * The varargs array goes through as given, so a call with no types hands the data source an
     * empty array.
     */
    public static DataRequest<List<ResourceInfo>, RuntimeException> getAllResourceInfos(final ResourceInfoType... types) {
        return localRequest(DeviceResourceInfoRepository::table, false, t -> t.getAllResourceInfos(types));
    }

    public static DataRequest<List<ResourceInfo>, RuntimeException> getResourceInfosWithGroup(final int groupId) {
        return localRequest(DeviceResourceInfoRepository::table, false, t -> t.getResourceInfosWithGroup(groupId));
    }

    public static DataRequest<List<CameraInfo>, RuntimeException> getCameraInfo(final String deviceSerial) {
        return localRequest(DeviceResourceInfoRepository::table, false, t -> t.getCameraInfo(deviceSerial));
    }

    /**
     * Single-item save; the data source also has a list form, which this repository does not
     * offer.
     */
    public static DataRequest<Boolean, RuntimeException> saveResourceInfo(final ResourceInfo resourceInfo) {
        return localRequest(DeviceResourceInfoRepository::table, true, t -> {
            t.saveResourceInfo(resourceInfo);
            return Boolean.TRUE;
        });
    }

    public static DataRequest<Boolean, RuntimeException> saveResourceInfoExt(final List<ResourceInfoExt> resourceInfoExt) {
        return localRequest(DeviceResourceInfoRepository::table, true, t -> {
            t.saveResourceInfoExt(resourceInfoExt);
            return Boolean.TRUE;
        });
    }

    /**
     * One resource; updateResourcesGroupId below does the same for a list of ids and a single
     * group.
     */
    public static DataRequest<Boolean, RuntimeException> updateResourceGroupId(final String resourceId, final int groupId) {
        return localRequest(DeviceResourceInfoRepository::table, true, t -> {
            t.updateResourceGroupId(resourceId, groupId);
            return Boolean.TRUE;
        });
    }

    public static DataRequest<Boolean, RuntimeException> updateResourcesGroupId(final List<String> resourceIds, final int groupId) {
        return localRequest(DeviceResourceInfoRepository::table, true, t -> {
            t.updateResourcesGroupId(resourceIds, groupId);
            return Boolean.TRUE;
        });
    }
}
