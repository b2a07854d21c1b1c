package com.videogo.playerapi.model.v3.play;

/**
 * A PTZ camera's panorama: its picture and whether the camera is collecting a new one.
 */
public class PlayPanoramicInfo {

    public String picUrl;
    public int collecting;
}
