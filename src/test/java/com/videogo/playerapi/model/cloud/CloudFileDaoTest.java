/*
 * Stores cloud models in a Realm-backed DbSession built from CloudDbComponent, then reads them
 * back through Query filters. Each test opens a fresh session and releases it afterwards. The file
 * helper fills in the fields the queries filter on and generates each CloudFile's key. The tests
 * check that rows come back as new objects with their stored columns, and that writing an entity
 * with an existing key replaces the row instead of adding one.
 */
package com.videogo.playerapi.model.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.Query;
import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.playerapi.data.cloud.db.CloudDbComponent;
import com.videogo.playerapi.model.netdisc.CloudSpaceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CloudFileDaoTest {

    private DbSession session;

    @Before
    public void open() {
        session = new RealmSession(new CloudDbComponent());
    }

    @After
    public void release() {
        session.release();
    }

    @Test
    public void cloudFilesComeBackByTheirColumnsAsStored() {
        CloudFile morning = file(7001, "2026-12-15", "2026-12-15 07:00:00");
        morning.realmSet$isFilter(true);
        morning.realmSet$fileSize(2048000L);
        session.dao(CloudFile.class).insertOrUpdate(Arrays.asList(morning, file(7002, "2026-12-15", "2026-12-15 09:00:00"),
                file(7003, "2026-12-14", "2026-12-14 09:00:00")));

        List<CloudFile> day = session.dao(CloudFile.class).select(new Query().equalTo("deviceSerial", "C60481237")
                .equalTo("channelNo", 1).equalTo("mCloudDateString", "2026-12-15"));

        assertEquals(2, day.size());
        CloudFile read = day.get(0);
        // The selected row is a separate object from the inserted one, so these asserts read
        // stored values and not the caller's instance.
        assertNotSame(morning, read);
        // The key joins serial, channel and seqId with underscores: C60481237, 1 and 7001 give
        // C60481237_1_7001.
        assertEquals("C60481237_1_7001", read.getKey());
        assertEquals("2026-12-15 07:00:00", read.getStartTimeStr());
        assertEquals(2048000L, read.realmGet$fileSize());
        assertTrue(read.realmGet$isFilter());
        // seqId is queried as a long, matching the type it was stored with.
        assertEquals(1, session.dao(CloudFile.class).select(new Query().equalTo("seqId", 7002L)).size());
    }

    @Test
    public void theCloudSpaceOfAnAccountIsReplacedByItsUserId() {
        CloudSpaceInfo space = new CloudSpaceInfo();
        space.setUserId("u-20481");
        space.setUserName("maria.keller");
        // 50L << 30 is 50 times 2^30, which is 53687091200; the long literal keeps the shift from
        // overflowing int.
        space.setSpaceTotalSize(50L << 30);
        space.setExpired(true);
        session.dao(CloudSpaceInfo.class).insertOrUpdate(space);
        space.setUsedSize(3L << 30);
        session.dao(CloudSpaceInfo.class).insertOrUpdate(space);

        // A null query selects every stored CloudSpaceInfo.
        List<CloudSpaceInfo> all = session.dao(CloudSpaceInfo.class).select(null);

        assertEquals(1, all.size());
        assertEquals("maria.keller", all.get(0).getUserName());
        assertEquals(50L << 30, all.get(0).getSpaceTotalSize());
        assertEquals(3L << 30, all.get(0).getUsedSize());
        assertTrue(all.get(0).isExpired());
    }

    private static CloudFile file(long seqId, String day, String start) {
        CloudFile file = new CloudFile();
        file.realmSet$deviceSerial("C60481237");
        file.realmSet$channelNo(1);
        file.realmSet$seqId(seqId);
        file.realmSet$mCloudDateString(day);
        file.realmSet$startTimeStr(start);
        // The key is generated after serial, channel and seqId are set, because it is built from
        // those fields.
        file.generateKey();
        return file;
    }
}
