/*
 * Request for uploading a video given as a File, carrying checksum, file name and byte offset
 * alongside it, each tagged with an HttpParam name. URL_UPLOAD_SIZE is a second path constant kept
 * next to the upload URL.
 */
package com.videogo.restful.bean.req.vod;

import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.bean.BaseInfo;

import java.io.File;

public class UploadVideo extends BaseInfo {

	public static final String URL_UPLOAD_SIZE = "/api/vod/uploadsize";
	
	public static final String URL = "/api/vod/upload/video";

	@HttpParam(name = "checksum")
	public String checksum; // 校验码
	@HttpParam(name = "fileName")
	public String fileName; // 文件名
	/**
	 * Offset is a long, so positions past 2147483647 bytes, the int limit, still fit.
	 */
	@HttpParam(name = "offset")
	public long offset;
	@HttpParam(name = "Filedata")
	public File Filedata;

	public String getChecksum() {
		return checksum;
	}

	public String getFileName() {
		return fileName;
	}

	public File getFiledata() {
		return Filedata;
	}

	public long getOffset() {
		return offset;
	}

	public void setChecksum(String checksum) {
		this.checksum = checksum;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFiledata(File filedata) {
		Filedata = filedata;
	}

	public void setOffset(long offset) {
		this.offset = offset;
	}

}
