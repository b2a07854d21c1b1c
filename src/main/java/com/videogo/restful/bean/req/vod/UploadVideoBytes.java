/*
 * Same upload request as UploadVideo, but the video content is held in memory as a byte array,
 * with extra curSize and totalSize long fields. All six data fields carry HttpParam names matching
 * their field names.
 */
package com.videogo.restful.bean.req.vod;

import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.bean.BaseInfo;

public class UploadVideoBytes extends BaseInfo {

	public static final String URL_UPLOAD_SIZE = "/api/vod/uploadsize";

	public static final String URL = "/api/vod/upload/video";

	@HttpParam(name = "checksum")
	public String checksum; // 校验码
	@HttpParam(name = "fileName")
	public String fileName; // 文件名
	@HttpParam(name = "offset")
	public long offset;
	@HttpParam(name = "Filedata")
	public byte[] Filedata;
	@HttpParam(name = "curSize")
	public long curSize;
	@HttpParam(name = "totalSize")
	public long totalSize;

	public String getChecksum() {
		return checksum;
	}

	public long getCurSize() {
		return curSize;
	}

	public String getFileName() {
		return fileName;
	}

	public byte[] getFiledata() {
		return Filedata;
	}

	public long getOffset() {
		return offset;
	}

	public long getTotalSize() {
		return totalSize;
	}

	public void setChecksum(String checksum) {
		this.checksum = checksum;
	}

	public void setCurSize(long curSize) {
		this.curSize = curSize;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFiledata(byte[] filedata) {
		// The array reference is stored as is, not copied, so later changes the caller makes to
		// the array show through getFiledata. No this prefix is needed because Filedata and
		// filedata differ in case; renaming the parameter to Filedata would make this line assign
		// it to itself.
		Filedata = filedata;
	}

	public void setOffset(long offset) {
		this.offset = offset;
	}

	public void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	}

}
