/*
 * Holds only topn, the requested length of the video top list; an unset value stays 0.
 */
package com.videogo.restful.bean.req.vod;

import com.videogo.restful.bean.BaseInfo;

/**
 * 获取视频榜单
 */
public class GetVodTopList extends BaseInfo{
	
	public int topn;				//长度
	
	public int getTopn() {
		return topn;
	}

	public void setTopn(int topn) {
		this.topn = topn;
	}

}
