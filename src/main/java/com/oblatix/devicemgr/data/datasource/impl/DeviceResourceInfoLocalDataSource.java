/*
 * Realm-backed local store for ResourceInfo records, with camera views built on top of it. Reads
 * build a Query, run it through getDbSession().dao(ResourceInfo.class), and mostly pass the rows
 * through Utils.filterResourceInfo. Camera methods then keep only rows whose isCamera() is true
 * and wrap each one in a CameraInfo. Several writers do not write through the dao directly: they
 * load a record, change one field and save it back through
 * DeviceResourceInfoRepository.saveResourceInfo(...).local(). Methods that touch the session carry
 * @DbHandle, and bulk writes ask for transaction = true.
 */
package com.oblatix.devicemgr.data.datasource.impl;

import com.oblatix.cache.CacheDataInstance;
import com.oblatix.devicemgr.data.cache.DeviceDataCacheData;
import com.oblatix.devicemgr.data.datasource.DeviceResourceInfoDataSource;
import com.oblatix.devicemgr.data.datasource.DeviceResourceInfoRepository;
import com.oblatix.devicemgr.data.db.DeviceEncryptDbComponent;
import com.oblatix.devicemgr.model.GroupType;
import com.oblatix.devicemgr.model.camera.CameraInfo;
import com.oblatix.devicemgr.model.camera.CameraInfoExt;
import com.oblatix.devicemgr.model.resource.ResourceInfo;
import com.oblatix.devicemgr.model.resource.ResourceInfoExt;
import com.oblatix.devicemgr.model.resource.ResourceInfoType;
import com.oblatix.devicemgr.util.Utils;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DbDataSource;
import com.oblatix.ezdatasource.compiler.annotations.DbHandle;
import com.oblatix.ezdatasource.db.Dao;
import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.Query;
import com.oblatix.ezdatasource.db.RealmSession;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringHelper;

public class DeviceResourceInfoLocalDataSource extends DbDataSource implements DeviceResourceInfoDataSource {

    public DeviceResourceInfoLocalDataSource(BaseRepository baseRepository) {
        super(baseRepository);
    }

