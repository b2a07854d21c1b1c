package com.videogo.playerapi.model.v3.play;

/**
 * Where the server keeps an uploaded picture.
 */
public class PlayPicInfo {

    public String picUrl;
}
