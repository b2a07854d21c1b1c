/*
 * Request for the cover-upload path carrying a File and a videoId, both tagged with HttpParam
 * names.
 */
package com.videogo.restful.bean.req.vod;

import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.bean.BaseInfo;

import java.io.File;

public class UploadVideoCover extends BaseInfo {

	public static final String URL = "/api/vod/upload/cover";

	@HttpParam(name = "Filedata")
	public File Filedata;
	@HttpParam(name = "videoId")
	public String videoId;

	public File getFiledata() {
		return Filedata;
	}

	public String getVideoId() {
		return videoId;
	}

	public void setFiledata(File filedata) {
		Filedata = filedata;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

}
