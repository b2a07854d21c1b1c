/*
 * Carries the result of accepting a share: a list of CameraItem entries and one DeviceItem. Each
 * field is tagged with a @Serializable name equal to its own name, and the accessors only read or
 * replace the references.
 */
package com.videogo.restful.bean.resp.share;

import com.videogo.restful.annotation.Serializable;
import com.videogo.restful.bean.resp.CameraItem;
import com.videogo.restful.bean.resp.DeviceItem;

import java.util.List;

public class AcceptShareInfo {
	@Serializable(name = "cameraInfos")
    public List<CameraItem> cameraInfos;
	
	@Serializable(name = "deviceInfo")
    public DeviceItem deviceInfo;

	public List<CameraItem> getCameraInfos() {
		return cameraInfos;
	}

	public DeviceItem getDeviceInfo() {
		return deviceInfo;
	}

	public void setCameraInfos(List<CameraItem> cameraInfos) {
		this.cameraInfos = cameraInfos;
	}

	public void setDeviceInfo(DeviceItem deviceInfo) {
		this.deviceInfo = deviceInfo;
	}
}
