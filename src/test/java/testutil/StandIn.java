package testutil;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.URL;

import stubs.AdminPanelServer;

/**
 * Starts the admin panel stand-in of stubs/ once per test JVM, on the address that the build gives
 * the app in "server.url".
 */
public final class StandIn {
    public static void start() {
        try {
            int port = new URL(System.getProperty("server.url")).getPort();
            new AdminPanelServer(new File("stubs/data"), port).start();
        } catch (BindException alreadyRunning) {
            // started by an earlier test class
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
