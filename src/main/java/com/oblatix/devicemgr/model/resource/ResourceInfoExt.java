/*
 * Wraps a ResourceInfo for the screens and the sort code. The id, serial and create time are read
 * from the wrapped row. getSortGroupId picks the group key from the grouping type cached for the
 * current user, so the same resource can sort under different groups as that setting changes.
 */
package com.oblatix.devicemgr.model.resource;

import com.oblatix.cache.CacheDataInstance;
import com.oblatix.devicemgr.data.cache.DeviceDataCacheData;
import com.oblatix.devicemgr.model.GroupType;
import com.oblatix.devicemgr.model.camera.DeviceChannelInfo;
import com.oblatix.devicemgr.sort.SortInterface;

/**
 * A resource with what the screens add to it: its channel state, and the group it sorts in under
 * the selected grouping (its space, or its device type).
 */
public class ResourceInfoExt implements SortInterface {

    private final ResourceInfo resourceInfo;
    /**
     * Nothing in this class assigns it.
     */
    private DeviceChannelInfo deviceChannalInfo;

    public ResourceInfoExt(ResourceInfo resourceInfo) {
        this.resourceInfo = resourceInfo;
    }

    public ResourceInfo getResourceInfo() {
        return resourceInfo;
    }

    public String getResourceId() {
        return resourceInfo.getResourceId();
    }

    public String getDeviceSerial() {
        return resourceInfo.getDeviceSerial();
    }

    public DeviceChannelInfo getDeviceChannalInfo() {
        return deviceChannalInfo;
    }

    public int getSortGroupId() {
        // The selected grouping type is cached per user id.
        Integer groupType = DeviceDataCacheData.Companion.getSELECTED_GROUP_TYPE().get(CacheDataInstance.INSTANCE.getUserId());
        // Under DeviceType grouping (1) the key is the device type's id. Otherwise, as under Space
        // (0), it is the resource's groupId, for example -1 for a resource with no group.
        return groupType == GroupType.DeviceType.getType() ? resourceInfo.getDeviceType().getId() : resourceInfo.getGroupId();
    }

    @Override
    public String getSortId() {
        return resourceInfo.getResourceId();
    }

    @Override
    public long getCreateTime() {
        return resourceInfo.getCreateTime();
    }
}
