package com.oblatix.devicemgr.model.filter;

import android.text.TextUtils;

/**
 * A section of data that the device list can carry besides devices and resources. When the server
 * can't give a key section the page fails; a weak section may be missing.
 */
public enum DeviceFilter {
    QOS(false, true), PRODUCT_INFO(true, false), CUSTOM_TAG(false, true), STATUS(false, true);

    private final boolean key;
    private final boolean weak;

    DeviceFilter(boolean key, boolean weak) {
        this.key = key;
        this.weak = weak;
    }

    public boolean getKey() {
        return key;
    }

    public boolean getWeak() {
        return weak;
    }

    public static String getFilterString(DeviceFilter... filters) {
        String[] names = new String[filters.length];
        for (int i = 0; i < filters.length; i++) {
            names[i] = filters[i].name();
        }
        return TextUtils.join(",", names);
    }
}