    /**
     * Never returns null. A null or empty input gives an empty list, and resources that are not
     * cameras are dropped.
     */
    private List<CameraInfo> filterCamera(List<ResourceInfo> list) {
        List<CameraInfo> cameraInfoList = new ArrayList<>();
        if (list == null || list.size() <= 0) return cameraInfoList;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCamera()) {
                cameraInfoList.add(new CameraInfo(list.get(i)));
            }
        }
        return cameraInfoList;
    }

    @DbHandle
    private List<ResourceInfo> filterResourceInfo(List<ResourceInfo> list) {
        return Utils.filterResourceInfo(list);
    }

    @DbHandle
    @Override
    public void deleteResourceInfo(String resourceId) {
        // Looks the record up by resourceId; deleting an unknown id does nothing.
        ResourceInfo resourceInfo = getResourceInfo(resourceId);
        if (resourceInfo != null) {
            getDbSession().dao(ResourceInfo.class).delete(resourceInfo);
        }
    }

    @DbHandle
    @Override
    public List<ResourceInfo> getAllResourceInfos(ResourceInfoType... types) {
        List<ResourceInfo> resourceInfos = new ArrayList<>();
        // With no types, select(null) reads every resource. Otherwise each type is mapped to its
        // integer code and matched with an "in" query on resourceType.
        if (types == null || types.length == 0) {
            resourceInfos = getDbSession().dao(ResourceInfo.class).select(null);
        } else {
            Integer[] intType = new Integer[types.length];
            for (int i = 0; i < types.length; i++) {
                intType[i] = types[i].getType();
            }
            resourceInfos = getDbSession().dao(ResourceInfo.class).select(new Query().in("resourceType", intType));
        }
        return filterResourceInfo(resourceInfos);
    }

    @DbHandle
    @Override
    public List<CameraInfo> getCameraInfo() {
        // Cameras are taken from video-device resources only, then filtered and wrapped.
        List<ResourceInfo> cameraResourceInfoList = getAllResourceInfos(ResourceInfoType.Type_Video_Device);
        List resourceInfos = filterResourceInfo(cameraResourceInfoList);
        return filterCamera(resourceInfos);
    }

    @DbHandle
    @Override
    public List<CameraInfo> getCameraInfoIgnoreSignal(String deviceSerial) {
        List<ResourceInfo> cameraResourceInfoList = getResourceInfos(deviceSerial);
        return filterCamera(filterResourceInfo(cameraResourceInfoList));
    }

    @DbHandle
    @Override
    public List<CameraInfo> getCameraInfos(int groupId, boolean isNormal) {
        List<ResourceInfo> filterResourceInfo = new ArrayList<>();
        // The group type selected for the current user decides how groupId is read. For the Space
        // type it is matched against the stored groupId column. Otherwise it is compared with the
        // ordinal of each resource's device type. In both cases -2 means all groups, and isNormal
        // chooses between isShow == 1 and every other isShow value.
        Integer groupType = DeviceDataCacheData.Companion.getSELECTED_GROUP_TYPE().get(CacheDataInstance.INSTANCE.getUserId());
        if (groupType == GroupType.Space.getType()) {
            Query query = new Query().equalTo("resourceType", ResourceInfoType.Type_Video_Device.getType());

            if (isNormal) {
                query.equalTo("isShow", 1);
            } else {
                query.notEqualTo("isShow", 1);
            }
            // -2 表示全部分组
            if (groupId == -2) {
                filterResourceInfo = getDbSession().dao(ResourceInfo.class).select(query);
            } else {
                filterResourceInfo = getDbSession().dao(ResourceInfo.class).select(query.equalTo("groupId", groupId));
            }
        } else {
            Query query = new Query().equalTo("resourceType", ResourceInfoType.Type_Video_Device.getType());

            if (isNormal) {
                query.equalTo("isShow", 1);
            } else {
                query.notEqualTo("isShow", 1);
            }
            List<ResourceInfo> resourceInfos = getDbSession().dao(ResourceInfo.class).select(query);
            if (groupId == -2) {
                filterResourceInfo.addAll(resourceInfos);
            } else {
                for (int i = 0; i < resourceInfos.size(); i++) {
                    // Here groupId acts as an enum position: groupId 3 keeps resources whose
                    // getDeviceType() is the fourth constant.
                    if (resourceInfos.get(i).getDeviceType().ordinal() == groupId) {
                        filterResourceInfo.add(resourceInfos.get(i));
                    }
                }
            }
        }

        return filterCamera(filterResourceInfo(filterResourceInfo));
    }

    @DbHandle
    @Override
    public ResourceInfo getDeviceResourceInfo(String deviceSerial) {
        // Delegates with filtering switched on.
        return getDeviceResourceInfo(deviceSerial, true);
    }

    @DbHandle
    @Override
    public ResourceInfo getResourceInfo(String deviceSerial, String localIndex) {
        // localIndex is matched as a string column together with the serial; selectOne returns a
        // single record.
        return getDbSession().dao(ResourceInfo.class).selectOne(new Query().equalTo("deviceSerial", deviceSerial).equalTo("localIndex", localIndex));
    }

    @DbHandle
    @Override
    public List<ResourceInfo> getResourceInfos(String deviceSerial) {
        return filterResourceInfo(getDbSession().dao(ResourceInfo.class).select(new Query().equalTo("deviceSerial", deviceSerial)));
    }

    @DbHandle
    @Override
    public List<ResourceInfo> getResourceInfosWithGroup(int groupId) {
        return filterResourceInfo(getDbSession().dao(ResourceInfo.class).select(new Query().equalTo("groupId", groupId)));
    }

    @DbHandle
    @Override
    public List<ResourceInfo> getSubResourceInfos(String superDeviceSerial) {
        // The superDeviceSerial match finds the hub's children, and the notEqualTo on deviceSerial
        // excludes the hub's own record.
        return filterResourceInfo(getDbSession().dao(ResourceInfo.class).select(new Query().equalTo("superDeviceSerial", superDeviceSerial).notEqualTo("deviceSerial", superDeviceSerial)));
    }

    @Override
    public DbSession newSession() {
        // Each call builds a new RealmSession on the encrypted database component.
        return new RealmSession(new DeviceEncryptDbComponent());
    }

    @DbHandle(transaction = true)
    @Override
    public void saveCameraInfo(List<CameraInfo> cameraInfoList) {
        // Each camera is saved one by one through the repository as its underlying ResourceInfo;
        // the list must not be null.
        for (int i = 0; i < cameraInfoList.size(); i++) {
            DeviceResourceInfoRepository.saveResourceInfo(cameraInfoList.get(i).getResourceInfoExt().getResourceInfo()).local();
        }
    }

    @DbHandle(transaction = true)
    @Override
    public void saveResourceInfo(List<ResourceInfo> resourceInfos) {
        getDbSession().dao(ResourceInfo.class).insertOrUpdate(resourceInfos);
    }

    @DbHandle(transaction = true)
    @Override
    public void saveResourceInfoExt(List<ResourceInfoExt> resourceInfoExt) {
        Utils.saveResourceInfoExt(getDbSession(), resourceInfoExt);
    }

    @DbHandle
    @Override
    public void updateResourceGroupId(String deviceSerial, int groupId) {
        // Despite the parameter name, getResourceInfo(String) looks up by resourceId; no record
        // means no change.
        ResourceInfo resourceInfo = getResourceInfo(deviceSerial);
        if (resourceInfo != null) {
            resourceInfo.setGroupId(groupId);
            DeviceResourceInfoRepository.saveResourceInfo(resourceInfo).local();
        }
    }

    @DbHandle
    @Override
    public void updateResourceName(String deviceSerial, String standardName) {
        // Same read-modify-save flow as updateResourceGroupId, applied to the resource name.
        ResourceInfo resourceInfo = getResourceInfo(deviceSerial);
        if (resourceInfo != null) {
            resourceInfo.setResourceName(standardName);
            DeviceResourceInfoRepository.saveResourceInfo(resourceInfo).local();
        }
    }

    @DbHandle(transaction = true)
    @Override
    public void updateResourcesGroupId(List<String> deviceSerial, int groupId) {
        Dao<ResourceInfo> resourceInfoDao = getDbSession().dao(ResourceInfo.class);
        // The query matches resourceId against every id in the list, and all matches are written
        // back in one insertOrUpdate.
        List<ResourceInfo> resourceInfos = resourceInfoDao.select(new Query().in("resourceId", deviceSerial.toArray(new String[0]), false));
        if (!deviceSerial.isEmpty()) {
            for (ResourceInfo resourceInfo : resourceInfos) {
                resourceInfo.setGroupId(groupId);
            }
            resourceInfoDao.insertOrUpdate(resourceInfos);
        }
    }

    @DbHandle
    @Override
    public ResourceInfo getDeviceResourceInfo(String deviceSerial, boolean filtrate) {
        // One match is returned as is, and none returns null. With several, the first in list
        // order that is Normal, an IGateway sub-device, or any type other than video device wins.
        // For example, [video, normal] yields the normal record. If every match is a video device,
        // the first one is returned.
        List<ResourceInfo> list = getDbSession().dao(ResourceInfo.class).select(new Query().equalTo("deviceSerial", deviceSerial));
        if (filtrate) {
            list = filterResourceInfo(list);
        }
        if (list.size() == 1) {
            return list.get(0);
        } else if (list.size() > 1) {
            for (ResourceInfo resourceInfo : list) {
                if (resourceInfo.isResourceType(ResourceInfoType.Type_Normal)) {
                    return resourceInfo;
                } else if (resourceInfo.isResourceType(ResourceInfoType.Type_IGatway_Sub_Device)) {
                    return resourceInfo;
                } else if (!resourceInfo.isResourceType(ResourceInfoType.Type_Video_Device)) {
                    return resourceInfo;
                }
            }
            return list.get(0);
        } else {
            return null;
        }
    }

    @DbHandle(transaction = true)
    @Override
    public void saveResourceInfo(ResourceInfo resourceInfo) {
        // insertOrUpdate replaces an existing record with the same key or adds a new one.
        getDbSession().dao(ResourceInfo.class).insertOrUpdate(resourceInfo);
    }

    @Override
    public void saveCameraInfoExt(List<CameraInfoExt> cameraInfoExtList) {
    }

    @DbHandle
    @Override
    public List<CameraInfo> getCameraInfo(String deviceSerial) {
        // Limited to video-device rows of this serial before filtering and wrapping.
        return filterCamera(filterResourceInfo(getDbSession().dao(ResourceInfo.class).select(new Query().equalTo("deviceSerial", deviceSerial).equalTo("resourceType", ResourceInfoType.Type_Video_Device.getType()))));

    }

    @DbHandle
    @Override
    public ResourceInfo getResourceInfo(String deviceSerial, String channelId, String resourceIdentifier) {
        // All three values must match for selectOne to find the record.
        return getDbSession().dao(ResourceInfo.class).selectOne(new Query().equalTo("deviceSerial", deviceSerial).equalTo("localIndex", channelId).equalTo("resourceIdentifier", resourceIdentifier));
    }

    @DbHandle(transaction = true)
    @Override
    public void saveCameraInfo(CameraInfo cameraInfo) {
        DeviceResourceInfoRepository.saveResourceInfo(cameraInfo.getResourceInfoExt().getResourceInfo()).local();
    }

    @DbHandle
    @Override
    public List<ResourceInfo> getResourceInfos(String localIndex, boolean filtrate) {
        // The parameter is matched against the deviceSerial column; filtering is optional so
        // callers can also see rows that Utils.filterResourceInfo would drop.
        List<ResourceInfo> list = getDbSession().dao(ResourceInfo.class).select(new Query().equalTo("deviceSerial", localIndex));
        if (filtrate) {
            list = filterResourceInfo(list);
        }
        return list;
    }

    @DbHandle
    @Override
    public CameraInfo getCameraInfo(String deviceSerial, int localIndex) {
        // localIndex is stored as a string, so 1 is queried as "1". The result is null unless a
        // video-device row exists and reports isCamera().
        ResourceInfo resourceInfo = getDbSession().dao(ResourceInfo.class).selectOne(new Query().equalTo("deviceSerial", deviceSerial).equalTo("localIndex", String.valueOf(localIndex)).equalTo("resourceType", ResourceInfoType.Type_Video_Device.getType()));

        if (resourceInfo != null && resourceInfo.isCamera()) {
            CameraInfo cameraInfo = new CameraInfo(new ResourceInfoExt(resourceInfo));
            // 获取在线状态设备
            if (cameraInfo.getDeviceChannelInfo() != null && 2 != cameraInfo.getDeviceChannelInfo().getSignalStatus()) {
                return cameraInfo;
            }
            return cameraInfo;
        }
        return null;

    }

    @DbHandle
    @Override
    public ResourceInfo getResourceInfo(String resourceId) {
        // Returns the single record whose resourceId equals the argument, cast back to
        // ResourceInfo.
        return (ResourceInfo) StringHelper.selectOneEqual("resourceId", resourceId, getDbSession().dao(ResourceInfo.class));
    }

    @DbHandle
    @Override
    public List<ResourceInfo> getResourceInfos(int tagId) {
        // Resources are selected by their customSetTag field, then filtered like the other reads.
        return filterResourceInfo(getDbSession().dao(ResourceInfo.class).select(new Query().equalTo("customSetTag", tagId)));
    }

}
