/*
 * Tests the voice change screen, opened as entry 1 of the "Front door" long-tap menu through the
 * tone screen test's helper. Moving a slider is refused until a voice has been recorded; after a
 * recording, releasing a slider stores the level for the device serial in a cache map, and
 * reopening the screen restores it. Progress starts at 7.
 */
package com.oblatix.devicemgt.devicemedia.voicetalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.oblatix.R;
import com.oblatix.devicemgt.DeviceDefenceWarningToneActivityTest;
import com.oblatix.stub.StubServer;
import com.oblatix.testing.AppHost;
import com.oblatix.videogosdk.cache.VideoGoSDKCacheData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PitchShifterActivityTest {

    private StubServer stub;

    @Before
    public void startServer() throws Exception {
        stub = AppHost.startServer("stubs/seed.json");
    }

    @After
    public void stopServer() {
        stub.stop();
    }

    /**
     * Sends a single touch event at 0,0; ACTION_DOWN followed by ACTION_UP stands for pressing and
     * releasing the record button.
     */
    private static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    /**
     * Sets the progress and then calls the stop-tracking callback by hand, because the level is
     * handled on release, not on each change.
     */
    private static void release(SeekBar bar, int progress) {
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    @SuppressWarnings("unchecked")
    private static Integer saved(VideoGoSDKCacheData.MapCacheData levels) {
        return ((Map<String, Integer>) levels.get()).get("C60481237");
    }

    @Test
    public void levelsAreKeptPerDeviceOnlyOnceAVoiceIsRecorded() throws Exception {
        Activity pitch = DeviceDefenceWarningToneActivityTest.openFromLauncher("Front door", 1);
        SeekBar man = pitch.findViewById(R.id.voiceSeekBarMan);
        SeekBar girl = pitch.findViewById(R.id.voiceSeekBarGirl);
        assertEquals(7, man.getProgress());

        release(man, 3);
        assertEquals(pitch.getString(R.string.voice_not_record_hint), ShadowToast.getTextOfLatestToast());
        // The refused release puts the slider back to 7 and stores nothing.
        assertEquals(7, man.getProgress());
        assertNull(saved(VideoGoSDKCacheData.PITCH_SHIFTER_MAN));

        View record = pitch.findViewById(R.id.recordBtn);
        touch(record, MotionEvent.ACTION_DOWN);
        AppHost.waitUntil(() -> pitch.findViewById(R.id.recordDialog).getVisibility() == View.VISIBLE);
        touch(record, MotionEvent.ACTION_UP);
        AppHost.waitUntil(() -> pitch.findViewById(R.id.recordDialog).getVisibility() == View.GONE);

        release(man, 3);
        release(girl, 10);
        // Man progress 3 is stored as -3, while girl progress 10 is stored as 10.
        assertEquals(Integer.valueOf(-3), saved(VideoGoSDKCacheData.PITCH_SHIFTER_MAN));
        assertEquals(Integer.valueOf(10), saved(VideoGoSDKCacheData.PITCH_SHIFTER_GIRL));

        pitch.findViewById(R.id.tryListenMan).performClick();
        pitch.finish();
        Activity again = DeviceDefenceWarningToneActivityTest.openFromLauncher("Front door", 1);
        // The new screen turns the stored -3 back into progress 3.
        assertEquals(3, ((SeekBar) again.findViewById(R.id.voiceSeekBarMan)).getProgress());
    }
}
