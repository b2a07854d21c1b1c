/*
 * Drives the defence warning tone screen under Robolectric, using the stub server's deviceStatus
 * entry for C60481237 as the saved state. Tests open the screen from the launcher through
 * openFromLauncher, which PitchShifterActivityTest also uses, then change controls and poll the
 * server state or the latest toast, since results arrive after the click returns. Refusals are
 * produced by editing that status entry before the action.
 */
package com.oblatix.devicemgt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.oblatix.R;
import com.oblatix.stub.StubServer;
import com.oblatix.testing.AppHost;
import com.oblatix.widget.ValuableSeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeviceDefenceWarningToneActivityTest {

    private StubServer stub;

    @Before
    public void startServer() throws Exception {
        stub = AppHost.startServer("stubs/seed.json");
    }

    @After
    public void stopServer() {
        stub.stop();
    }

    /** Opens one of a camera's screens from the launcher: long tap on its row, then the entry. */
    public static Activity openFromLauncher(String rowName, int entry) throws Exception {
        Activity main = AppHost.launch();
        ViewGroup list = main.findViewById(R.id.device_list);
        AppHost.waitUntil(() -> list.getChildCount() > 1);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (rowName.equals(((TextView) row.findViewById(R.id.device_name)).getText().toString())) {
                row.performLongClick();
            }
        }
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(entry);
        return AppHost.openStarted();
    }

    /**
     * The status object the stub serves for C60481237, read and changed in place.
     */
    private JsonObject status() {
        return stub.state.getAsJsonObject("deviceStatus").getAsJsonObject("C60481237");
    }

    /**
     * The confirm control is the last child of the title bar.
     */
    private static void confirm(Activity tone) {
        ViewGroup titleBar = tone.findViewById(R.id.title_bar);
        titleBar.getChildAt(titleBar.getChildCount() - 1).performClick();
    }

    @Test
    public void theChosenToneVolumeAndFlickerAreSavedOnTheServerAndTheScreenReturnsOk() throws Exception {
        Activity tone = openFromLauncher("Front door", 0);
        ValuableSeekBar volume = tone.findViewById(R.id.warningtone_volume_control);
        assertTrue(((CheckBox) tone.findViewById(R.id.long_warningtone_onoff)).isChecked());
        assertEquals(70, volume.getValue());

        volume.setValue(40);
        // The stop-tracking callback is called by hand, as lifting a finger would, and the volume
        // is saved only after it.
        shadowOf(volume).getOnSeekBarChangeListener().onStopTrackingTouch(volume);
        AppHost.waitUntil(() -> status().getAsJsonObject("optionals").get("customVoiceVolume").getAsInt() == 40);

        tone.findViewById(R.id.light_flicker_button).performClick();
        // Turning flicker on adds one entry to the device's switches.
        AppHost.waitUntil(() -> status().getAsJsonArray("switches").size() == 1);
        tone.findViewById(R.id.notice_plan_lr).performClick();
        // A tap on the notice plan row starts no screen.
        assertNull(shadowOf(tone).getNextStartedActivity());

        tone.findViewById(R.id.short_warningtone_lr).performClick();
        assertTrue(((CheckBox) tone.findViewById(R.id.short_warningtone_onoff)).isChecked());
        confirm(tone);
        AppHost.waitUntil(tone::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(tone).getResultCode());
        // The seeded mode 1 becomes 0 once the short tone is chosen and confirmed.
        assertEquals(0, status().get("alarmSoundMode").getAsInt());
    }

    @Test
    public void aRefusedSaveOrPreviewKeepsTheScreenAndSaysSo() throws Exception {
        Activity tone = openFromLauncher("Front door", 0);

        // globalStatus 0 makes the preview fail with the not-in-alarm-state toast.
        status().addProperty("globalStatus", 0);
        tone.findViewById(R.id.audition_iv).performClick();
        AppHost.waitUntil(() -> tone.getString(R.string.audition_not_alarm_state).equals(ShadowToast.getTextOfLatestToast()));

        // With the device offline the save fails: the screen stays open and the mode keeps its
        // seeded 1.
        status().addProperty("online", 0);
        tone.findViewById(R.id.silent_warningtone_lr).performClick();
        confirm(tone);
        AppHost.waitUntil(() -> tone.getString(R.string.save_fail).equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(tone.isFinishing());
        assertEquals(1, status().get("alarmSoundMode").getAsInt());
    }

    @Test
    public void anUnknownDeviceClosesTheScreen() throws Exception {
        // Opening the screen directly with a serial the server doesn't know makes it finish at
        // once.
        Activity tone = AppHost.open(new Intent(AppHost.context(), DeviceDefenceWarningToneActivity.class)
                .putExtra("com.oblatix.tv.EXTRA_DEVICE_ID", "X00000000"));

        assertTrue(tone.isFinishing());
    }
}
