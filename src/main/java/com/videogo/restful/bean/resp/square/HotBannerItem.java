/*
 * Holds one banner entry of the square section: image and link URLs in app and web variants, a
 * description, an id, a numeric type and reference id, video details and an optional nested
 * SquareVideoInfo. Every field except squareVideoInfo carries a @Serializable name identical to
 * the field name. The class is a plain bean with public fields and matching getters and setters,
 * and holds no logic or validation of its own.
 */
package com.videogo.restful.bean.resp.square;

import com.videogo.restful.annotation.Serializable;

public class HotBannerItem {
	@Serializable(name = "bannerImgUrl")
	public String bannerImgUrl;
	
	@Serializable(name = "bannerImgUrlWeb1")
	public String bannerImgUrlWeb1;
	
	@Serializable(name = "bannerImgUrlWeb2")
	public String bannerImgUrlWeb2;
	
	@Serializable(name = "bannerLinkUrl")
	public String bannerLinkUrl;
	
	@Serializable(name = "bannerLinkUrlWeb")
	public String bannerLinkUrlWeb;
	
	@Serializable(name = "description")
	public String description;
	
	@Serializable(name = "id")
	public String id;
	
	@Serializable(name = "imgUrlSub")
	public String imgUrlSub;
	
	/**
	 * refId and type are ints, so an instance that never has them assigned holds Java's default of
	 * 0 for each, unlike the String fields, which stay null.
	 */
	@Serializable(name = "refId")
	public int refId;
	
	public SquareVideoInfo squareVideoInfo;
	
	@Serializable(name = "type")
	public int type;
	
	/**
	 * utime is kept as a String, not a numeric timestamp, so callers must parse it themselves if
	 * they need a number.
	 */
	@Serializable(name = "utime")
	public String utime;
	
	@Serializable(name = "video")
	public String video;
	
	@Serializable(name = "videoName")
	public String videoName;
	
	@Serializable(name = "videoPlayUrl")
	public String videoPlayUrl;

	public String getBannerImgUrl() {
		return bannerImgUrl;
	}

	public String getBannerImgUrlWeb1() {
		return bannerImgUrlWeb1;
	}

	public String getBannerImgUrlWeb2() {
		return bannerImgUrlWeb2;
	}

	public String getBannerLinkUrl() {
		return bannerLinkUrl;
	}

	public String getBannerLinkUrlWeb() {
		return bannerLinkUrlWeb;
	}

	public String getDescription() {
		return description;
	}

	public String getId() {
		return id;
	}

	public String getImgUrlSub() {
		return imgUrlSub;
	}

	public int getRefId() {
		return refId;
	}

	/**
	 * Returns null until setSquareVideoInfo or a direct assignment provides a value.
	 */
	public SquareVideoInfo getSquareVideoInfo() {
		return squareVideoInfo;
	}
	
	public int getType() {
		return type;
	}
	
	public String getUtime() {
		return utime;
	}

	public String getVideo() {
		return video;
	}

	public String getVideoName() {
		return videoName;
	}

	public String getVideoPlayUrl() {
		return videoPlayUrl;
	}

	public void setBannerImgUrl(String bannerImgUrl) {
		this.bannerImgUrl = bannerImgUrl;
	}

	public void setBannerImgUrlWeb1(String bannerImgUrlWeb1) {
		this.bannerImgUrlWeb1 = bannerImgUrlWeb1;
	}

	public void setBannerImgUrlWeb2(String bannerImgUrlWeb2) {
		this.bannerImgUrlWeb2 = bannerImgUrlWeb2;
	}

	public void setBannerLinkUrl(String bannerLinkUrl) {
		this.bannerLinkUrl = bannerLinkUrl;
	}

	public void setBannerLinkUrlWeb(String bannerLinkUrlWeb) {
		this.bannerLinkUrlWeb = bannerLinkUrlWeb;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImgUrlSub(String imgUrlSub) {
		this.imgUrlSub = imgUrlSub;
	}

	public void setRefId(int refId) {
		this.refId = refId;
	}

	public void setSquareVideoInfo(SquareVideoInfo squareVideoInfo) {
		this.squareVideoInfo = squareVideoInfo;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUtime(String utime) {
		this.utime = utime;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}

	public void setVideoPlayUrl(String videoPlayUrl) {
		this.videoPlayUrl = videoPlayUrl;
	}
	
}
