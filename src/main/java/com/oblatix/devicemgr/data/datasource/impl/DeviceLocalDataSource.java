/*
 * Keeps DeviceInfo, ResourceInfo, ResourceSortIndexInfo, GroupInfo, CustomTagInfo and the list
 * sections in a RealmSession over DeviceEncryptDbComponent. Every change is marked
 * DbHandle(transaction = true), and reads use a plain DbHandle. Each device removal goes through
 * removeDevice, so a device's resources and their sort indexes leave with it. The pair
 * setAllDeviceDelete and clearDeleteDevice removes every device that is still flagged when the
 * second one runs.
 */
package com.oblatix.devicemgr.data.datasource.impl;

import com.oblatix.devicemgr.data.db.DeviceEncryptDbComponent;
import com.oblatix.devicemgr.http.bean.DeviceListResp;
import com.oblatix.devicemgr.model.DeviceInfo;
import com.oblatix.devicemgr.model.ProductInfo;
import com.oblatix.devicemgr.model.ResourceSortIndexInfo;
import com.oblatix.devicemgr.model.filter.CustomTagInfo;
import com.oblatix.devicemgr.model.filter.DeviceStatusInfo;
import com.oblatix.devicemgr.model.filter.QosInfo;
import com.oblatix.devicemgr.model.group.GroupInfo;
import com.oblatix.devicemgr.model.resource.ResourceInfo;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DbDataSource;
import com.oblatix.ezdatasource.compiler.annotations.DbHandle;
import com.oblatix.ezdatasource.db.Dao;
import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.Query;
import com.oblatix.ezdatasource.db.RealmSession;

import java.util.Arrays;
import java.util.List;

/**
 * Local store of the account's devices, groups and device-list sections.
 */
public class DeviceLocalDataSource extends DbDataSource {

    public DeviceLocalDataSource(BaseRepository baseRepository) {
        super(baseRepository);
    }

    @Override
    public DbSession newSession() {
        return new RealmSession(new DeviceEncryptDbComponent());
    }

    /** Removes the device, its sub-devices, their resources and the resources' sort index. */
    @DbHandle(transaction = true)
    public void deleteDevice(String deviceSerial, boolean reset, boolean ttsDelete) {
        // Sub-devices come first, found by superDeviceSerial. Only one level is walked, so a
        // sub-device's own sub-devices are not looked up. reset and ttsDelete play no part
        // locally.
        for (DeviceInfo sub : getDbSession().dao(DeviceInfo.class).select(new Query().equalTo("superDeviceSerial", deviceSerial))) {
            removeDevice(sub);
        }
        // A serial with no stored device has still had its sub-devices removed above.
        DeviceInfo deviceInfo = getDbSession().dao(DeviceInfo.class).selectOne(new Query().equalTo("deviceSerial", deviceSerial));
        if (deviceInfo != null) {
            removeDevice(deviceInfo);
        }
    }

    @DbHandle(transaction = true)
    public void deleteSubDevice(String superDeviceSerial, String deviceSerial, boolean reset, boolean ttsDelete) {
        // Both serials must match, so a device stored under another parent is left alone.
        DeviceInfo deviceInfo = getDbSession().dao(DeviceInfo.class).selectOne(new Query().equalTo("deviceSerial", deviceSerial)
                .equalTo("superDeviceSerial", superDeviceSerial));
        if (deviceInfo != null) {
            removeDevice(deviceInfo);
        }
    }

