/*
 * Request for the terminal-enable path carrying a feature code and a status string, each tagged
 * with an HttpParam name equal to its field name.
 */
package com.videogo.restful.bean.req.vod;

import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.bean.BaseInfo;

public class OpenTerminalReq extends BaseInfo {

	public static final String URL = "/api/user/terminal/enable";

	@HttpParam(name = "featureCode")
	public String featureCode;

	@HttpParam(name = "status")
	public String status;

	/**
	 * Overriding the BaseInfo accessors makes calls through a BaseInfo reference read and write
	 * this class's own featureCode field.
	 */
	@Override
	public String getFeatureCode() {
		return featureCode;
	}

	public String getStatus() {
		return status;
	}

	@Override
	public void setFeatureCode(String featureCode) {
		this.featureCode = featureCode;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
