/*
 * Realm row for one resource, keyed by resourceId. As a SortInterface, its sort id is that same
 * key, and its create time orders it when no stored index exists. What a resource is comes from
 * stored numbers and a string: resourceType is matched against ResourceInfoType, and
 * deviceCategory is mapped through DeviceType.ofCategory on each call. A new object starts with no
 * group (-1), shown (1) and type 0.
 */
package com.oblatix.devicemgr.model.resource;

import com.oblatix.devicemgr.model.DeviceType;
import com.oblatix.devicemgr.sort.SortInterface;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * A resource of the account: a device, one video channel of a device, or a gateway's sub-device.
 */
@RealmClass
public class ResourceInfo implements RealmModel, SortInterface {

    @PrimaryKey
    private String resourceId;
    private String resourceName;
    private String deviceSerial;
    private String superDeviceSerial;
    private String localIndex;
    private String resourceIdentifier;
    private String deviceCategory;
    private int resourceType;
    private int isShow = 1;
    private int groupId = -1;
    private int customSetTag;
    private long createTime;

    public ResourceInfo() {
    }

    /** A video channel of a device that is not in the account's list. */
    public ResourceInfo(String deviceSerial, int channelNo) {
        // The serial and channel are joined by a hyphen: ("ABC", 2) gives "ABC-2". Fields not set
        // here keep their defaults, so the name is null, groupId is -1 and isShow is 1.
        this.resourceId = deviceSerial + "-" + channelNo;
        this.deviceSerial = deviceSerial;
        this.localIndex = String.valueOf(channelNo);
        // 1 is ResourceInfoType.Type_Video_Device, so isCamera() returns true for this resource.
        this.resourceType = 1;
    }

    /**
     * Copies every one of the twelve fields into a new object, field by field.
     */
    public ResourceInfo(ResourceInfo from) {
        resourceId = from.resourceId;
        resourceName = from.resourceName;
        deviceSerial = from.deviceSerial;
        superDeviceSerial = from.superDeviceSerial;
        localIndex = from.localIndex;
        resourceIdentifier = from.resourceIdentifier;
        deviceCategory = from.deviceCategory;
        resourceType = from.resourceType;
        isShow = from.isShow;
        groupId = from.groupId;
        customSetTag = from.customSetTag;
        createTime = from.createTime;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getSuperDeviceSerial() {
        return superDeviceSerial;
    }

    public String getLocalIndex() {
        return localIndex;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getCustomSetTag() {
        return customSetTag;
    }

    public DeviceType getDeviceType() {
        // deviceCategory has no setter here. DeviceType.ofCategory decides what a null or unknown
        // category maps to.
        return DeviceType.ofCategory(deviceCategory);
    }

    public boolean isResourceType(ResourceInfoType type) {
        // Compares only the stored number, so a value outside 0 to 2 matches none of the
        // ResourceInfoType constants.
        return resourceType == type.getType();
    }

    public boolean isCamera() {
        return isResourceType(ResourceInfoType.Type_Video_Device);
    }

    @Override
    public String getSortId() {
        // The same string as getResourceId, so CommonSortComparator finds a resource's index by
        // matching ResourceSortIndexInfo.getResourceId against it.
        return resourceId;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }
}
