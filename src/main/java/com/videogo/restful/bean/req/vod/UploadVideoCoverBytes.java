/*
 * In-memory form of UploadVideoCover, with the same URL and videoId, but Filedata is a byte array
 * instead of a File.
 */
package com.videogo.restful.bean.req.vod;

import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.bean.BaseInfo;

public class UploadVideoCoverBytes extends BaseInfo {

	public static final String URL = "/api/vod/upload/cover";

	@HttpParam(name = "Filedata")
	public byte[] Filedata;
	@HttpParam(name = "videoId")
	public String videoId;

	public byte[] getFiledata() {
		return Filedata;
	}

	public String getVideoId() {
		return videoId;
	}

	public void setFiledata(byte[] filedata) {
		// Stores the caller's array reference without copying it.
		Filedata = filedata;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

}
