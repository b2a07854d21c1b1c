package com.oblatix.devicemgr.model;

/**
 * How the home screen groups resources: by the user's spaces (groups) or by device type.
 */
public enum GroupType {
    Space(0), DeviceType(1);

    private final int type;

    GroupType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
