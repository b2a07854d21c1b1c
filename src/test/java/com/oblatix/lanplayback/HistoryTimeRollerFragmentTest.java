/*
 * Tests the playback time bar of a recorder's live view. openPlayback starts the server from a
 * seed holding one recording today from 0:00 to 1:00 under "N71002345|1", applies the test's own
 * seed change, then opens the live view of "Driveway" and its playback panel. The first test
 * scrubs the bar to 0:30 and checks that playback starts there, then that choosing another day
 * stops it, including while a search for today runs. The second covers the password dialog of an
 * encrypted device and the text shown for an offline one.
 */
package com.oblatix.lanplayback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.oblatix.R;
import com.oblatix.realplay.MultiRealPlayActivity;
import com.oblatix.realplay.MultiRealPlayActivityTest;
import com.oblatix.realplay.RealPlayerControl;
import com.oblatix.stub.StubServer;
import com.oblatix.testing.AppHost;
import com.videogo.widget.common.SingleEditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class HistoryTimeRollerFragmentTest {

    /**
     * The seed's time format; Locale.US keeps the written digits the same whatever the default
     * locale is.
     */
    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    /**
     * Set inside openPlayback rather than before each test, since each test supplies its own seed
     * change; the second test stops one server and starts another.
     */
    private StubServer stub;

    @After
    public void stopServer() {
        stub.stop();
    }

    /**
     * Milliseconds of hour:minute:00.000 today in the default time zone, so today(0, 30) is half
     * past midnight.
     */
    private static long today(int hour, int minute) {
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        return time.getTimeInMillis();
    }

    /**
     * A recording from fromHour:00 to toHour:00 today with recType 1, in the shape of the seed's
     * deviceRecords entries.
     */
    private static JsonObject record(int fromHour, int toHour) {
        JsonObject record = new JsonObject();
        record.addProperty("startTime", TIME.format(today(fromHour, 0)));
        record.addProperty("stopTime", TIME.format(today(toHour, 0)));
        record.addProperty("recType", 1);
        return record;
    }

    /** Opens the recorder's live view from the launcher on the changed seed, then its playback panel. */
    private MultiRealPlayActivity openPlayback(Consumer<JsonObject> edit) throws Exception {
        // The seed is edited before the server starts: every test gets the 0:00–1:00 recording
        // first, then its own change.
        stub = AppHost.startServer(seed -> {
            JsonArray records = new JsonArray();
            records.add(record(0, 1));
            seed.getAsJsonObject("deviceRecords").add("N71002345|1", records);
            edit.accept(seed);
        });
        MultiRealPlayActivity live = MultiRealPlayActivityTest.openLiveView("Driveway");
        // The playback button is clicked only once it is visible, which happens after the live
        // view has loaded.
        AppHost.waitUntil(() -> live.findViewById(R.id.realplay_playback_ly).getVisibility() == View.VISIBLE);
        live.findViewById(R.id.realplay_playback_ly).performClick();
        AppHost.idle();
        return live;
    }

    /**
     * Sends one event at (10, 10) whose down time and event time are both now; the test wraps a
     * scroll between a down and an up as a drag.
     */
    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    @Test
    public void aDayWithRecordingsShowsThemAndPlaysFromTheScrubbedTime() throws Exception {
        MultiRealPlayActivity live = openPlayback(seed -> { });
        HistoryTimeRollerFragment history = (HistoryTimeRollerFragment) live.getSupportFragmentManager().findFragmentById(R.id.history_fragment_container);
        // The bar shows once the file search ends; it found one file, starting at today's midnight
        // as the seed record does.
        AppHost.waitUntil(() -> history.timeBarLayout.getVisibility() == View.VISIBLE);
        assertEquals(1, history.getRemoteFileSearch().getFileList().size());
        assertEquals(today(0, 0), history.getRemoteFileSearch().getFileList().get(0).getStartTime().getTimeInMillis());
        RealPlayerControl control = live.getOpControl().getmRealPlayerControl();
        // Waits until the fragment has left STATUS_START and holds a playback source, so the scrub
        // acts on a ready player.
        AppHost.waitUntil(() -> history.mStatus != HistoryTimeRollerFragment.STATUS_START && history.mPlaybackSource != null);

        TimeBarHorizontalScrollView bar = history.timeBarHorizontalScrollView;
        touch(bar, MotionEvent.ACTION_DOWN);
        // Scrolls to the position getScrollPosByPlayTime gives for 0:30 at the bar's width; the
        // time label follows while the finger is still down.
        bar.scrollTo((int) history.getRemoteFileSearch().getScrollPosByPlayTime(today(0, 30), 1, (int) history.mRemoteFileTimeBar.getViewWidth()), 0);
        assertEquals("00:30:00", history.remoteplaybackTimeTv.getText().toString());
        touch(bar, MotionEvent.ACTION_UP);
        // Advances the main looper's clock 150 ms after the release so the work it posted with a
        // delay runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));

        AppHost.waitUntil(() -> history.mStatus == HistoryTimeRollerFragment.STATUS_PLAY);
        long played = control.getVideoView().getPlayTime();
        // The play time lies within the minute after 0:30, so playback started at the scrubbed
        // time and not at the file's start.
        assertTrue(played >= today(0, 30) && played < today(0, 31));
        assertEquals(RealPlayerControl.STATUS_PLAY, control.getmStatus());
        assertTrue(live.getHistoryManager().isPlayBack());

        // Choosing yesterday (midnight less 86,400,000 ms, one day) while playing stops the player
        // at once.
        history.onCalendarSelectDayClickListener(new PopupWindow(live), new Date(today(0, 0) - 86_400_000L), 0, 0);
        assertEquals(RealPlayerControl.STATUS_STOP, control.getmStatus());

        // Today is chosen again and, as soon as it reports STATUS_START, yesterday once more; a
        // second later the player must still be stopped, so the search for today ending does not
        // restart playback.
        history.onCalendarSelectDayClickListener(new PopupWindow(live), new Date(today(0, 0)), 0, 0);
        AppHost.waitUntil(() -> history.mStatus == HistoryTimeRollerFragment.STATUS_START);
        history.onCalendarSelectDayClickListener(new PopupWindow(live), new Date(today(0, 0) - 86_400_000L), 0, 0);
        Thread.sleep(1000);
        AppHost.idle();
        assertEquals(RealPlayerControl.STATUS_STOP, control.getmStatus());
    }

    @Test
    public void aWrongPasswordAsksForTheRightOneAndAnOfflineDeviceSaysSo() throws Exception {
        // The device status marks the device encrypted with a stored password value, which leads
        // to the "Wrong video password" dialog.
        MultiRealPlayActivity live = openPlayback(seed -> {
            JsonObject status = new JsonObject();
            status.addProperty("encrypt", 1);
            status.addProperty("encryptPwd", "e10adc3949ba59abbe56e057f20f883e");
            seed.getAsJsonObject("deviceStatus").add("N71002345", status);
        });
        HistoryTimeRollerFragment history = (HistoryTimeRollerFragment) live.getSupportFragmentManager().findFragmentById(R.id.history_fragment_container);
        // The ended file search may start playback again: answer the dialog once nothing is starting.
        AppHost.waitUntil(() -> history.timeBarLayout.getVisibility() == View.VISIBLE && history.mStatus == HistoryTimeRollerFragment.STATUS_STOP
                && ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Wrong video password", shadowOf(dialog).getTitle().toString());
        ((SingleEditText) dialog.findViewById(R.id.new_password)).editText.setText("123456");
        // Confirming the dialog with 123456 typed lets playback reach STATUS_PLAY.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.waitUntil(() -> history.mStatus == HistoryTimeRollerFragment.STATUS_PLAY);
        // The first server stops before openPlayback starts a second one; the after-step stops
        // only that second server.
        stub.stop();

        // With online set to 0, the search fails and the exception layout shows the offline
        // reason.
        MultiRealPlayActivity offline = openPlayback(seed -> {
            JsonObject status = new JsonObject();
            status.addProperty("online", 0);
            seed.getAsJsonObject("deviceStatus").add("N71002345", status);
        });
        TextView reason = offline.findViewById(R.id.time_fail_reason_tv);
        AppHost.waitUntil(() -> offline.findViewById(R.id.time_exception_layout).getVisibility() == View.VISIBLE);
        assertEquals("The device is offline: its recordings cannot be searched", reason.getText().toString());
    }
}
