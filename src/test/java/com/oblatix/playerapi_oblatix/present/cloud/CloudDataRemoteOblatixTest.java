/*
 * Tests the cloud-video remote that PlayApiManager provides, against a server seeded from
 * stubs/seed.json, for channel 1 of camera C60481237 on DAY. Results are compared as lists of
 * seqId, and local reads what the phone stored for a day, so the tests check both what the remote
 * returns and what it keeps on the phone. They cover refetching a day after the server changed,
 * deleting files when some are locked, dropping days the cloud no longer keeps, fetching details
 * only for missing videos, and activating a promotion.
 */
package com.oblatix.playerapi_oblatix.present.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.gson.JsonObject;
import com.oblatix.stub.StubServer;
import com.oblatix.testing.AppHost;
import com.videogo.playerapi.PlayApiManager;
import com.videogo.playerapi.PlayerApiException;
import com.videogo.playerapi.data.cloud.CloudRepository;
import com.videogo.playerapi.data.cloud.impl.CloudLocalDataSource;
import com.videogo.playerapi.model.cloud.CloudActivityInfo;
import com.videogo.playerapi.model.cloud.CloudFile;
import com.videogo.playerapi.model.cloud.CloudLabel;
import com.videogo.playerapi.model.cloud.ItemVideoDay;
import com.videogo.playerapi.present.cloud.ICloudDataRemote;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CloudDataRemoteOblatixTest {

    /**
     * The seed keys this camera's cloud videos as the serial plus "|1" for channel 1.
     */
    private static final String SERIAL = "C60481237";
    private static final String DAY = "2026-12-15";

    private StubServer stub;
    private ICloudDataRemote cloud;

    @Before
    public void startServer() throws Exception {
        stub = AppHost.startServer("stubs/seed.json");
        // Taken after the server has started, once per test.
        cloud = PlayApiManager.INSTANCE.getPlayApiInfo().getCloudRemote();
    }

    @After
    public void stopServer() {
        stub.stop();
    }

    @Test
    public void aDayIsFetchedWithItsLabelsAndFacesThenOnlyWhatChangedComesAgain() throws Exception {
        // The first fetch, with no earlier list, returns the day's four videos with their labels,
        // a face label's alarm times included, and records 18:10:00 as the day's newest creation
        // time.
        List<CloudFile> day = cloud.getCloudVideo(null, SERIAL, 1, 0, DAY, true);

        assertEquals(Arrays.asList(5101L, 5102L, 5103L, 5104L), seqIds(day));
        assertEquals("2026-12-15 08:00:10", day.get(0).getLabelList().get(0).getLabelTimeStr());
        CloudLabel face = day.get(1).getLabelList().get(0);
        assertEquals(Collections.singletonList("2026-12-15 08:01:00"), face.faceInfo.alarmTimes);
        assertEquals("2026-12-15 18:10:00", CloudRepository.getCloudVideoRecord(SERIAL, 1, DAY).get().getMaxCreateTime());

        // Deletes 5104, then writes a copy of the third video as 5105 at 20:00 straight into the
        // server's live state.
        cloud.deleteCloudFile(null, Collections.singletonList(day.get(3)), SERIAL, 1);
        JsonObject uploaded = stub.state.getAsJsonObject("cloudVideos").getAsJsonObject(SERIAL + "|1")
                .getAsJsonArray("videos").get(2).getAsJsonObject().deepCopy();
        uploaded.addProperty("seqId", 5105);
        uploaded.addProperty("startTime", "2026-12-15 20:00:00");
        uploaded.addProperty("stopTime", "2026-12-15 20:00:30");
        stub.state.getAsJsonObject("cloudVideos").getAsJsonObject(SERIAL + "|1").getAsJsonArray("videos").add(uploaded);

        // Given the earlier list, the refetch drops 5104 and adds 5105, the phone's copy matches,
        // and the day's newest creation time moves to 20:00:00.
        List<CloudFile> again = cloud.getCloudVideo(day, SERIAL, 1, 0, DAY, false);

        assertEquals(Arrays.asList(5101L, 5102L, 5103L, 5105L), seqIds(again));
        assertEquals(Arrays.asList(5101L, 5102L, 5103L, 5105L), seqIds(local(DAY)));
        assertEquals("2026-12-15 20:00:00", CloudRepository.getCloudVideoRecord(SERIAL, 1, DAY).get().getMaxCreateTime());
    }

    @Test
    public void aPartialDeleteKeepsTheLockedFilesAndTellsWhichWereDeleted() throws Exception {
        // Chooses 5101 and 5103 for deletion.
        List<CloudFile> day = cloud.getCloudVideo(null, SERIAL, 1, 0, DAY, false);
        List<CloudFile> chosen = new ArrayList<>(Arrays.asList(day.get(0), day.get(2)));

        try {
            cloud.deleteCloudFile(null, chosen, SERIAL, 1);
            fail("the locked file was deleted");
        } catch (PlayerApiException e) {
            // The error 1300037 carries the files that were deleted, here only 5101; 5103 stays,
            // so both server and phone keep 5102, 5103 and 5104.
            assertEquals(1300037, e.getErrorCode());
            assertEquals(Collections.singletonList(5101L), seqIds((List<CloudFile>) e.getObj()));
        }
        assertEquals(Arrays.asList(5102L, 5103L, 5104L), seqIds(cloud.getCloudVideo(null, SERIAL, 1, 0, DAY, false)));
        assertEquals(Arrays.asList(5102L, 5103L, 5104L), seqIds(local(DAY)));
    }

    @Test
    public void theDayListDropsThePhonesCopiesOfDaysTheCloudNoLongerKeeps() throws Exception {
        // Storing 2026-12-13 and DAY on the phone first gives hasVideoDays copies to check:
        // 2026-12-13 reports cloudStorage 0 and its phone copy is emptied, while DAY, third in the
        // list, reports 1 and keeps its four videos.
        cloud.getCloudVideo(null, SERIAL, 1, 0, "2026-12-13", false);
        cloud.getCloudVideo(null, SERIAL, 1, 0, DAY, false);

        List<ItemVideoDay> days = cloud.hasVideoDays(SERIAL, 1);

        assertEquals("2026-12-13", days.get(0).getDay());
        assertEquals(0, days.get(0).getCloudStorage().intValue());
        assertEquals(1, days.get(2).getCloudStorage().intValue());
        assertEquals(Collections.emptyList(), local("2026-12-13"));
        assertEquals(4, local(DAY).size());
    }

    @Test
    public void detailsAreFetchedOnlyForVideosThePhoneLacks() throws Exception {
        // Three lists that leave the phone store empty: alarm videos around 08:00:30, the latest
        // two newest first, and videos with label type 4 (only 5102).
        List<CloudFile> alarm = cloud.getCloudFile(0, SERIAL, 1, DAY, "2026-12-15 08:00:30");
        List<CloudFile> latest = cloud.getCloudVideoList(SERIAL, 1, 2);
        List<CloudFile> faces = cloud.getCloudLabelVideoList(null, SERIAL, 1, 4, DAY, 0);
        assertEquals(Arrays.asList(5101L, 5102L), seqIds(alarm));
        assertEquals(Arrays.asList(5104L, 5103L), seqIds(latest));
        assertEquals(Collections.singletonList(5102L), seqIds(faces));
        assertEquals(4, faces.get(0).getLabelList().get(0).getVideoType());

        // Details for 5101, already in the alarm list, and 5104 from the latest list return the
        // alarm list with 5104 appended; only 5104 reaches the phone store.
        List<CloudFile> detail = cloud.getCloudVideoDetail(alarm, SERIAL, 1, Arrays.asList(alarm.get(0), latest.get(0)));

        assertEquals(Arrays.asList(5101L, 5102L, 5104L), seqIds(detail));
        assertEquals(Collections.singletonList(5104L), seqIds(local(DAY)));
    }

    @Test
    public void aCamerasPromotionIsActivatedOnceAndItsOffersAreRead() throws Exception {
        // The camera id joins the serial and channel as the seed holds it; activating "act-7d"
        // grants 7 days once and fails with error 2001 the second time.
        CloudActivityInfo activity = cloud.getCloudActivity(SERIAL, 1);

        assertEquals("r-C60481237-1", activity.getCameraId());
        assertEquals(7, cloud.getCloudActivityActivate(SERIAL, 1, activity.getActivityType(), "act-7d").totalDay);
        try {
            cloud.getCloudActivityActivate(SERIAL, 1, activity.getActivityType(), "act-7d");
            fail("a promotion was activated twice");
        } catch (PlayerApiException e) {
            assertEquals(2001, e.getErrorCode());
        }
        assertEquals("Keep 30 days of cloud video", cloud.getCloudPerferentialInfo(SERIAL, 1, DAY).title);
        assertEquals(Arrays.asList(1, 2, 4), cloud.getFilterRule(SERIAL, 1, 1).videoTypes);
    }

    /**
     * Builds a CloudLocalDataSource over the repository singleton and reads the day through its
     * handle, so only what the phone stored comes back.
     */
    private static List<CloudFile> local(String day) {
        CloudLocalDataSource local = new CloudLocalDataSource(CloudRepository.getInstance());
        return local.handle(false, () -> local.getCloudVideo(null, SERIAL, 1, 0, day));
    }

    /**
     * Keeps list order, so the assertions check order as well as membership.
     */
    private static List<Long> seqIds(List<CloudFile> files) {
        List<Long> ids = new ArrayList<>();
        for (CloudFile file : files) {
            ids.add(file.getSeqId());
        }
        return ids;
    }
}
