/*
 * Exercises small listener, runnable, consumer and forwarder classes by attaching them to real
 * views, observables, handlers and dialogs under Robolectric and checking the effect on their
 * owners. Touch listeners get synthetic down and up events through the touch helper, which idles
 * the main looper after each event so posted work runs before the check. Click listeners are
 * checked against the item or filter they were built with, and the last test covers a sort
 * consumer, a delayed runnable that sets a static flag, a cover callback forwarder and a dialog
 * button that opens the Wi-Fi settings screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.videogo.cameralist.CaptureManager;
import com.videogo.liveplay.operation.YsLiveControlAdapter;
import com.videogo.liveplay.operation.YsLiveOperationViewHolder;
import com.videogo.liveplay.widget.feedback.TvFeedbackView;
import com.videogo.local.filesmgt.Image;
import com.videogo.playbackcomponent.ui.filter.FilterMenuItemAdapter;
import com.videogo.playerapi.model.filter.FilterDataInfo;
import com.videogo.pre.model.device.EZDeviceInfoExt;
import com.videogo.ui.album.adapter.MyAlbumAdapter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnnamedListenersTest {

    /**
     * The application context serves views that need no window; views that must be laid out use an
     * activity instead.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Sends one event at (5,5) with zero duration, runs the pending main-looper tasks, and returns
     * whether the view consumed the event.
     */
    private static boolean touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 5, 5, 0);
        boolean taken = view.dispatchTouchEvent(event);
        shadowOf(Looper.getMainLooper()).idle();
        return taken;
    }

    @Test
    public void touchListenersReachTheirOwnersAndLeaveOrTakeTheEvent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TvFeedbackView panel = new TvFeedbackView(activity, null);
        Button answer = new Button(activity);
        panel.addView(answer);
        activity.setContentView(panel);
        int[] clicks = {0};
        answer.setOnClickListener(v -> clicks[0]++);
        View.OnTouchListener press = new TvFeedbackTouchListener(panel);
        View.OnTouchListener close = new TvFeedbackTouchListener2(panel);
        // Both listeners run on every event because | does not short-circuit, and the event counts
        // as taken if either returns true.
        answer.setOnTouchListener((v, e) -> press.onTouch(v, e) | close.onTouch(v, e));

        // Down dims the button to half alpha; up restores it, hides the panel and still lets the
        // button's own click run once, so neither listener takes the up.
        touch(answer, MotionEvent.ACTION_DOWN);
        assertEquals(0.5f, answer.getAlpha(), 0f);
        touch(answer, MotionEvent.ACTION_UP);
        assertEquals(1f, answer.getAlpha(), 0f);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals("the answer's own click still runs", 1, clicks[0]);

        View bar = new View(context);
        View video = new View(context);
        // Each tap on the video toggles the bar: the first hides it and the second shows it again.
        video.setOnTouchListener(new YsLiveOperationTouchListener(new YsLiveOperationViewHolder(bar)));
        touch(video, MotionEvent.ACTION_DOWN);
        touch(video, MotionEvent.ACTION_UP);
        assertEquals(View.GONE, bar.getVisibility());
        touch(video, MotionEvent.ACTION_DOWN);
        touch(video, MotionEvent.ACTION_UP);
        assertEquals(View.VISIBLE, bar.getVisibility());

        boolean[] tapped = {false};
        GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                tapped[0] = true;
                return true;
            }
        });
        View area = new View(activity);
        activity.addContentView(area, new ViewGroup.LayoutParams(10, 10));
        area.setOnClickListener(v -> clicks[0]++);
        // The detector sees the tap, yet the click count stays at 1, so this listener takes the
        // event and the view's own click never fires.
        area.setOnTouchListener(new LiveGestureTouchListener(detector));
        touch(area, MotionEvent.ACTION_DOWN);
        touch(area, MotionEvent.ACTION_UP);
        assertTrue(tapped[0]);
        assertEquals("the gesture area takes the touch from the view", 1, clicks[0]);

        View overlay = new View(activity);
        activity.addContentView(overlay, new ViewGroup.LayoutParams(10, 10));
        overlay.setOnClickListener(v -> clicks[0]++);
        // The shared instance takes the down, as the return value shows, and the click count
        // staying at 1 shows the view's click does not run.
        overlay.setOnTouchListener(AlbumDetailTouchListener.INSTANCE);
        assertTrue(touch(overlay, MotionEvent.ACTION_DOWN));
        touch(overlay, MotionEvent.ACTION_UP);
        assertEquals(1, clicks[0]);
    }

    @Test
    public void clickListenersHandTheirBoundItemToTheOwner() {
        View cell = new View(context);
        MyAlbumAdapter.AlbumViewHolder holder = new MyAlbumAdapter.AlbumViewHolder(cell);
        Image image = new Image();
        Object[] longPressed = new Object[2];
        cell.setOnLongClickListener(new AlbumItemLongClickListenerB(holder, (position, task, img) -> {
            longPressed[0] = position;
            longPressed[1] = img;
        }, 3, null, image));
        // performLongClick returns true only when a listener consumed it; the callback receives
        // the position 3 and the very image given to the listener.
        assertTrue(cell.performLongClick());
        assertEquals(3, longPressed[0]);
        assertSame(image, longPressed[1]);

        FilterMenuItemAdapter adapter = new FilterMenuItemAdapter();
        FilterDataInfo today = new FilterDataInfo();
        List<Object> reported = new ArrayList<>();
        View entry = new View(context);
        FilterMenuItemAdapter.MenuItemVh vh = new FilterMenuItemAdapter.MenuItemVh(entry);
        // With the first flag true the entry counts as already chosen and the click changes
        // nothing; with false the click sets the adapter's selection and reports the filter once.
        entry.setOnClickListener(new FilterMenuItemClickListener(true, vh, today, null, adapter, f -> reported.add(f)));
        entry.performClick();
        assertNull("an entry already chosen stays as it is", adapter.selectedFilter);
        entry.setOnClickListener(new FilterMenuItemClickListener(false, vh, today, null, adapter, f -> reported.add(f)));
        entry.performClick();
        assertSame(today, adapter.selectedFilter);
        assertEquals(Arrays.asList(today), reported);
    }

    @Test
    public void runnableConsumerForwarderAndDialogListenerDoTheirJob() {
        List<Integer> items = new ArrayList<>(Arrays.asList(30, 10, 20));
        // The consumer sorts the emitted list in place, so the caller's own list object ends up
        // reordered.
        Observable.just(items).doOnNext(SortPlaybackListConsumer.INSTANCE).subscribe();
        assertEquals(Arrays.asList(10, 20, 30), items);

        // The flag is static and shared, so it is cleared first; the runnable sets it only once
        // the 500 ms delay has passed, not at post time.
        YsLiveControlAdapter.liveControlEnabled = false;
        new Handler(Looper.getMainLooper()).postDelayed(EnableLiveControlRunnable.INSTANCE, 500);
        assertFalse(YsLiveControlAdapter.liveControlEnabled);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertTrue(YsLiveControlAdapter.liveControlEnabled);

        Bitmap[] cover = new Bitmap[1];
        // The forwarder hands the loaded bitmap unchanged to the wrapped callback.
        CaptureManager.OnCoverloadListener forwarder = new CoverLoadForwarder(bitmap -> cover[0] = bitmap);
        Bitmap frame = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        forwarder.onCoverLoaded(frame);
        assertSame(frame, cover[0]);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialog wifi = new AlertDialog.Builder(activity)
                .setPositiveButton("OK", new WifiConfigDialogListener(activity, new EZDeviceInfoExt(new com.oblatix.devicemgr.model.DeviceInfo(), null, new com.oblatix.devicemgr.model.filter.DeviceStatusInfo(), new com.oblatix.devicemgr.model.DeviceInfoExt(null))))
                .show();
        wifi.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the positive button starts an activity with the Wi-Fi settings action, which
        // the shadow activity records as the next started intent.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
