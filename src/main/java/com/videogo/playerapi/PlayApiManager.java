package com.videogo.playerapi;

/**
 * Holds the PlayApiInfo that the application registers at start.
 */
public final class PlayApiManager {

    public static final PlayApiManager INSTANCE = new PlayApiManager();

    private volatile PlayApiInfo playApiInfo;

    private PlayApiManager() {
    }

    public void init(PlayApiInfo info) {
        playApiInfo = info;
    }

    public PlayApiInfo getPlayApiInfo() {
        return playApiInfo;
    }
}
