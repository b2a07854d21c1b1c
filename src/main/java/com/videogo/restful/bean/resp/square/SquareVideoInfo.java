/*
 * Holds one square video entry, adding device, schedule and ownership fields to BaseVideoInfo and
 * deriving display values from them. The URL helpers join relative paths to the LocalInfo server
 * address, pick the first non-empty name, or build a playback URL from query parameters.
 * writeToParcel and the Parcel constructor both handle the base class first, then the same twenty
 * fields in one fixed order.
 */
package com.videogo.restful.bean.resp.square;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.videogo.restful.annotation.Serializable;
import com.videogo.restful.bean.resp.BaseVideoInfo;
import com.videogo.util.LocalInfo;

public class SquareVideoInfo extends BaseVideoInfo {
	@Serializable(name = "address")
	public String address;
	
	@Serializable(name = "category")
	public int category;
	
	@Serializable(name = "deviceChannelNo")
	public int deviceChannelNo;
	
	@Serializable(name = "deviceIsOpenSound")
	public int deviceIsOpenSound;
	
	@Serializable(name = "deviceStatus")
	public int deviceStatus;
	
	@Serializable(name = "deviceStreamType")
	public int deviceStreamType;
	
	@Serializable(name = "deviceSubSerail")
	public String deviceSubSerail;
	
	/**
	 * md5Serial is also used outside parceling: getCoverFullUrl uses it as the cover path fallback
	 * and getSquareRtspUrl sends it as the md5Serial parameter.
	 */
	@Serializable(name = "md5Serial")
	public String md5Serial;
	
	@Serializable(name = "videoFileUrl")
	public String videoFileUrl;
	
	@Serializable(name = "transcodeType")
	public String transcodeType;
	
	@Serializable(name = "startDate")
	public long startDate;
	
	@Serializable(name = "endDate")
	public long endDate;
	
	@Serializable(name = "focusHot")
	public double focusHot;
	
	@Serializable(name = "prevue")
	public boolean prevue;
	
	/**
	 * A null or empty favoritesId leaves the favoriteId parameter out of getSquareRtspUrl.
	 */
	@Serializable(name = "favoritesId")
	public String favoritesId;
	
	@Serializable(name = "uploadTime")
	public long uploadTime;
	
	@Serializable(name = "userId")
	public String userId;
	
	@Serializable(name = "statFavour")
	public int statFavour;
	
	@Serializable(name = "account")
	public String account;
	
	@Serializable(name = "picCommentEnable")
	public int picCommentEnable;
	
	/**
	 * This falls back to LocalInfo.getInstance().getServerAddress() followed by md5Serial when videoCoverUrl is null or
	 * empty. If md5Serial is null, the result ends in "null".
	 */
	public String getCoverFullUrl(){
		if(TextUtils.isEmpty(videoCoverUrl)){
			return LocalInfo.getInstance().getServerAddress() + md5Serial;
		}else{
			return videoCoverUrl;
		}
	}
	
	/**
	 * This returns null for a null or empty ownerAvatar. Otherwise it prefixes the avatar with
	 * LocalInfo.getInstance().getServerAddress().
	 */
	public String getOwnerAvatarFullUrl(){
		if(TextUtils.isEmpty(ownerAvatar)){
			return null;
		}else{
			return LocalInfo.getInstance().getServerAddress() + ownerAvatar;
		}
	}
	
	/**
	 * Returns the first non-empty value among nickname, ownerName and ownerId, or an empty string
	 * when all are null or empty; for example nickname "" and ownerName "cam01" yields "cam01".
	 */
	public String getSquareDisplayUserName(){
		if(!TextUtils.isEmpty(nickname)){
			return nickname;
		}else if(!TextUtils.isEmpty(ownerName)){
			return ownerName;
		}else if(!TextUtils.isEmpty(ownerId)){
			return ownerId;
		}else{
			return "";
		}
	}

	/**
	 * Starts from ysProtoUrl, or from videoFileUrl when ysProtoUrl is null or empty; a null
	 * videoFileUrl in that case makes the StringBuilder constructor throw NullPointerException.
	 * Values are appended unencoded, and a null one appears as "null". For example, base "u?x=1",
	 * deviceSubSerail "S1" and deviceChannelNo 2 begin "u?x=1&subserial=S1&channelno=2&squareid=".
	 */
	public String getSquareRtspUrl(){
		StringBuilder sb=null;
		if(TextUtils.isEmpty(ysProtoUrl)){
			sb=new StringBuilder(videoFileUrl);
		}else{
			sb=new StringBuilder(ysProtoUrl);
		}
		sb.append("&subserial=");
		sb.append(deviceSubSerail);
		sb.append("&channelno=");
		sb.append(deviceChannelNo);
		sb.append("&squareid=");
		sb.append(videoId);				
		sb.append("&soundtype=");
		sb.append(deviceIsOpenSound);
		sb.append("&cameraname=");
		sb.append(title);
		sb.append("&md5Serial=");
		sb.append(md5Serial);
		sb.append("&videoCoverUrl=");
		sb.append(videoCoverUrl);
		sb.append("&prevue=");
		sb.append(prevue);
		sb.append("&pStartTime=");
		sb.append(startDate);
		if(!TextUtils.isEmpty(favoritesId)){
		  sb.append("&favoriteId=");
		  sb.append(favoritesId);
		}
		return sb.toString();
	}

	public SquareVideoInfo() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
        out.writeString(md5Serial);
        out.writeInt(category);
		out.writeString(address);
		out.writeString(videoFileUrl);
		out.writeInt(deviceStatus);
		out.writeString(deviceSubSerail);
		out.writeInt(deviceChannelNo);
		out.writeInt(deviceStreamType);
		out.writeInt(deviceIsOpenSound);
		out.writeString(transcodeType);
		out.writeLong(startDate);
		out.writeLong(endDate);
		out.writeDouble(focusHot);
		// Written as one byte, 1 or 0, and read back as true for any nonzero byte.
		out.writeByte((byte) (prevue ? 1 : 0));
		out.writeString(favoritesId);
	    out.writeLong(uploadTime);
		out.writeString(userId);
		out.writeInt(statFavour);
		out.writeString(account);
		out.writeInt(picCommentEnable);
	}

	/**
	 * Parcelable requires this static CREATOR; it hands reading to the Parcel constructor and
	 * allocates plain arrays.
	 */
	public static final Parcelable.Creator<SquareVideoInfo> CREATOR
		= new Parcelable.Creator<SquareVideoInfo>() {
		@Override
		public SquareVideoInfo createFromParcel(Parcel in) {
			return new SquareVideoInfo(in);
		}

		@Override
		public SquareVideoInfo[] newArray(int size) {
			return new SquareVideoInfo[size];
		}
	};
	
	public SquareVideoInfo(Parcel in) {
		// super(in) must run first so the base class consumes its part of the parcel before these
		// reads, which mirror writeToParcel one for one.
		super(in);
        md5Serial = in.readString();
        category = in.readInt();
        address = in.readString();
        videoFileUrl = in.readString();
        deviceStatus = in.readInt();
        deviceSubSerail = in.readString();
        deviceChannelNo = in.readInt();
        deviceStreamType = in.readInt();
        deviceIsOpenSound = in.readInt();
        transcodeType = in.readString();
        startDate = in.readLong();
        endDate = in.readLong();
        focusHot = in.readDouble();
		prevue = (in.readByte() == 0) ? false : true;
		favoritesId = in.readString();
	    uploadTime = in.readLong();
		userId = in.readString();
		statFavour = in.readInt();
		account = in.readString();
		picCommentEnable = in.readInt();
	}
	
}
