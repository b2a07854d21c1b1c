/*
 * Tests the screen that asks for device passwords before an upgrade, each test against a server
 * started from stubs/seed.json before it and stopped after it. The first test reaches the screen
 * from the launcher and confirms with an empty field, expecting the failure title and nothing
 * stored. It then types a password and confirms until the screen finishes with the password saved
 * under the serial in "device_passwords". The second opens the screen with unknown serials and
 * with no extra, and expects both to close.
 */
package com.oblatix.deviceupgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.oblatix.R;
import com.oblatix.devicemgt.DeviceDefenceWarningToneActivityTest;
import com.oblatix.stub.StubServer;
import com.oblatix.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceInputPwdListActivityTest {

    /**
     * Set before and stopped after every test, so each test starts from the seed's state.
     */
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
    public void theTypedPasswordIsKeptForTheDevice() throws Exception {
        // Reaches the screen through another test class's launcher helper for the device named
        // "Front door".
        Activity input = DeviceDefenceWarningToneActivityTest.openFromLauncher("Front door", 2);
        ListView list = input.findViewById(R.id.listView);
        AppHost.idle();
        assertEquals(input.getString(R.string.device_upgrade), ((TextView) input.findViewById(R.id.title_tv)).getText().toString());
        // A single row, so row 0 is the device whose password is typed below.
        assertEquals(1, list.getChildCount());

        // Confirming while the field is empty fails: the title turns to the failure text, the
        // screen stays open and no password is stored for C60481237.
        input.findViewById(R.id.confirm_btn).performClick();
        TextView title = input.findViewById(R.id.input_pwd_title);
        AppHost.waitUntil(() -> input.getString(R.string.device_input_pwd_fail_list_title).contentEquals(title.getText()));
        assertFalse(input.isFinishing());
        assertNull(input.getSharedPreferences("device_passwords", Context.MODE_PRIVATE).getString("C60481237", null));

        AppHost.idle();
        ((EditText) list.getChildAt(0).findViewById(R.id.device_password)).setText("k3y-C6");
        input.findViewById(R.id.confirm_btn).performClick();
        // Success shows as the screen finishing; the stored value is checked only after that.
        AppHost.waitUntil(input::isFinishing);

        assertEquals("k3y-C6", input.getSharedPreferences("device_passwords", Context.MODE_PRIVATE).getString("C60481237", null));
    }

    @Test
    public void noKnownDeviceClosesTheScreen() throws Exception {
        // Serials that the seed does not hold, as one comma-separated extra; both screens are
        // opened before either is checked, and each must finish itself.
        Activity unknown = AppHost.open(new Intent(AppHost.context(), DeviceInputPwdListActivity.class)
                .putExtra("inputPwdSerials", "X00000001,X00000002"));
        Activity none = AppHost.open(new Intent(AppHost.context(), DeviceInputPwdListActivity.class));

        assertTrue(unknown.isFinishing());
        assertTrue(none.isFinishing());
    }
}
