package com.videogo.util;

import android.app.Application;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ToneGenerator;

/**
 * The app's one sound player: stop() stops what it plays, beep() beeps for an action.
 */
public class AudioPlayUtil {

    private static AudioPlayUtil sInstance;
    private MediaPlayer mPlayer;
    private ToneGenerator mTone;

    public static synchronized AudioPlayUtil getInstance(Application application) {
        if (sInstance == null) {
            sInstance = new AudioPlayUtil();
        }
        return sInstance;
    }

    /** Beeps for an action: 2 is a recording's start or end. */
    public synchronized void beep(int type) {
        if (mTone == null) {
            mTone = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
        }
        mTone.startTone(type == 2 ? ToneGenerator.TONE_PROP_BEEP2 : ToneGenerator.TONE_PROP_BEEP, 150);
    }

    public synchronized void stop() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
