/*
 * Checks the playback-record reads for one recorder serial against a stub server that each test
 * starts from the seed file. The first test calls the three PlaybackDeviceRecordRepository
 * searches for one day, blocks on each with get(), and checks the echoed key, the record spans and
 * types, the finished flag and the labels. The second goes through the record remote's
 * searchDeviceRecordsByFilter for three days, with and without a type filter. Both tests compare
 * recordings as "start/stop" strings built by spans, so a whole list is checked in one
 * assertEquals.
 */
package com.oblatix.playerapi_oblatix.present.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.oblatix.stub.StubServer;
import com.oblatix.testing.AppHost;
import com.videogo.playerapi.PlayApiManager;
import com.videogo.playerapi.data.device.PlaybackDeviceRecordRepository;
import com.videogo.playerapi.model.record.DeviceLabelsInfo;
import com.videogo.playerapi.model.record.DeviceRecordV3;
import com.videogo.playerapi.model.record.DeviceRecordsInfo;
import com.videogo.playerapi.model.record.DeviceRecordsV3Info;
import com.videogo.playerapi.present.device.IRecordDataRemote;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordDataRemoteOblatixTest {

    /**
     * Every call in both tests asks about this one serial, so the seed must hold its recordings
     * and labels.
     */
    private static final String NVR = "N71002345";

    private StubServer stub;

    @Before
    public void startServer() throws Exception {
        stub = AppHost.startServer("stubs/seed.json");
    }

    @After
    public void stopServer() {
        stub.stop();
    }

    @Test
    public void aDaysRecordingsAndLabelsComeBackDecodedThroughTheRepository() throws Exception {
        // The last argument, 7L, is a key; the answer must carry the same value back from getKey,
        // which ties the answer to its request.
        DeviceRecordsV3Info day = PlaybackDeviceRecordRepository.searchDeviceRecordsV3(NVR, 1,
                "2026-12-15 00:00:00", "2026-12-15 23:59:59", 7L).get();
        DeviceRecordsInfo records = PlaybackDeviceRecordRepository.searchDeviceRecords(NVR, 1,
                "2026-12-15 00:00:00", "2026-12-15 23:59:59").get();
        DeviceLabelsInfo labels = PlaybackDeviceRecordRepository.searchDeviceLabels(NVR, 1,
                "2026-12-15 00:00:00", "2026-12-15 23:59:59").get();

        assertEquals(7L, day.getKey());
        // The query stops at 23:59:59, but the third span must close at the next midnight, so a
        // recording that runs to the end of the day is reported up to midnight.
        assertEquals(Arrays.asList("2026-12-15 06:00:00/2026-12-15 06:30:00", "2026-12-15 09:15:20/2026-12-15 09:20:00",
                "2026-12-15 22:30:00/2026-12-16 00:00:00"), spans(day.getRecords()));
        // Index 1 is the middle span, which must carry record type 2.
        assertEquals(2, day.getRecords().get(1).getRecordType());
        assertTrue(records.isFinished);
        // The older searchDeviceRecords keeps times as text, so its startTime is compared directly
        // with the string, unlike the V3 records that go through spans.
        assertEquals("2026-12-15 09:15:20", records.records.get(1).startTime);
        assertEquals(3, records.records.size());
        // The second label, at 09:16:00, falls inside the middle recording, which runs from
        // 09:15:20 to 09:20:00.
        assertEquals(2, labels.labels.get(1).labelType);
        assertEquals("2026-12-15 09:16:00", labels.labels.get(1).labelTime);
    }

    @Test
    public void thePerSecondMapOfADayIsCutIntoRecordings() throws Exception {
        IRecordDataRemote records = PlayApiManager.INSTANCE.getPlayApiInfo().getRecordRemote();

        // An empty sixth argument applies no type filter, and each call passes its own key, 1L to
        // 4L. A day recorded end to end must come back as a single span from one midnight to the
        // next, not as pieces.
        assertEquals(Collections.singletonList("2026-12-14 00:00:00/2026-12-15 00:00:00"), spans(records.searchDeviceRecordsByFilter(
                NVR, 1, "2026-12-14 00:00:00", "2026-12-14 23:59:59", 0, "", 1L).getRecords()));
        // A day with no recordings must give an empty list; a null list would fail this
        // assertEquals.
        assertEquals(Collections.emptyList(), records.searchDeviceRecordsByFilter(
                NVR, 1, "2026-12-13 00:00:00", "2026-12-13 23:59:59", 0, "", 2L).getRecords());
        assertEquals(Arrays.asList("2026-12-15 06:00:00/2026-12-15 06:30:00", "2026-12-15 09:15:20/2026-12-15 09:20:00",
                "2026-12-15 22:30:00/2026-12-16 00:00:00"), spans(records.searchDeviceRecordsByFilter(
                NVR, 1, "2026-12-15 00:00:00", "2026-12-15 23:59:59", 0, "", 3L).getRecords()));
        // The type filter "2" must leave only the middle span, the one whose type was checked as 2
        // in the first test.
        assertEquals(Collections.singletonList("2026-12-15 09:15:20/2026-12-15 09:20:00"), spans(records.searchDeviceRecordsByFilter(
                NVR, 1, "2026-12-15 00:00:00", "2026-12-15 23:59:59", 0, "2", 4L).getRecords()));
    }

    /**
     * Formats each start and stop time with the same pattern the query strings use, in the default
     * time zone, so the expected spans read like the queries.
     */
    private static List<String> spans(List<DeviceRecordV3> records) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<String> spans = new ArrayList<>();
        for (DeviceRecordV3 r : records) {
            spans.add(format.format(r.getStartTime()) + "/" + format.format(r.getStopTime()));
        }
        return spans;
    }
}
