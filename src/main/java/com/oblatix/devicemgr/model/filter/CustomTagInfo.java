package com.oblatix.devicemgr.model.filter;

import com.oblatix.devicemgr.model.DeviceType;
import com.oblatix.devicemgr.sort.SortInterface;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * A custom tag that stands for the resources carrying it in the home order, as the device list's
 * CUSTOM_TAG section gives it. type is the kind of tag that getCustomTagList asks for.
 */
@RealmClass
public class CustomTagInfo implements RealmModel, SortInterface {

    @PrimaryKey
    private int customSetTag;
    private String tagName;
    private String deviceCategory;
    private int type;
    private int groupId = -1;
    private long createTime;

    public CustomTagInfo() {
    }

    public CustomTagInfo(CustomTagInfo from) {
        customSetTag = from.customSetTag;
        tagName = from.tagName;
        deviceCategory = from.deviceCategory;
        type = from.type;
        groupId = from.groupId;
        createTime = from.createTime;
    }

    public int getCustomSetTag() {
        return customSetTag;
    }

    public void setCustomSetTag(int customSetTag) {
        this.customSetTag = customSetTag;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public DeviceType getDeviceType() {
        return DeviceType.ofCategory(deviceCategory);
    }

    @Override
    public String getSortId() {
        return String.valueOf(customSetTag);
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }
}
