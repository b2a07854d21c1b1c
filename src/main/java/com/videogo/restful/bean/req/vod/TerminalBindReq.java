/*
 * Request for the terminal-bind path that carries a client name, feature code, phone number and
 * SMS code. Each field is tagged with an HttpParam name identical to the field name, so renaming a
 * field leaves its parameter name unchanged.
 */
package com.videogo.restful.bean.req.vod;

import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.bean.BaseInfo;

/**
 * 绑定新的客户端终端
 */
public class TerminalBindReq extends BaseInfo {

	public static final String URL = "/api/user/terminal/bind";

	@HttpParam(name = "cuName")
	public String cuName;

	@HttpParam(name = "featureCode")
	public String featureCode;

	@HttpParam(name = "phoneNumber")
	public String phoneNumber;

	@HttpParam(name = "smsCode")
	public String smsCode;

	public String getCuName() {
		return cuName;
	}

	/**
	 * As in the terminal-enable request, this override sends calls made through a BaseInfo
	 * reference to this class's featureCode field.
	 */
	@Override
	public String getFeatureCode() {
		return featureCode;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getSmsCode() {
		return smsCode;
	}

	public void setCuName(String cuName) {
		this.cuName = cuName;
	}

	@Override
	public void setFeatureCode(String featureCode) {
		this.featureCode = featureCode;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setSmsCode(String smsCode) {
		this.smsCode = smsCode;
	}

}
