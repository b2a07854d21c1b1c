/*
 * Pairs a long currentTime with a list of SquareVideoInfo entries; neither field has a
 * @Serializable name, so both are filled through the setters or direct assignment.
 */
package com.videogo.restful.bean.resp.square;

import java.util.List;

public class HotChannelInfo {

	public long currentTime;
	
	public List<SquareVideoInfo> mSquareVideoInfoList;
	
	public HotChannelInfo() {
	}

	public long getCurrentTime() {
		return currentTime;
	}

	public List<SquareVideoInfo> getmSquareVideoInfoList() {
		return mSquareVideoInfoList;
	}

	public void setCurrentTime(long currentTime) {
		this.currentTime = currentTime;
	}

	public void setmSquareVideoInfoList(List<SquareVideoInfo> mSquareVideoInfoList) {
		this.mSquareVideoInfoList = mSquareVideoInfoList;
	}
	
}
