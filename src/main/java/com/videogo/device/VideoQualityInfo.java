/*
 * Plain holder pairing a display name with a quality level and a stream type, with no logic of its
 * own; LanDeviceManage builds its quality lists from a same-named class in another package, not
 * this one.
 */
package com.videogo.device;

/**
 * 视频清晰度信息
 */
public class VideoQualityInfo {
    /**
     * 清晰度名
     */
    public String videoQualityName;
    /**
     * 清晰度对应的等级
     */
    public int videoLevel;
    /**
     * 清晰度对应的码流类型
     */
    public int streamType;
    
    public int getStreamType() {
        return streamType;
    }
    
    public int getVideoLevel() {
        return videoLevel;
    }

    public String getVideoQualityName() {
        return videoQualityName;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setVideoLevel(int videoLevel) {
        this.videoLevel = videoLevel;
    }

    public void setVideoQualityName(String videoQualityName) {
        this.videoQualityName = videoQualityName;
    }
    
}
