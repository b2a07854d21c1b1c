/*
 * Realm row for one space, keyed by groupId and holding its name. The copy constructor copies both
 * fields into a new object. GroupInfoSortComparator orders these rows by their stored index, then
 * by group id.
 */
package com.oblatix.devicemgr.model.group;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * A space (group) of the account that resources are placed in.
 */
@RealmClass
public class GroupInfo implements RealmModel {

    @PrimaryKey
    private int groupId;
    private String groupName;

    public GroupInfo() {
    }

    public GroupInfo(GroupInfo from) {
        groupId = from.groupId;
        groupName = from.groupName;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
