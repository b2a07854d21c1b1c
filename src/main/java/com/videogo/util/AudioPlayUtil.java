package com.videogo.util;

import android.app.Application;
import android.media.MediaPlayer;

/**
 * The app's one sound player: c() stops what it plays.
 */
public class AudioPlayUtil {

    private static AudioPlayUtil sInstance;
    private MediaPlayer mPlayer;

    public static synchronized AudioPlayUtil a(Application application) {
        if (sInstance == null) {
            sInstance = new AudioPlayUtil();
        }
        return sInstance;
    }

    public synchronized void c() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