    /**
     * Resources are matched by the device's serial, and for each one its sort-index rows, matched
     * by resourceId, are deleted before the device row itself. The serial is read before that row
     * goes.
     */
    private void removeDevice(DeviceInfo deviceInfo) {
        Dao<ResourceInfo> resources = getDbSession().dao(ResourceInfo.class);
        Dao<ResourceSortIndexInfo> indexes = getDbSession().dao(ResourceSortIndexInfo.class);
        for (ResourceInfo resourceInfo : resources.select(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial()))) {
            resources.delete(resourceInfo);
            for (ResourceSortIndexInfo index : indexes.select(new Query().equalTo("resourceId", resourceInfo.getResourceId()))) {
                indexes.delete(index);
            }
        }
        getDbSession().dao(DeviceInfo.class).delete(deviceInfo);
    }

    @DbHandle
    public List<GroupInfo> getGroupList() {
        // A null query, the same one saveGroupList uses to walk all stored groups.
        return getDbSession().dao(GroupInfo.class).select(null);
    }

    /** The list replaces the stored groups. */
    @DbHandle(transaction = true)
    public void saveGroupList(List<GroupInfo> groupList) {
        Dao<GroupInfo> groups = getDbSession().dao(GroupInfo.class);
        // Example: with stored groups 1, 2 and 3 and a list holding 2 and 4, groups 1 and 3 are
        // deleted, then 2 and 4 are written. An empty list deletes every stored group, and each
        // stored group costs one linear scan of the list.
        for (GroupInfo stored : groups.select(null)) {
            if (groupList.stream().noneMatch(g -> g.getGroupId() == stored.getGroupId())) {
                groups.delete(stored);
            }
        }
        groups.insertOrUpdate(groupList);
    }

    @DbHandle(transaction = true)
    public void saveGroupInfo(GroupInfo groupInfo) {
        getDbSession().dao(GroupInfo.class).insertOrUpdate(groupInfo);
    }

    /** Places the device's resources in the group. */
    @DbHandle(transaction = true)
    public void moveGroup(String deviceSerial, int groupId) {
        Dao<ResourceInfo> resources = getDbSession().dao(ResourceInfo.class);
        // Only resources are moved; the custom tags and the device row keep their values.
        List<ResourceInfo> list = resources.select(new Query().equalTo("deviceSerial", deviceSerial));
        for (ResourceInfo resourceInfo : list) {
            resourceInfo.setGroupId(groupId);
        }
        resources.insertOrUpdate(list);
    }

    /** Merges the group into the selected one: its resources and tags move there and it is removed. */
    @DbHandle(transaction = true)
    public void moveGroup(int groupId, int selectedGroup) {
        Dao<ResourceInfo> resources = getDbSession().dao(ResourceInfo.class);
        // Resources move first, then tags, and only then is the group row deleted, so members are
        // reassigned before their group goes. A missing group row is simply skipped.
        List<ResourceInfo> list = resources.select(new Query().equalTo("groupId", groupId));
        for (ResourceInfo resourceInfo : list) {
            resourceInfo.setGroupId(selectedGroup);
        }
        resources.insertOrUpdate(list);
        Dao<CustomTagInfo> tags = getDbSession().dao(CustomTagInfo.class);
        List<CustomTagInfo> tagList = tags.select(new Query().equalTo("groupId", groupId));
        for (CustomTagInfo tag : tagList) {
            tag.setGroupId(selectedGroup);
        }
        tags.insertOrUpdate(tagList);
        GroupInfo group = getDbSession().dao(GroupInfo.class).selectOne(new Query().equalTo("groupId", groupId));
        if (group != null) {
            getDbSession().dao(GroupInfo.class).delete(group);
        }
    }

    /** The listed tags (comma-separated numbers) join the group; a name given renames it. */
    @DbHandle(transaction = true)
    public void smartTagSetting(int groupId, String modifyCustomSetTags, Object groupName) {
        Dao<CustomTagInfo> tags = getDbSession().dao(CustomTagInfo.class);
        // Tag numbers are compared as exact text after splitting on commas. For example, "3,7"
        // puts tags 3 and 7 in the group, and tags not listed keep their current group.
        List<String> numbers = Arrays.asList(modifyCustomSetTags.split(","));
        for (CustomTagInfo tag : tags.select(null)) {
            if (numbers.contains(String.valueOf(tag.getCustomSetTag()))) {
                tag.setGroupId(groupId);
                tags.insertOrUpdate(tag);
            }
        }
        GroupInfo group = getDbSession().dao(GroupInfo.class).selectOne(new Query().equalTo("groupId", groupId));
        // Any groupName that is not a String, null included, leaves the name unchanged. An unknown
        // groupId skips the rename, but the tags have still moved.
        if (group != null && groupName instanceof String) {
            group.setGroupName((String) groupName);
            getDbSession().dao(GroupInfo.class).insertOrUpdate(group);
        }
    }

    /** Keeps the sections that the device list carried. */
    @DbHandle(transaction = true)
    public void saveDeviceInfoFilter(DeviceListResp deviceListResp) {
        // Each section is written only when it is present, so an answer without STATUS, for
        // example, leaves the stored status rows untouched rather than clearing them.
        if (deviceListResp.QOS != null) {
            getDbSession().dao(QosInfo.class).insertOrUpdate(deviceListResp.QOS);
        }
        if (deviceListResp.PRODUCT_INFO != null) {
            getDbSession().dao(ProductInfo.class).insertOrUpdate(deviceListResp.PRODUCT_INFO);
        }
        if (deviceListResp.CUSTOM_TAG != null) {
            getDbSession().dao(CustomTagInfo.class).insertOrUpdate(deviceListResp.CUSTOM_TAG);
        }
        if (deviceListResp.STATUS != null) {
            getDbSession().dao(DeviceStatusInfo.class).insertOrUpdate(deviceListResp.STATUS);
        }
    }

    @DbHandle
    public DeviceInfo getDeviceInfo(String deviceSerial) {
        return getDbSession().dao(DeviceInfo.class).selectOne(new Query().equalTo("deviceSerial", deviceSerial));
    }

    @DbHandle
    public DeviceStatusInfo getDeviceStatusInfo(String deviceSerial) {
        return getDbSession().dao(DeviceStatusInfo.class).selectOne(new Query().equalTo("deviceSerial", deviceSerial));
    }

    @DbHandle(transaction = true)
    public void saveDeviceStatusInfo(DeviceStatusInfo statusInfo) {
        getDbSession().dao(DeviceStatusInfo.class).insertOrUpdate(statusInfo);
    }

    @DbHandle(transaction = true)
    public void saveDeviceInfo(List<DeviceInfo> deviceInfo) {
        // The whole list goes through one insertOrUpdate.
        getDbSession().dao(DeviceInfo.class).insertOrUpdate(deviceInfo);
    }

    /** Marks every stored device; the devices saved next are unmarked, clearDeleteDevice removes the rest. */
    @DbHandle(transaction = true)
    public void setAllDeviceDelete() {
        Dao<DeviceInfo> devices = getDbSession().dao(DeviceInfo.class);
        List<DeviceInfo> list = devices.select(null);
        for (DeviceInfo deviceInfo : list) {
            deviceInfo.setDeleted(true);
        }
        devices.insertOrUpdate(list);
    }

    @DbHandle(transaction = true)
    public void clearDeleteDevice() {
        // Goes through removeDevice, so each flagged device takes its resources and sort indexes
        // with it. Its sub-devices go only if they are flagged themselves.
        for (DeviceInfo deviceInfo : getDbSession().dao(DeviceInfo.class).select(new Query().equalTo("deleted", true))) {
            removeDevice(deviceInfo);
        }
    }
}
