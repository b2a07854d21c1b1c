/*
 * Carries a device serial and channel number together with a list of recorded video segments.
 * Access is through plain getters and setters with no validation.
 */
package com.videogo.playerapi.model.cloud;

import java.util.List;

public class CloudDetailBean {

    /**
     * Null until setVideos is called; getVideos returns this same list reference, so changes a
     * caller makes to the list are visible here.
     */
    public List<Videos> videos;

    public int channelNo;

    public String deviceSerial;

    public int getChannelNo() {
        return channelNo;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public List<Videos> getVideos() {
        return videos;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setVideos(List<Videos> videos) {
        this.videos = videos;
    }

    /**
     * One recorded segment. Start and stop times are kept as strings, and no format check or
     * start-before-stop check is done here.
     */
    public static class Videos {

        public long seqId;
        public String startTime;
        public String stopTime;

        public int storageVersion;

        public long getSeqId() {
            return seqId;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStopTime() {
            return stopTime;
        }

        public int getStorageVersion() {
            return storageVersion;
        }

        public void setSeqId(long seqId) {
            this.seqId = seqId;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStopTime(String stopTime) {
            this.stopTime = stopTime;
        }

        public void setStorageVersion(int storageVersion) {
            this.storageVersion = storageVersion;
        }
    }


}
