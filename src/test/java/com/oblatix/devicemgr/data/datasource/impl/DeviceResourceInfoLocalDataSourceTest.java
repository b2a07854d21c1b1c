/*
 * Tests reads and writes on the local device resource table after a seeded refresh. Repository
 * calls go through local(), while direct table methods are wrapped by the helper, which passes
 * each call to table.handle with false and returns its result. The write test changes group ids
 * and deletes a resource, then checks that later queries reflect those changes.
 */
package com.oblatix.devicemgr.data.datasource.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.oblatix.devicemgr.DeviceManager;
import com.oblatix.devicemgr.data.datasource.DeviceResourceInfoRepository;
import com.oblatix.devicemgr.model.camera.CameraInfo;
import com.oblatix.devicemgr.model.resource.ResourceInfo;
import com.oblatix.devicemgr.model.resource.ResourceInfoType;
import com.oblatix.stub.StubServer;
import com.oblatix.testing.AppHost;
import com.videogo.accountmgt.AccountMgtCtrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class DeviceResourceInfoLocalDataSourceTest {

    private StubServer stub;
    private DeviceResourceInfoLocalDataSource table;

    @Before
    public void loadDevices() throws Exception {
        stub = AppHost.startServer("stubs/seed.json");
        AccountMgtCtrl.getInstance().fetchUserInfo();
        DeviceManager.refreshDevices();
        table = new DeviceResourceInfoLocalDataSource(DeviceResourceInfoRepository.getInstance());
    }

    @After
    public void stopServer() {
        stub.stop();
    }

    /**
     * Passes the supplier to handle with false; the write test returns null from its lambda so a
     * void delete fits the same Supplier shape.
     */
    private <T> T local(Supplier<T> call) {
        return table.handle(false, call);
    }

    /**
     * Maps each camera to its resource id and keeps the list order, so the assertions also check
     * ordering.
     */
    private static List<String> ids(List<CameraInfo> cameras) {
        return cameras.stream().map(c -> c.getResourceInfoExt().getResourceId()).collect(Collectors.toList());
    }

    @Test
    public void theCamerasOfASeededSerialAreItsChannels() {
        List<CameraInfo> cameras = DeviceResourceInfoRepository.getCameraInfo("N71002345").local();

        // The channels come back in order 1, 2, 3, and asking for channel 2 finds the resource
        // whose local index is "2".
        assertEquals(List.of("r-N71002345-1", "r-N71002345-2", "r-N71002345-3"), ids(cameras));
        assertEquals("2", local(() -> table.getCameraInfo("N71002345", 2)).getResourceInfoExt().getResourceInfo().getLocalIndex());
        // The base station has no camera at channel 0, so the lookup gives null instead of
        // throwing.
        assertNull(local(() -> table.getCameraInfo("B30001122", 0)));
    }

    @Test
    public void groupCamerasSplitIntoShownAndHidden() {
        // Group 12's three channels split by the flag: true gives channels 1 and 2, false gives
        // channel 3.
        assertEquals(List.of("r-N71002345-1", "r-N71002345-2"), ids(local(() -> table.getCameraInfos(12, true))));
        assertEquals(List.of("r-N71002345-3"), ids(local(() -> table.getCameraInfos(12, false))));
        // Group id -2 with the flag true yields three cameras.
        assertEquals(3, local(() -> table.getCameraInfos(-2, true)).size());
    }

    @Test
    public void resourcesAreFoundBySerialTypeAndId() {
        assertEquals("r-B30001122", local(() -> table.getDeviceResourceInfo("B30001122")).getResourceId());
        assertEquals(List.of("r-D40005566"), local(() -> table.getSubResourceInfos("B30001122")).stream()
                .map(ResourceInfo::getResourceId).collect(Collectors.toList()));
        // Only one seeded resource has Type_Normal.
        assertEquals(1, local(() -> table.getAllResourceInfos(ResourceInfoType.Type_Normal)).size());
        assertEquals("Garage", local(() -> table.getResourceInfo("r-N71002345-2")).getResourceName());
    }

    @Test
    public void writesChangeWhatTheNextQueryReads() {
        // The camera joins group 12 and channels 1 and 2 leave for group 11, so of group 12's
        // shown cameras only the new one is left, while channel 3 stays in the group's full list.
        DeviceResourceInfoRepository.updateResourceGroupId("r-C60481237-1", 12).local();
        DeviceResourceInfoRepository.updateResourcesGroupId(List.of("r-N71002345-1", "r-N71002345-2"), 11).local();
        local(() -> {
            table.deleteResourceInfo("r-D40005566");
            return null;
        });

        assertEquals(List.of("r-C60481237-1"), ids(local(() -> table.getCameraInfos(12, true))));
        // Sorted because the assertion does not depend on the table's return order.
        assertEquals(List.of("r-C60481237-1", "r-N71002345-3"), local(() -> table.getResourceInfosWithGroup(12)).stream()
                .map(ResourceInfo::getResourceId).sorted().collect(Collectors.toList()));
        assertNull(local(() -> table.getResourceInfo("r-D40005566")));
    }
}
