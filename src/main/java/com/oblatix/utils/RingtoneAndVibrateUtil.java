/*
 * Plays a looping ring sound with a repeating vibration, or the vibration alone, according to the
 * device ringer mode, and stops both on request or 30 seconds after the most recent start. The
 * single instance from getInstance holds the current MediaPlayer and Vibrator.
 * startRingtoneAndVibrate first tears down whatever an earlier call left running, and
 * stopRingtoneAndVibrate releases both and cancels the pending timeout. Both methods are
 * synchronized on the instance, so a start cannot interleave with the timed stop that the
 * main-thread Handler runs.
 */
package com.oblatix.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;

import com.example.ezviz_playcommon.R;

public class RingtoneAndVibrateUtil {

    /**
     * Kept between calls so that a later start or stop can stop and release the player; it is null
     * when nothing is playing.
     */
    public MediaPlayer mMediaPlayer = null;
    public Vibrator mVibrator = null;
    /**
     * Bound to the main looper, so the timed stop runs on the main thread whichever thread started
     * the ring.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Each start posts this with a 30000 ms delay; running it does exactly what an explicit stop
     * does.
     */
    public Runnable cancelRunnable = new Runnable() {
        @Override
        public void run() {
            stopRingtoneAndVibrate();
        }
    };

    public static RingtoneAndVibrateUtil instance;

    /**
     * Creates the instance lazily on the first call; the second null check under the class lock
     * stops two racing first callers from each creating one.
     */
    static public RingtoneAndVibrateUtil getInstance() {
        if (instance == null) {
            synchronized (RingtoneAndVibrateUtil.class) {
                if (instance == null) {
                    instance = new RingtoneAndVibrateUtil();
                }
            }
        }
        return instance;
    }

    synchronized public void startRingtoneAndVibrate(Context context) {
        // Removing before posting restarts the 30-second window: a start at 0 s followed by
        // another at 20 s stops at 50 s, not at 30 s.
        mHandler.removeCallbacks(cancelRunnable);
        mHandler.postDelayed(cancelRunnable, 30000);

        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mMediaPlayer = null;
        }
        try {
            if (mVibrator == null) {
                mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            } else {
                mVibrator.cancel();
                mVibrator = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mVibrator = null;
        }

        AudioManager audioManager = null;
        // Defaults to silent, so if the audio service is missing or throws, the method returns
        // with neither sound nor vibration.
        int ringtoneMode = AudioManager.RINGER_MODE_SILENT;
        try {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                ringtoneMode = audioManager.getRingerMode();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (AudioManager.RINGER_MODE_SILENT == ringtoneMode) {
            return;
        }

        // In vibrate mode only the vibration runs; any other non-silent mode (the else branch)
        // plays the sound and also vibrates.
        if (AudioManager.RINGER_MODE_VIBRATE == ringtoneMode) {
            try {
                mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                if (mVibrator != null) {
                    // Values are milliseconds: wait 200, vibrate 500, wait 200, vibrate 500; the
                    // repeat index 0 loops the whole pattern until cancel is called.
                    long[] pattern = {200, 500, 200, 500};
                    AudioAttributes build = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_REQUEST).build();
                    mVibrator.vibrate(pattern, 0, build);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else  {
            // create returns null if the resource cannot be prepared, and then only the vibration
            // below runs.
            mMediaPlayer =  MediaPlayer.create(context, R.raw.video_intercom_ring);
            if (mMediaPlayer != null) {
                mMediaPlayer.setLooping(true);
                mMediaPlayer.start();
            }
            try {
                mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                if (mVibrator != null) {
                    long[] pattern = {200, 500, 200, 500};
                    AudioAttributes build = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_REQUEST).build();
                    mVibrator.vibrate(pattern, 0, build);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


    synchronized public void stopRingtoneAndVibrate() {
        // Drops the pending timed stop, because the work it would do is being done now.
        mHandler.removeCallbacks(cancelRunnable);
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mMediaPlayer = null;
        }

        try {
            if (mVibrator != null) {
                mVibrator.cancel();
                mVibrator = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mVibrator = null;
        }

    }
}
