package com.oblatix.devicemgr.model.resource;

/**
 * What a resource is: a device of its own, a video channel, or a sub-device of a gateway.
 */
public enum ResourceInfoType {
    Type_Normal(0), Type_Video_Device(1), Type_IGatway_Sub_Device(2);

    private final int type;

    ResourceInfoType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
