package com.videogo.playerapi.model.cloud;

import com.google.gson.annotations.SerializedName;

/**
 * An AI label in a cloud video: when it was raised and its video type (4 is a face, whose
 * detected face is attached).
 */
public class CloudLabel {

    @SerializedName("labelTime")
    private String labelTimeStr;
    private int videoType;
    private transient long labelTime;
    public CloudFace faceInfo;

    public String getLabelTimeStr() {
        return labelTimeStr;
    }

    public long getLabelTime() {
        return labelTime;
    }

    public void setLabelTime(long labelTime) {
        this.labelTime = labelTime;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setFaceInfo(CloudFace faceInfo) {
        this.faceInfo = faceInfo;
    }
}
