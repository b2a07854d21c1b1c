/*
 * Request for the server-info lookup path, carrying one int serverType under the HttpParam name
 * serverType; an unset value stays 0.
 */
package com.videogo.restful.bean.req.vod;

import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.bean.BaseInfo;

public class UploadVideoDomainPorts extends BaseInfo {

	public static final String URL = "/api/server/info/getByType";

	@HttpParam(name = "serverType")
	public int serverType;

	public int getServerType() {
		return serverType;
	}

	public void setServerType(int serverType) {
		this.serverType = serverType;
	}
}
