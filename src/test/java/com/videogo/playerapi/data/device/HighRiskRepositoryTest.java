/*
 * Checks HighRiskRepository against a stub server seeded from a JSON file. One test reads the
 * per-device high-risk permission: a seeded serial answers true or false, and an unknown serial
 * fails with a PlayerApiException carrying error code 2000. The other reads battery info through a
 * remote data source and then through a local one, both built on the same singleton repository,
 * and expects the same power value from each.
 */
package com.videogo.playerapi.data.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.oblatix.stub.StubServer;
import com.oblatix.testing.AppHost;
import com.videogo.playerapi.PlayerApiException;
import com.videogo.playerapi.data.device.impl.PlayerDeviceBatteryLocalDataSource;
import com.videogo.playerapi.data.device.impl.PlayerDeviceBatteryRemoteDataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HighRiskRepositoryTest {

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
    public void theServerSaysOnWhichDevicesHighRiskOperationsArePermitted() throws Exception {
        assertTrue(HighRiskRepository.HighRiskPermission("C60481237").get());
        assertFalse(HighRiskRepository.HighRiskPermission("N71002345").get());
        try {
            // An unknown serial must not resolve; reaching the fail call means the stub answered
            // it.
            HighRiskRepository.HighRiskPermission("X00000000").get();
            fail("an unknown device was answered");
        } catch (PlayerApiException e) {
            assertEquals(2000, e.getErrorCode());
        }
    }

    @Test
    public void aBatteryReadFromTheServerIsKeptForTheLocalSide() throws Exception {
        HighRiskRepository repository = HighRiskRepository.getInstance();

        // The remote read comes first, and the local source, built on the same repository
        // instance, then returns the power value it brought back.
        assertEquals(76, new PlayerDeviceBatteryRemoteDataSource(repository).getDeviceBatteryInfo("C60481237", 1, "{}").get(0).power);
        assertEquals(76, new PlayerDeviceBatteryLocalDataSource(repository).getDeviceBatteryInfo("C60481237", 1, "{}").get(0).power);
    }
}
