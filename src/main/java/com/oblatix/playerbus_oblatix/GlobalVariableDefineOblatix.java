package com.oblatix.playerbus_oblatix;

import java.util.HashMap;

/** Values the player pages share app-wide. */
public class GlobalVariableDefineOblatix {

    /** NVR serial to whether the grid shows the NVR's zero-channel camera first. */
    private final HashMap<String, Boolean> NVR_DEVICE_ZERO_CAMERA_SET = new HashMap<>();

    public HashMap<String, Boolean> getNVR_DEVICE_ZERO_CAMERA_SET() {
        return NVR_DEVICE_ZERO_CAMERA_SET;
    }
}
