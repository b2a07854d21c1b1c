/*
 * Holds the fields shared by every shared video. Responses fill them through their Serializable
 * keys, and a Parcel carries them between screens. The Parcel constructor reads the eight strings
 * in exactly the order that writeToParcel writes them.
 */
package com.videogo.restful.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.restful.annotation.Serializable;

/**
 * The fields that every shared video carries. Subclasses write these first and read them first.
 */
public abstract class BaseVideoInfo implements Parcelable {
    @Serializable(name = "videoId")
    public String videoId;

    @Serializable(name = "title")
    public String title;

    @Serializable(name = "videoCoverUrl")
    public String videoCoverUrl;

    @Serializable(name = "ysProtoUrl")
    public String ysProtoUrl;

    @Serializable(name = "ownerId")
    public String ownerId;

    @Serializable(name = "ownerName")
    public String ownerName;

    @Serializable(name = "nickname")
    public String nickname;

    @Serializable(name = "ownerAvatar")
    public String ownerAvatar;

    public BaseVideoInfo() {
    }

    /**
     * Reads by position, so a null written string comes back null. Any mismatch in count or order
     * with writeToParcel silently puts values into the wrong fields.
     */
    public BaseVideoInfo(Parcel in) {
        videoId = in.readString();
        title = in.readString();
        videoCoverUrl = in.readString();
        ysProtoUrl = in.readString();
        ownerId = in.readString();
        ownerName = in.readString();
        nickname = in.readString();
        ownerAvatar = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Must match the constructor's read order; adding or moving a write here shifts every
        // later field on the reading side.
        out.writeString(videoId);
        out.writeString(title);
        out.writeString(videoCoverUrl);
        out.writeString(ysProtoUrl);
        out.writeString(ownerId);
        out.writeString(ownerName);
        out.writeString(nickname);
        out.writeString(ownerAvatar);
    }
}
