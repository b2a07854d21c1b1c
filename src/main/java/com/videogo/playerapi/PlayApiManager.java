package com.videogo.playerapi;

import java.util.function.Supplier;

/**
 * Holds the PlayApiInfo that the application registers at start. It is made at first use, so
 * that its remotes take the server address that is set by then.
 */
public final class PlayApiManager {

    public static final PlayApiManager INSTANCE = new PlayApiManager();

    private Supplier<PlayApiInfo> factory;
    private PlayApiInfo playApiInfo;

    private PlayApiManager() {
    }

    public synchronized void init(Supplier<PlayApiInfo> factory) {
        this.factory = factory;
        playApiInfo = null;
    }

    public synchronized PlayApiInfo getPlayApiInfo() {
        if (playApiInfo == null && factory != null) {
            playApiInfo = factory.get();
        }
        return playApiInfo;
    }
}
