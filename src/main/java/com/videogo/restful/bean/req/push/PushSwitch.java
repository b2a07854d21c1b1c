/*
 * Holds one int, the push on/off switch value, read and written through its accessors.
 */
package com.videogo.restful.bean.req.push;

import com.videogo.restful.bean.BaseInfo;

/**
 * 查询Push开关
 */
public class PushSwitch extends BaseInfo {
	
	public int on;				//开关

	public int getOn() {
		return on;
	}

	public void setOn(int on) {
		this.on = on;
	}

}
