package com.videogo.playerdata;

import java.util.List;

public interface IPlayDataInfo {
    String getPlayDeviceSerial();

    int getPlayChannelNo();

    boolean isCameraShow();

    boolean supportPicInPic();

    boolean isShare();

    boolean hasPlaybackPermission();

    /** The play data of every camera of the device. */
    List<? extends IPlayDataInfo> getCameraInfoList();
}
