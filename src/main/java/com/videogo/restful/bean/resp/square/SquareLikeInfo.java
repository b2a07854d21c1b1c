/*
 * Has the same shape as HotChannelInfo: a long currentTime and a list of SquareVideoInfo entries,
 * with no @Serializable names and nothing beyond getters and setters.
 */
package com.videogo.restful.bean.resp.square;

import java.util.List;

public class SquareLikeInfo {

	public long currentTime;
	
	public List<SquareVideoInfo> mSquareVideoInfoList;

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
