/*
 * Checks that DeviceMapSupport reads a device's abilities from the supportExt in the device record
 * fetched from the server, and that setAbilityByIndex and refreshAllAbilities change what the
 * getters return afterwards.
 */
package com.oblatix.devicemgr.model.ability;

import static org.junit.Assert.assertEquals;

import com.oblatix.devicemgr.data.datasource.DeviceRepository;
import com.oblatix.stub.StubServer;
import com.oblatix.testing.AppHost;
import com.videogo.accountmgt.AccountMgtCtrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceMapSupportTest {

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
     * Fetches the device from the server on every call and builds a new wrapper, so edits made to
     * an earlier wrapper do not carry over.
     */
    private static DeviceSupport support(String serial) throws Exception {
        return new DeviceMapSupport(DeviceRepository.getDeviceInfo(serial).remote().getSupportExt());
    }

    @Test
    public void abilitiesAreReadFromTheDevicesSupportExt() throws Exception {
        DeviceSupport camera = support("C60481237");
        assertEquals(1, camera.getSupportDefence());
        assertEquals(3, camera.getSupportTalk());
        assertEquals(0, camera.getSupportNewTalk());
        assertEquals("1080P", camera.getSupportResolution());
        assertEquals(List.of("day", "night"), camera.getSupportWorkModeList());
        assertEquals(0, camera.getSupportDisk());
        assertEquals(1, camera.getSupportAudioCollect());

        // Setting index 2 to 1 turns new talk from 0 into 1; refreshAllAbilities(0) then turns
        // defence from 1 into 0.
        camera.setAbilityByIndex(2, 1);
        assertEquals(1, camera.getSupportNewTalk());
        camera.refreshAllAbilities(0);
        assertEquals(0, camera.getSupportDefence());

        // The other camera's own supportExt gives new talk 1 in a new wrapper.
        assertEquals(1, support("N71002345").getSupportNewTalk());
    }
}
