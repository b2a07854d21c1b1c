/*
 * Robolectric tests of the multi-play grid opened from the launcher's camera menu against the
 * seeded stub. openGrid waits until the RecyclerView has bound at least one window. windows
 * gathers the view holders of the children currently attached, so it lists only the page on
 * screen. The tests drive each window's buttons and read its info text or its presenter's playing
 * and talking state, while edits to the stub's state set up extra devices and a black list.
 */
package com.videogo.multiplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.oblatix.devicemgt.DeviceDefenceWarningToneActivityTest;
import com.oblatix.stub.StubServer;
import com.oblatix.testing.AppHost;
import com.videogo.multiplay.item.MultiPlayItemViewHolder;
import com.videogo.mutilplay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MultiPlayActivityTest {

    private StubServer stub;
    /**
     * The grid activity of the current test; theGridOfAnNvrAndOfItsFavouritesFromAChannelsMenu
     * finishes it and reassigns it.
     */
    private Activity grid;

    @Before
    public void startServer() throws Exception {
        stub = AppHost.startServer("stubs/seed.json");
    }

    @After
    public void stopServer() {
        stub.stop();
    }

    /** A grid of the launcher's camera menu (entry 4: the camera's space), once its windows are there. */
    private void openGrid(String camera, int entry) throws Exception {
        grid = DeviceDefenceWarningToneActivityTest.openFromLauncher(camera, entry);
        // Without this wait, windows() could be empty before the first layout pass.
        AppHost.waitUntil(() -> windows().size() > 0);
    }

    private List<MultiPlayItemViewHolder> windows() {
        RecyclerView list = grid.findViewById(R.id.multi_play_windows);
        List<MultiPlayItemViewHolder> windows = new ArrayList<>();
        // Only attached children are visited, so the result follows the current page and layout,
        // not the whole adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            windows.add((MultiPlayItemViewHolder) list.getChildViewHolder(list.getChildAt(i)));
        }
        return windows;
    }

    private static String text(MultiPlayItemViewHolder window, int id) {
        return ((TextView) window.itemView.findViewById(id)).getText().toString();
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (MultiPlayItemViewHolder window : windows()) {
            names.add(text(window, R.id.window_name));
        }
        return names;
    }

    @Test
    public void theGridListsTheSeededSpacesCamerasInPagesOfFour() throws Exception {
        // Adds an NVR whose four shown channels share groupId 12, giving the space more cameras
        // than fit on one page.
        stub.state.getAsJsonArray("devices").add(JsonParser.parseString("{\"deviceSerial\": \"N80000001\", \"name\": \"Shed recorder\","
                + " \"deviceCategory\": \"NVR\", \"model\": \"N4\", \"createTime\": 1700000500000, \"supportExt\": \"{}\", \"resources\": ["
                + "{\"resourceId\": \"r-N80000001-1\", \"resourceName\": \"Shed 1\", \"localIndex\": \"1\", \"resourceType\": 1, \"groupId\": 12, \"isShow\": 1},"
                + "{\"resourceId\": \"r-N80000001-2\", \"resourceName\": \"Shed 2\", \"localIndex\": \"2\", \"resourceType\": 1, \"groupId\": 12, \"isShow\": 1},"
                + "{\"resourceId\": \"r-N80000001-3\", \"resourceName\": \"Shed 3\", \"localIndex\": \"3\", \"resourceType\": 1, \"groupId\": 12, \"isShow\": 1},"
                + "{\"resourceId\": \"r-N80000001-4\", \"resourceName\": \"Shed 4\", \"localIndex\": \"4\", \"resourceType\": 1, \"groupId\": 12, \"isShow\": 1}]}"));
        openGrid("Driveway", 4);
        TextView title = grid.findViewById(R.id.multi_play_title);
        TextView page = grid.findViewById(R.id.multi_play_page);

        // Two seeded cameras plus four added channels make 6; pages of four give 4 and then 2,
        // hence "1/2".
        assertEquals("6 cameras", title.getText().toString());
        assertEquals("1/2", page.getText().toString());
        assertEquals(List.of("Garage", "Driveway", "Shed 1", "Shed 2"), names());

        grid.findViewById(R.id.multi_play_next).performClick();
        AppHost.waitUntil(() -> windows().size() == 2);
        assertEquals("2/2", page.getText().toString());
        assertEquals(List.of("Shed 3", "Shed 4"), names());
        // A window on the second page also starts playing.
        AppHost.waitUntil(() -> windows().get(1).getPresenter().isPlaying());
    }

    @Test
    public void aWindowTakesSnapshotsAndMutes() throws Exception {
        openGrid("Front door", 4);
        MultiPlayItemViewHolder window = windows().get(0);
        assertEquals(List.of("Front door"), names());
        AppHost.waitUntil(() -> window.getPresenter().isPlaying());

        window.itemView.findViewById(R.id.window_snapshot).performClick();
        AppHost.waitUntil(() -> text(window, R.id.window_info).startsWith("Saved "));
        // The info text carries the saved path after "Saved ", and the file there must not be
        // empty.
        assertTrue(new File(text(window, R.id.window_info).substring("Saved ".length())).length() > 0);

        window.itemView.findViewById(R.id.window_mute).performClick();
        // Each mute tap toggles the state and rewrites the info text.
        assertEquals(grid.getString(R.string.multiplay_muted), text(window, R.id.window_info));
        window.itemView.findViewById(R.id.window_mute).performClick();
        assertEquals(grid.getString(R.string.multiplay_sound_on), text(window, R.id.window_info));
    }

    @Test
    public void oneWindowTalksAtATimeAndASecondTapEndsItsTalk() throws Exception {
        openGrid("Driveway", 4);
        MultiPlayItemViewHolder garage = windows().get(0);
        MultiPlayItemViewHolder driveway = windows().get(1);
        AppHost.waitUntil(() -> garage.getPresenter().isPlaying() && driveway.getPresenter().isPlaying());

        garage.itemView.findViewById(R.id.window_talk).performClick();
        AppHost.waitUntil(() -> text(garage, R.id.window_info).equals(grid.getString(R.string.multiplay_talking)));
        // isTalking returns a Boolean, so it is compared with Boolean.TRUE and Boolean.FALSE.
        assertEquals(Boolean.TRUE, garage.getPresenter().isTalking());
        driveway.itemView.findViewById(R.id.window_talk).performClick();
        // While Garage talks, Driveway's tap is refused with the busy message and leaves it not
        // talking.
        assertEquals(grid.getString(R.string.multiplay_talk_busy), text(driveway, R.id.window_info));
        assertEquals(Boolean.FALSE, driveway.getPresenter().isTalking());

        garage.itemView.findViewById(R.id.window_talk).performClick();
        AppHost.waitUntil(() -> text(garage, R.id.window_info).equals(grid.getString(R.string.multiplay_talk_ended)));
        assertEquals(Boolean.FALSE, garage.getPresenter().isTalking());
        // Once Garage's second tap has ended its talk, Driveway can start talking.
        driveway.itemView.findViewById(R.id.window_talk).performClick();
        AppHost.waitUntil(() -> text(driveway, R.id.window_info).equals(grid.getString(R.string.multiplay_talking)));
    }

    @Test
    public void theGridOfAnNvrAndOfItsFavouritesFromAChannelsMenu() throws Exception {
        // Entry 8 lists both NVR channels, Driveway first; entry 9 lists only Garage. The first
        // grid is finished before the second opens.
        openGrid("Driveway", 8);
        assertEquals(List.of("Driveway", "Garage"), names());
        grid.finish();
        openGrid("Driveway", 9);
        assertEquals(List.of("Garage"), names());
    }

    @Test
    public void aCameraOnTheBlackListWaitsUntilTheUserConnectsIt() throws Exception {
        // Black-listing the NVR serial covers both of its channels, Garage and Driveway.
        stub.state.getAsJsonArray("multiPlayBlackList").add("N71002345");
        openGrid("Driveway", 4);
        MultiPlayItemViewHolder garage = windows().get(0);
        MultiPlayItemViewHolder driveway = windows().get(1);
        assertEquals(grid.getString(R.string.multiplay_black_list), text(garage, R.id.window_info));

        garage.itemView.findViewById(R.id.window_retry).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(grid.getString(R.string.multiplay_black_list_connect_tip), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Declining the connect tip closes the dialog and leaves Garage stopped.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.idle();
        assertFalse(dialog.isShowing());
        assertFalse(garage.getPresenter().isPlaying());

        driveway.itemView.findViewById(R.id.window_retry).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Accepting starts only the window whose retry was tapped; Garage stays stopped.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitUntil(() -> driveway.getPresenter().isPlaying());
        assertFalse(garage.getPresenter().isPlaying());
    }
}
