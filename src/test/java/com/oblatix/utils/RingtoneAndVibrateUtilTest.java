/*
 * Drives the RingtoneAndVibrateUtil singleton through AudioManager's ringer modes and inspects
 * Robolectric's MediaPlayer and Vibrator shadows. Both cases leave mMediaPlayer null when they
 * end.
 */
package com.oblatix.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Vibrator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RingtoneAndVibrateUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final RingtoneAndVibrateUtil ring = RingtoneAndVibrateUtil.getInstance();
    private ShadowVibrator vibrator;

    @Before
    public void host() {
        // The host plays no sound: it needs a length for the file, here one past the 30 s of ringing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // The shadow of the system vibrator reports the pattern and repeat index of the last
        // vibration.
        vibrator = shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE));
    }

    private void ringerMode(int mode) {
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(mode);
    }

    @Test
    public void normalModeRingsAndVibratesUntilStoppedOrThirtySecondsPass() {
        ringerMode(AudioManager.RINGER_MODE_NORMAL);
        ring.startRingtoneAndVibrate(context);

        ShadowMediaPlayer player = shadowOf(ring.mMediaPlayer);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertTrue(ring.mMediaPlayer.isLooping());
        assertTrue(vibrator.isVibrating());
        // Under Android's Vibrator rules, a repeat index of 0 loops the whole pattern, so the
        // vibration lasts until it is cancelled.
        assertArrayEquals(new long[]{200, 500, 200, 500}, vibrator.getPattern());
        assertEquals(0, vibrator.getRepeat());

        // After 29 seconds the sound still plays; one more second reaches the 30 second limit,
        // which releases the player, clears mMediaPlayer and stops the vibration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertNull(ring.mMediaPlayer);
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
        assertFalse(vibrator.isVibrating());

        // A second start followed by an explicit stop reaches the same end state without the
        // timer.
        ring.startRingtoneAndVibrate(context);
        player = shadowOf(ring.mMediaPlayer);
        ring.stopRingtoneAndVibrate();

        assertEquals(ShadowMediaPlayer.State.END, player.getState());
        assertFalse(vibrator.isVibrating());
    }

    @Test
    public void vibrateModeOnlyVibratesAndSilentModeDoesNothing() {
        ringerMode(AudioManager.RINGER_MODE_VIBRATE);
        ring.startRingtoneAndVibrate(context);

        assertNull(ring.mMediaPlayer);
        assertTrue(vibrator.isVibrating());

        ringerMode(AudioManager.RINGER_MODE_SILENT);
        // Silent mode starts no player and also leaves the vibrator off, ending the vibration from
        // the earlier call.
        ring.startRingtoneAndVibrate(context);

        assertNull(ring.mMediaPlayer);
        assertFalse(vibrator.isVibrating());
    }
}
