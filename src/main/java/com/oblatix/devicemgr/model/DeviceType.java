package com.oblatix.devicemgr.model;

/**
 * The kind of a device, from its category; the home screen can group resources by it. An id equals
 * the constant's position.
 */
public enum DeviceType {
    Cameras(0, "IPC"), RECORDER(1, "NVR"), BASE_STATION(2, "BaseStation"), DETECTOR(3, "Detector"), Doorbells(4, "Doorbell"), Others(5, "");

    private final int id;
    private final String category;

    DeviceType(int id, String category) {
        this.id = id;
        this.category = category;
    }

    public int getId() {
        return id;
    }

    public static DeviceType ofCategory(String category) {
        for (DeviceType type : values()) {
            if (type.category.equalsIgnoreCase(category)) {
                return type;
            }
        }
        return Others;
    }
}
