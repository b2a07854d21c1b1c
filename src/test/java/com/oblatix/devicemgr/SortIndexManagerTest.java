/*
 * Checks how the app stores and applies the server's sort indexes for device groups and channel
 * resources. Each test signs in against the seeded stub and refreshes devices so the indexes land
 * in the local repositories, then reads them back per group or as the ordered home list. setShown
 * mirrors a channel screen: save the changed resource first, then tell SortIndexManager, which
 * renumbers.
 */
package com.oblatix.devicemgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.oblatix.cache.CacheDataInstance;
import com.oblatix.devicemgr.data.cache.DeviceDataCacheData;
import com.oblatix.devicemgr.data.datasource.DeviceResourceInfoRepository;
import com.oblatix.devicemgr.data.datasource.RerouceIndexRepository;
import com.oblatix.devicemgr.model.GroupSortIndexInfo;
import com.oblatix.devicemgr.model.ResourceSortIndexInfo;
import com.oblatix.devicemgr.model.resource.ResourceInfo;
import com.oblatix.devicemgr.model.resource.ResourceInfoExt;
import com.oblatix.stub.StubServer;
import com.oblatix.testing.AppHost;
import com.videogo.accountmgt.AccountMgtCtrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SortIndexManagerTest {

    private StubServer stub;

    @Before
    public void signIn() throws Exception {
        stub = AppHost.startServer("stubs/seed.json");
        AccountMgtCtrl.getInstance().fetchUserInfo();
    }

    @After
    public void stopServer() {
        stub.stop();
    }

    private static Map<String, Integer> resourceIndexes(int groupId) {
        // TreeMap keeps keys sorted, but Map equality with Map.of compares entries only, so order
        // plays no part in the asserts.
        Map<String, Integer> indexes = new TreeMap<>();
        for (ResourceSortIndexInfo info : RerouceIndexRepository.getResourceSortIndexOld().local()) {
            if (info.getGroupId() == groupId) {
                indexes.put(info.getResourceId(), info.getSortIndex());
            }
        }
        return indexes;
    }

    private static Map<Integer, Integer> groupIndexes() {
        Map<Integer, Integer> indexes = new TreeMap<>();
        for (GroupSortIndexInfo info : RerouceIndexRepository.getGroupSortIndexOld().local()) {
            indexes.put(info.getGroupId(), info.getSortIndex());
        }
        return indexes;
    }

    private static List<String> homeNames() {
        return ResourceInfoMgr.getHomeResourceInfos(true).stream().map(ResourceInfo::getResourceName).collect(Collectors.toList());
    }

    /** Shows or hides a channel as the channel screens do: store the change, then renumber. */
    private static void setShown(String resourceId, boolean show) {
        // The false list must hold the channel even while hidden, as the show test finds Back gate
        // here.
        ResourceInfo channel = ResourceInfoMgr.getHomeResourceInfos(false).stream()
                .filter(r -> r.getResourceId().equals(resourceId)).findFirst().get();
        channel.setIsShow(show ? 1 : 0);
        DeviceResourceInfoRepository.saveResourceInfo(channel).local();
        SortIndexManager.INSTANCE.onChannelStateChange(new ResourceInfoExt(channel), show);
    }

    @Test
    public void theServersIndexIsStoredForLocalResourcesAndOrdersTheHomeList() throws Exception {
        JsonObject unknown = new JsonObject();
        unknown.addProperty("sortId", "r-gone");
        unknown.addProperty("groupId", 12);
        unknown.addProperty("index", 3);
        // An entry for a resource the app does not have, in group 12 at index 3; the first assert
        // expects it not to be stored.
        stub.state.getAsJsonObject("sortIndex").getAsJsonArray("resource").add(unknown);

        DeviceManager.refreshDevices();

        assertEquals(Map.of("r-N71002345-1", 2, "r-N71002345-2", 1), resourceIndexes(12));
        assertEquals(Map.of("r-B30001122", 1, "r-C60481237-1", 2), resourceIndexes(11));
        assertEquals(Map.of(11, 2, 12, 1), groupIndexes());
        String userId = CacheDataInstance.INSTANCE.getUserId();
        assertEquals(Integer.valueOf(1), DeviceDataCacheData.Companion.getSELECTED_DEVICE_VIEW().get(userId));
        // The stored sort-index digest is expected to be a 32-character hex MD5.
        assertEquals(32, DeviceDataCacheData.Companion.getMD5_SORT_INDEX_INFO().get(userId).length());
        // Group 12 has index 1, so its channels come first in their own order, Garage at 1 before
        // Driveway at 2, then group 11's.
        assertEquals(List.of("Garage", "Driveway", "Base station", "Front door", "Hall sensor"), homeNames());
    }

    @Test
    public void showingAChannelPutsItFirstInItsGroup() throws Exception {
        DeviceManager.refreshDevices();

        setShown("r-N71002345-3", true);

        // The shown channel takes index 1 and the others move down one: -2 goes from 1 to 2 and -1
        // from 2 to 3.
        assertEquals(Map.of("r-N71002345-3", 1, "r-N71002345-2", 2, "r-N71002345-1", 3), resourceIndexes(12));
        assertEquals(List.of("Back gate", "Garage", "Driveway", "Base station", "Front door", "Hall sensor"), homeNames());
    }

    @Test
    public void hidingAChannelClosesTheGapAndDropsItsEntry() throws Exception {
        DeviceManager.refreshDevices();

        setShown("r-N71002345-2", false);

        // Removing -2 at index 1 moves -1 up from 2 to 1, while the group indexes stay as they
        // were.
        assertEquals(Map.of("r-N71002345-1", 1), resourceIndexes(12));
        assertEquals(Map.of(11, 2, 12, 1), groupIndexes());
        assertFalse(homeNames().contains("Garage"));
    }

    @Test
    public void hidingTheLastChannelOfAGroupRenumbersTheGroups() throws Exception {
        DeviceManager.refreshDevices();

        setShown("r-N71002345-2", false);
        setShown("r-N71002345-1", false);

        // With no shown channel left, group 12 drops to 0 and group 11 moves from 2 to 1.
        assertEquals(Map.of(11, 1, 12, 0), groupIndexes());
        assertEquals(Map.of(), resourceIndexes(12));
        assertEquals(List.of("Base station", "Front door", "Hall sensor"), homeNames());
    }
}
