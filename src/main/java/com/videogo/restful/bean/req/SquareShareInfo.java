/*
 * Holds the parameters of a request to share a camera channel, with title, tags, location and a
 * timing mode chosen by type. The values are public fields that can also be reached through plain
 * getters and setters. Setters store values as given with no checks, so any rule tying fields
 * together, such as the timer fields only mattering when type is 5, must be kept by the caller.
 */
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

/**
 * Unset int fields stay 0 and unset object fields stay null. A fresh instance therefore has type
 * 0, the 10-second mode per the field comment, and isOpenSound 0, sound off.
 */
public class SquareShareInfo extends BaseInfo {

	public int squareId;
	public String cameraId;// 相机ID
	public int channelNo;// 设备通道号
	public String title;// 标题
	public String description;// 封面标题
	/**
	 * Several tags go in one string; for example, "a,b" carries two tags.
	 */
	public String tag;// 标签类别（多个标签以“,”分割）
	public String address;// 地址
	/**
	 * Longitude and latitude are boxed Double rather than double, so null can mark a position that
	 * was never set, which the int fields cannot do.
	 */
	public Double longitude;// 经度
	public Double latitude;// 纬度
	public int type;// 分享类型 0-10秒 1-20秒 2-30秒 3-50秒 4-自定义 5-定时
	public String startTime;// 开始时间 格式：2014-11-11 10:10:10
	/**
	 * Held as text, not a number; with type 4, a value of "60" asks for a 60-second share.
	 */
	public String shareLength;// 分享时长,单位：秒,type为4和5时使用，否则此变量不使用
	public boolean nowFlag;// type为4和5时，判断是否是立即分享
	public int timerEnabled;// 1为生效 0为无效(Type为5时)
	/**
	 * Worked case for type 5: timerStart "10:10:10" with timerEnd "20:10:10" gives a ten-hour
	 * window each day.
	 */
	public String timerStart;// 每天计划开始时间，格式:10:10:10，如：10:10:10,则代表从10点10分10秒，(Type为5时,当此处为空，timer_end为空，timer_period也为空时，意思是每天一直生效，时间段到下一天开始时间点为止)
	public String timerEnd;// 每天计划结束时间，格式:10:10:10，如：20:10:10,则代表从20点10分10秒(Type为5时)
	public String timerPeriod;// 重复（Type为5时,当此处为空，timer_start为空，timer_end为空时，意思是每天一直生效，时间段到下一天开始时间点为止）
	public String deviceSerial;
	public int channel;
	public String coverUrl;
	public String validateCode;

	public int isOpenSound;// 是否打开声音,1：开启;0：不开启

	public String getAddress() {
		return address;
	}

	public String getCameraId() {
		return cameraId;
	}

	public int getChannel() {
		return channel;
	}

	public int getChannelNo() {
		return channelNo;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public String getDescription() {
		return description;
	}

	public String getDeviceSerial() {
		return deviceSerial;
	}

	public int getIsOpenSound() {
		return isOpenSound;
	}

	public Double getLatitude() {
		return latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public String getShareLength() {
		return shareLength;
	}

	public int getSquareId() {
		return squareId;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getTag() {
		return tag;
	}

	public int getTimerEnabled() {
		return timerEnabled;
	}

	public String getTimerEnd() {
		return timerEnd;
	}

	public String getTimerPeriod() {
		return timerPeriod;
	}

	public String getTimerStart() {
		return timerStart;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public String getValidateCode() {
		return validateCode;
	}

	/**
	 * The boolean getter uses the is-prefix form, so nowFlag is read through isNowFlag, not
	 * getNowFlag.
	 */
	public boolean isNowFlag() {
		return nowFlag;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCameraId(String cameraId) {
		this.cameraId = cameraId;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public void setChannelNo(int channelNo) {
		this.channelNo = channelNo;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDeviceSerial(String deviceSerial) {
		this.deviceSerial = deviceSerial;
	}

	public void setIsOpenSound(int isOpenSound) {
		this.isOpenSound = isOpenSound;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public void setNowFlag(boolean nowFlag) {
		this.nowFlag = nowFlag;
	}

	public void setShareLength(String shareLength) {
		this.shareLength = shareLength;
	}

	public void setSquareId(int squareId) {
		this.squareId = squareId;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setTimerEnabled(int timerEnabled) {
		this.timerEnabled = timerEnabled;
	}

	public void setTimerEnd(String timerEnd) {
		this.timerEnd = timerEnd;
	}

	public void setTimerPeriod(String timerPeriod) {
		this.timerPeriod = timerPeriod;
	}

	public void setTimerStart(String timerStart) {
		this.timerStart = timerStart;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setValidateCode(String validateCode) {
		this.validateCode = validateCode;
	}

}
