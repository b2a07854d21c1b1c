/*
 * Carries a push rule set together with the terminal identity it applies to: push token, app type,
 * device type, display name and optional sub-device serial. Accessors simply read and write the
 * public fields. Nothing here checks that token and appType match the platform described in the
 * field comments.
 */
package com.videogo.restful.bean.req.push;

import com.videogo.restful.bean.BaseInfo;

public class PushRuleConfig extends BaseInfo {

	/**
	 * Held as a single string; its inner format is not parsed here.
	 */
	public String rule;// 规则集
	public String token;// 终端标记 iOS系统为deviceToken，Android系统为clientId
	public String appType;// 终端应用标识 客户端标识,ios,android
	public int deviceType; // 终端类型 ios或android固定1
	public String userName;// 用户昵称
	public String subSerial; // 只处理做了子设备的设备的时候需要传此参数，其余情况任然传设备序列号

	public String getAppType() {
		return appType;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public String getRule() {
		return rule;
	}

	public String getSubSerial() {
		return subSerial;
	}

	public String getToken() {
		return token;
	}

	public String getUserName() {
		return userName;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public void setRule(String rule) {
		this.rule = rule;
	}

	public void setSubSerial(String subSerial) {
		this.subSerial = subSerial;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
