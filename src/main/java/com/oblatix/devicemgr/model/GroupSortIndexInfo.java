package com.oblatix.devicemgr.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * The place of a group in the home order, for one grouping type; 0 places an empty group. id is
 * the store's key: the type and the group id.
 */
@RealmClass
public class GroupSortIndexInfo implements RealmModel {

    @PrimaryKey
    private String id;
    private int groupId;
    @SerializedName("index")
    private int sortIndex;
    private int type;

    public GroupSortIndexInfo() {
    }

    public GroupSortIndexInfo(GroupSortIndexInfo from) {
        id = from.id;
        groupId = from.groupId;
        sortIndex = from.sortIndex;
        type = from.type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
