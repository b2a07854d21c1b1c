package com.videogo.playerapi;

import com.oblatix.stub.StubServer;
import com.videogo.util.LocalInfo;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * The stand-in server for the player API's tests. The application registers the remotes when it
 * starts, before a test's @Before runs, so the server address is fixed per test class (call
 * {@link #pointApp()} from @BeforeClass) and each test starts a fresh server from the seed on it.
 */
public final class PlayerStub {

    private static int port;

    private PlayerStub() {
    }

    public static void pointApp() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty(LocalInfo.SERVER_PROPERTY, "http://127.0.0.1:" + port + "/");
    }

    public static StubServer start() throws IOException {
        return StubServer.start("stubs/seed.json", port);
    }
}
