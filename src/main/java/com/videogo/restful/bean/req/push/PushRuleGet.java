/*
 * Carries the terminal identity used to look up push settings. It has the same token, appType,
 * deviceType, userName and subSerial fields as PushRuleConfig but no rule string, since this
 * request reads settings instead of writing them. The getters and setters only copy values in and
 * out of the public fields.
 */
package com.videogo.restful.bean.req.push;

import com.videogo.restful.bean.BaseInfo;

/**
 * 查询配置参数
 */
public class PushRuleGet extends BaseInfo {
	
	public String token;				//终端标记 iOS系统为deviceToken，Android系统为clientId
	public String appType;				//终端应用标识	Android传递serviceName，iPhone传递bundle id 如：oblatix_android 
	public int deviceType;				//终端类型   ios或android固定1，（1. android;  2.pc）
	public String userName;        //推送配置显示名
	public String subSerial;  //只处理做了子设备的设备的时候需要传此参数，其余情况任然接口一致
	
	public String getAppType() {
		return appType;
	}
	public int getDeviceType() {
		return deviceType;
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
