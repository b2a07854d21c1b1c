/*
 * Describes one incoming device share: device name and picture, the owner, a numeric share id, the
 * share time as text and a sub serial. Each field has a @Serializable name matching its Java name,
 * and the accessors only read or assign fields, with no checks.
 */
package com.videogo.restful.bean.resp.share;

import com.videogo.restful.annotation.Serializable;

public class NewShareInfo {
	@Serializable(name = "deviceName")
    public String deviceName;
	
	@Serializable(name = "devicePic")
    public String devicePic;
	
	@Serializable(name = "owner")
    public String owner;
	
	/**
	 * shareId is a primitive long, so it reads 0 rather than null when never set, while the String
	 * fields stay null.
	 */
	@Serializable(name = "shareId")
    public long shareId;
	
	@Serializable(name = "shareTime")
    public String shareTime;
	
	@Serializable(name = "subSerial")
    public String subSerial;    

	public String getDeviceName() {
		return deviceName;
	}

	public String getDevicePic() {
		return devicePic;
	}

	public String getOwner() {
		return owner;
	}

	public long getShareId() {
		return shareId;
	}

	public String getShareTime() {
		return shareTime;
	}

	public String getSubSerial() {
		return subSerial;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setDevicePic(String devicePic) {
		this.devicePic = devicePic;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public void setShareId(long shareId) {
		this.shareId = shareId;
	}

	public void setShareTime(String shareTime) {
		this.shareTime = shareTime;
	}

	public void setSubSerial(String subSerial) {
		this.subSerial = subSerial;
	}
		
}
