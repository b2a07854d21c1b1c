/*
 * Sends device commands through the app's device-control remote to a stub server that each test
 * starts from the seed file, then reads what the server recorded for the serial under
 * deviceControls. The first test makes six kinds of call and checks one stored field of each. The
 * second expects ptzControl to an unknown serial to throw PlayerApiException carrying the server's
 * error code.
 */
package com.oblatix.playerapi_oblatix.present.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.gson.JsonObject;
import com.oblatix.stub.StubServer;
import com.oblatix.testing.AppHost;
import com.videogo.playerapi.PlayApiManager;
import com.videogo.playerapi.PlayerApiException;
import com.videogo.playerapi.present.device.IDeviceControlRemote;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceControlOblatixTest {

    private StubServer stub;
    private IDeviceControlRemote control;

    @Before
    public void startServer() throws Exception {
        // The server starts first because AppHost.startServer sets the server address the app
        // reads and empties the device data DeviceManager holds in memory; the remote is fetched
        // after that.
        stub = AppHost.startServer("stubs/seed.json");
        control = PlayApiManager.INSTANCE.getPlayApiInfo().getDeviceControlRemote();
    }

    @After
    public void stopServer() {
        // Each test gets its own server, so commands one test recorded are never seen by the next.
        stub.stop();
    }

    @Test
    public void eachCommandReachesTheDeviceAsGiven() throws Exception {
        control.ptzControl("C60481237", 1, "UP", "START", 5, "t-1", 41L);
        control.ptzControlNew("C60481237", 1, "LEFT", "STOP", 3, "s-2", 42L, 90, 180);
        control.babyControl("C60481237", 1, 2, "B30001122", "", 1, "3", "lullaby", "s-3");
        control.setMicroscope("C60481237", 12.5, 1, 1, 0);
        control.switchStatus("C60481237", 1, 7, 1);
        // setAction is the only call whose answer is checked: its meta code must be 200.
        assertEquals(200, control.setAction("C60481237", "light", "on", "{}", "s-4", 60).meta.code);

        // The server's live JSON state groups recorded commands by serial and then by kind, such
        // as ptz, ptz/direction, baby and switch.
        JsonObject sent = stub.state.getAsJsonObject("deviceControls").getAsJsonObject("C60481237");
        assertEquals("UP", sent.getAsJsonObject("ptz").get("command").getAsString());
        // This value comes from ptzControlNew's last argument, 180; stored numbers are read back
        // as strings, so 180 compares as "180" and 12.5 as "12.5".
        assertEquals("180", sent.getAsJsonObject("ptz/direction").get("stopDirectionValue").getAsString());
        assertEquals("lullaby", sent.getAsJsonObject("baby").get("type").getAsString());
        assertEquals("12.5", sent.getAsJsonObject("microscope").get("pantilt").getAsString());
        assertEquals("7", sent.getAsJsonObject("switch").get("type").getAsString());
        // setAction's last argument, 60, is stored as the feature command.
        assertEquals("60", sent.getAsJsonObject("feature").get("command").getAsString());
    }

    @Test
    public void aCommandToAnUnknownDeviceFailsWithTheServersCode() {
        try {
            // The test expects the server to reject this serial with code 2000, which the remote
            // must pass through as getErrorCode.
            control.ptzControl("X00000000", 1, "UP", "START", 5, "t-1", 43L);
            fail("an unknown device took a command");
        } catch (PlayerApiException e) {
            assertEquals(2000, e.getErrorCode());
        }
    }
}
