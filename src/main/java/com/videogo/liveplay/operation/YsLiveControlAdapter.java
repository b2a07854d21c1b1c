package com.videogo.liveplay.operation;

public class YsLiveControlAdapter {

    /** False while a pressed control's command runs; set back to true after it. */
    public static boolean liveControlEnabled = true;
}
