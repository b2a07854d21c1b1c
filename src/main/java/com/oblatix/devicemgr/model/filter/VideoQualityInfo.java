package com.oblatix.devicemgr.model.filter;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

/**
 * A quality a camera streams in: its video level (0 fluent, 1 standard, 2 high, 3 super high) and
 * the stream type that carries it.
 */
@RealmClass
public class VideoQualityInfo implements RealmModel {

    private int videoLevel;
    private int streamType;

    public int getVideoLevel() {
        return videoLevel;
    }

    public void setVideoLevel(int videoLevel) {
        this.videoLevel = videoLevel;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }
}
