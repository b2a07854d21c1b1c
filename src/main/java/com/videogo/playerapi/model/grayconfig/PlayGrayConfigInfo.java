package com.videogo.playerapi.model.grayconfig;

/** The player's grey-release settings. */
public class PlayGrayConfigInfo {
}
