package com.oblatix.devicemgr.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * The place of a resource (or custom tag, by its tag number) within its group of the home order,
 * for one grouping type. id is the store's key: the type and the resource id.
 */
@RealmClass
public class ResourceSortIndexInfo implements RealmModel {

    @PrimaryKey
    private String id;
    @SerializedName("sortId")
    private String resourceId;
    private int groupId;
    @SerializedName("index")
    private int sortIndex;
    private int type;

    public ResourceSortIndexInfo() {
    }

    public ResourceSortIndexInfo(String sortId, int groupId, int sortIndex) {
        this.resourceId = sortId;
        this.groupId = groupId;
        this.sortIndex = sortIndex;
    }

    public ResourceSortIndexInfo(ResourceSortIndexInfo from) {
        this(from.resourceId, from.groupId, from.sortIndex);
        id = from.id;
        type = from.type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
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
