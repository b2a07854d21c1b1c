package com.videogo.liveplay.operation;

public class YsLiveControlAdapter {

    /** Whether the live controls take presses. */
    public static boolean liveControlEnabled = true;
}
