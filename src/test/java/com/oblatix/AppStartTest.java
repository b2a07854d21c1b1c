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

        AppHost.waitUntil(() -> name.getText().length() > 0);

        assertEquals("maria.keller", name.getText().toString());
    }

    @Test
    public void startCommandSaysThatNoScreenRegistersAnUnknownRoute() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setProperty("screen", "/user/NoSuchActivity");
        System.setOut(new PrintStream(out, true));
        try {
            new AppStart().start();
        } finally {
            System.setOut(console);
            System.clearProperty("screen");
        }

        assertTrue(out.toString().contains("[start] No screen registers the route /user/NoSuchActivity"));
    }

    @Test
    public void startCommandHandsANumberExtraOnAsANumber() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setProperty("screen", YsLivePlayActivity.class.getName());
        System.setProperty("extra", YsLivePlayActivity.EXTRA_DEVICE_ID + "=N71002345," + YsLivePlayActivity.EXTRA_CHANNEL_NO + "=int:2");
        System.setOut(new PrintStream(out, true));
        try {
            new AppStart().start();
        } finally {
            System.setOut(console);
            System.clearProperty("screen");
            System.clearProperty("extra");
        }

        assertTrue(out.toString().contains("[start] text: N71002345-2: playing"));
    }
}
