/*
 * Presents one video channel of a device as a camera by wrapping a ResourceInfoExt. The name and
 * channel state are read and written through the wrapped resource. The shared flag is looked up in
 * DeviceManager by the device serial on each call. The video level and quality list live only on
 * this object. The three constructors chain: a serial and channel number build a ResourceInfo, and
 * that ResourceInfo builds the ResourceInfoExt.
 */
package com.oblatix.devicemgr.model.camera;

import com.oblatix.devicemgr.model.filter.VideoQualityInfo;
import com.oblatix.devicemgr.model.resource.ResourceInfo;
import com.oblatix.devicemgr.model.resource.ResourceInfoExt;
import com.videogo.device.DeviceManager;
import com.videogo.pre.model.device.EZDeviceInfoExt;

import java.util.List;

/**
 * A video channel of a device.
 */
public class CameraInfo {

    private final ResourceInfoExt resourceInfoExt;
    /**
     * Stays 1 until setVideoLevel is called; VideoQualityInfo numbers level 1 as standard.
     */
    private int videoLevel = 1;
    private List<VideoQualityInfo> videoQualityInfos;

    /**
     * For example, ("ABC", 2) gives a resource with id "ABC-2", local index "2" and resource type
     * 1.
     */
    public CameraInfo(String deviceSerial, int channelNo) {
        this(new ResourceInfo(deviceSerial, channelNo));
    }

    public CameraInfo(ResourceInfo resourceInfo) {
        this(new ResourceInfoExt(resourceInfo));
    }

    public CameraInfo(ResourceInfoExt resourceInfoExt) {
        this.resourceInfoExt = resourceInfoExt;
    }

    public ResourceInfoExt getResourceInfoExt() {
        return resourceInfoExt;
    }

    public DeviceChannelInfo getDeviceChannelInfo() {
        // Nothing in ResourceInfoExt as shown sets this, so a camera built from a bare
        // ResourceInfo gets null here.
        return resourceInfoExt.getDeviceChannalInfo();
    }

    public String getCameraName() {
        return resourceInfoExt.getResourceInfo().getResourceName();
    }

    public void setCameraName(String cameraName) {
        // The new name is written on the wrapped ResourceInfo, so anything else holding that same
        // object sees the change.
        resourceInfoExt.getResourceInfo().setResourceName(cameraName);
    }

    /** 0 for a camera of the account's own device, 1 for one of a device shared with the account. */
    public int isShared() {
        EZDeviceInfoExt device = DeviceManager.getInstance().getDeviceInfoExById(resourceInfoExt.getDeviceSerial());
        // Also returns 0 when DeviceManager has no device for the serial.
        return device != null && device.isShared() ? 1 : 0;
    }

    /** The qualities the camera streams in; null when it gave none. */
    public List<VideoQualityInfo> getVideoQualityInfos() {
        return videoQualityInfos;
    }

    public void setVideoQualityInfos(List<VideoQualityInfo> videoQualityInfos) {
        this.videoQualityInfos = videoQualityInfos;
    }

    public int getVideoLevel() {
        return videoLevel;
    }

    public void setVideoLevel(int videoLevel) {
        this.videoLevel = videoLevel;
    }
}
