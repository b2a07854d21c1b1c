/*
 * Exercises the remote device data source against the stub server: paging the device list,
 * deleting devices and sub-devices, moving and editing groups, and pages whose sections the server
 * cannot supply. stub.state is the JSON the server answers from, so tests edit it before or
 * between calls to shape the next response. Assertions check the server state, the next remote
 * list or the local resource store that DeviceManager.refreshDevices fills. Setup only fetches the
 * user info, so each test that needs local data refreshes first.
 */
package com.oblatix.devicemgr.data.datasource.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;
import com.oblatix.devicemgr.DeviceManager;
import com.oblatix.devicemgr.GroupMgr;
import com.oblatix.devicemgr.ResourceInfoMgr;
import com.oblatix.devicemgr.data.datasource.DeviceRepository;
import com.oblatix.devicemgr.data.datasource.DeviceResourceInfoRepository;
import com.oblatix.devicemgr.error.DeviceManagerException;
import com.oblatix.devicemgr.http.bean.CreateGroupInfoBody;
import com.oblatix.devicemgr.model.DeviceInfo;
import com.oblatix.devicemgr.model.filter.DeviceFilter;
import com.oblatix.devicemgr.model.group.GroupInfo;
import com.oblatix.devicemgr.model.resource.ResourceInfo;
import com.oblatix.stub.StubServer;
import com.oblatix.testing.AppHost;
import com.videogo.accountmgt.AccountMgtCtrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class DeviceRemoteDataSourceTest {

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

    /**
     * Reads page 0 with every DeviceFilter through remote(), so the result reflects the server at
     * this moment rather than the local store, and keeps the serials in the order returned. With
     * the seed this is four serials, the sub-device D40005566 included.
     */
    private static List<String> serials() throws Exception {
        return DeviceRepository.getDeviceInfo(0, DeviceFilter.values()).remote().data.stream()
                .map(DeviceInfo::getDeviceSerial).collect(Collectors.toList());
    }

    /**
     * Resource ids currently held in the local store, read through ResourceInfoMgr.
     */
    private static List<String> localResourceIds() {
        return ResourceInfoMgr.getHomeResourceInfos(false).stream().map(ResourceInfo::getResourceId).collect(Collectors.toList());
    }

    @Test
    public void refreshReadsEveryPageOfDevicesAndTheGroupsIntoTheLocalStore() throws Exception {
        JsonArray devices = stub.state.getAsJsonArray("devices");
        // Thirty copies of the first seeded device, each given its own serial and resource id,
        // make the list long enough that the count below only matches if the refresh follows every
        // page.
        for (int i = 0; i < 30; i++) {
            JsonObject device = devices.get(0).getAsJsonObject().deepCopy();
            device.addProperty("deviceSerial", "X" + i);
            device.getAsJsonArray("resources").get(0).getAsJsonObject().addProperty("resourceId", "r-X" + i);
            devices.add(device);
        }

        DeviceManager.refreshDevices();

        // 36 is the seed's six stored resources plus one resource for each of the 30 copies; r-X29
        // belongs to the last copy added.
        assertEquals(36, localResourceIds().size());
        assertTrue(localResourceIds().contains("r-X29"));
        assertEquals(List.of("Living room", "Parking"), GroupMgr.getGroups(false).stream().map(g -> g.getGroupName()).collect(Collectors.toList()));
    }

    @Test
    public void deletingADeviceRemovesItAndItsSubDevicesFromTheNextListAndTheLocalStore() throws Exception {
        DeviceManager.refreshDevices();

        // Deleting the base station B30001122 also takes its sub-device D40005566 out of the next
        // remote list and out of the local store.
        DeviceRepository.deleteDevice("B30001122", false, false).remote();

        assertEquals(List.of("C60481237", "N71002345"), serials());
        assertFalse(localResourceIds().contains("r-B30001122"));
        assertFalse(localResourceIds().contains("r-D40005566"));
        DeviceManager.refreshDevices();
        // After a fresh refresh the six seeded resources are down to four, the station's and its
        // sub-device's being gone.
        assertEquals(4, localResourceIds().size());
    }

    @Test
    public void deletingASubDeviceKeepsItsBaseStation() throws Exception {
        DeviceManager.refreshDevices();

        DeviceRepository.deleteSubDevice("B30001122", "D40005566", false, false).remote();

        assertEquals(List.of("C60481237", "N71002345", "B30001122"), serials());
        // The deleted sub-device's camera list reads as empty from the local store, not null.
        assertEquals(List.of(), DeviceResourceInfoRepository.getCameraInfo("D40005566").local());
        assertFalse(localResourceIds().contains("r-D40005566"));
    }

    @Test
    public void aDeviceMovedToAGroupIsThereLocallyAndInTheNextList() throws Exception {
        DeviceManager.refreshDevices();

        DeviceRepository.moveGroup("C60481237", 12).remote();

        // The repository move is visible locally straight away, before any refresh.
        assertTrue(ResourceInfoMgr.getResourceInfos(12).stream().anyMatch(r -> r.getResourceId().equals("r-C60481237-1")));
        DeviceManager.refreshDevices();
        // Four is group 12's three N71002345 channels plus the camera just moved in.
        assertEquals(4, ResourceInfoMgr.getResourceInfos(12).size());
    }

    @Test
    public void groupsAreRenamedMadeMergedAndRemovedOnTheServerAndInTheLocalStore() throws Exception {
        DeviceManager.refreshDevices();
        DeviceRemoteDataSource source = new DeviceRemoteDataSource(DeviceRepository.getInstance());

        source.updateGroupName(11, "Hall");
        // The tag starts with groupId -1, so the assertion below shows that smartTagSetting tied
        // tag 5 to group 11.
        stub.state.add("customTags", JsonParser.parseString("[{\"customSetTag\":5,\"tagName\":\"Lamps\",\"groupId\":-1}]"));
        source.smartTagSetting(11, "5", "Hall");
        assertEquals(11, stub.state.getAsJsonArray("customTags").get(0).getAsJsonObject().get("groupId").getAsInt());
        // The quick group is built around one camera; moveGroup(12, …) then merges group 12 into
        // it, after which the server lists it as group 13 and group 12 is gone.
        GroupInfo quick = source.quickSaveGroup("r-C60481237-1", "C60481237");
        source.moveGroup(12, quick.getGroupId());
        GroupInfo made = source.saveGroupWithMultiResources(new Gson().fromJson(
                "{\"resourceIds\":[\"r-B30001122\"],\"customSetTags\":[]}", CreateGroupInfoBody.class));
        assertEquals(List.of("r-B30001122"), ResourceInfoMgr.getResourceInfos(made.getGroupId()).stream()
                .map(r -> r.getResourceInfo().getResourceId()).collect(Collectors.toList()));
        // Four is the founding camera plus group 12's three channels carried over by the merge.
        assertEquals(4, ResourceInfoMgr.getResourceInfos(quick.getGroupId()).size());
        source.removeGroup(made.getGroupId());

        // The server's groups array is compared as raw JSON, so both the order and the exact
        // fields of each entry count.
        assertEquals("[{\"groupId\":11,\"groupName\":\"Hall\"},{\"groupId\":13,\"groupName\":\"Front door\"}]",
                stub.state.get("groups").toString());
        DeviceManager.refreshDevices();
        assertEquals(List.of("Hall", "Front door"), GroupMgr.getGroups(false).stream().map(g -> g.getGroupName()).collect(Collectors.toList()));
        assertEquals(4, ResourceInfoMgr.getResourceInfos(13).size());
        assertEquals(2, ResourceInfoMgr.getResourceInfos(-1).size());
    }

    @Test
    public void aDeviceRemovedOnTheServerLeavesTheLocalStoreOnTheNextRefresh() throws Exception {
        DeviceManager.refreshDevices();
        // Removes the first server device, C60481237, so the refresh after it must drop that
        // device's resource: 6 − 1 = 5.
        stub.state.getAsJsonArray("devices").remove(0);

        DeviceManager.refreshDevices();

        assertFalse(localResourceIds().contains("r-C60481237-1"));
        assertEquals(5, localResourceIds().size());
    }

    @Test
    public void aKeySectionTheServerCannotGiveFailsThePageAndAWeakOneDoesNot() throws Exception {
        JsonArray unavailable = new JsonArray();
        // A missing QOS section still lets the page load with all four serials.
        unavailable.add("QOS");
        stub.state.add("unavailableFilters", unavailable);
        assertEquals(4, serials().size());

        unavailable.add("PRODUCT_INFO");
        try {
            serials();
            fail("the page should fail");
        } catch (DeviceManagerException e) {
            // The error content lists the missing key section followed by a comma.
            assertEquals("PRODUCT_INFO,", e.getContent());
        }
    }
}
