/*
 * Runs the app against the stub server seeded from stubs/seed.json, started before and stopped
 * after each test. One test reads the signed-in account name on the launcher; the others run
 * AppStart in-process through startOutput and search its captured console lines.
 */
package com.oblatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.oblatix.stub.StubServer;
import com.oblatix.testing.AppHost;
import com.videogo.liveplay.ui.YsLivePlayActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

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
    public void launcherShowsTheSignedInAccountReadFromTheServer() throws Exception {
        Activity main = AppHost.launch();
        TextView name = main.findViewById(R.id.account_name);

        // The name arrives from the server after launch, so the test waits until the view has any
        // text.
        AppHost.waitUntil(() -> name.getText().length() > 0);

        assertEquals("maria.keller", name.getText().toString());
    }

    @Test
    public void startCommandSaysThatNoScreenRegistersAnUnknownRoute() throws Exception {
        String out = startOutput("screen", "/user/NoSuchActivity");

        // The route starts with a slash, so AppStart uses it as the intent action; no screen
        // resolves it and this line is expected in the output.
        assertTrue(out.contains("[start] No screen registers the route /user/NoSuchActivity"));
    }

    @Test
    public void startCommandHandsANumberExtraOnAsANumber() throws Exception {
        // The channel extra carries the int: prefix, so the screen gets the number 2 and shows it
        // after the device id.
        String out = startOutput("screen", YsLivePlayActivity.class.getName(),
                "extra", YsLivePlayActivity.EXTRA_DEVICE_ID + "=N71002345," + YsLivePlayActivity.EXTRA_CHANNEL_NO + "=int:2");

        assertTrue(out.contains("[start] text: N71002345-2: playing"));
    }

    /** What the start command prints, run with the given system properties (name, value, ...). */
    private static String startOutput(String... properties) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        for (int i = 0; i < properties.length; i += 2) {
            System.setProperty(properties[i], properties[i + 1]);
        }
        // Autoflush puts each println into the buffer at once; the finally block restores the
        // console and clears each property so later tests see AppStart's defaults.
        System.setOut(new PrintStream(out, true));
        try {
            new AppStart().start();
        } finally {
            System.setOut(console);
            for (int i = 0; i < properties.length; i += 2) {
                System.clearProperty(properties[i]);
            }
        }
        return out.toString();
    }
}
