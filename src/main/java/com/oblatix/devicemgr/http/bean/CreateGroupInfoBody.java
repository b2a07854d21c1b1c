package com.oblatix.devicemgr.http.bean;

import java.util.List;

/**
 * A new group made of resources and custom tags.
 */
public class CreateGroupInfoBody {

    private List<String> resourceIds;
    private List<Integer> customSetTags;

    public List<String> getResourceIds() {
        return resourceIds;
    }

    public List<Integer> getCustomSetTags() {
        return customSetTags;
    }
}
