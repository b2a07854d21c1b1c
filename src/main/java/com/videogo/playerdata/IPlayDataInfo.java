package com.videogo.playerdata;

public interface IPlayDataInfo {
    String getPlayDeviceSerial();
}
