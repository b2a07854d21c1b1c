package com.oblatix.devicemgr.http.bean;

/**
 * The custom tags (comma-separated tag numbers) that a group of smart lamps takes, and its name.
 */
public class SmartLampTagSettingQoBody {

    private final String customSetTags;
    private final Object groupName;

    public SmartLampTagSettingQoBody(String customSetTags, Object groupName) {
        this.customSetTags = customSetTags;
        this.groupName = groupName;
    }
}
