package testutil;

import com.android.volley.NetworkDispatcher;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.AdminPanelServer;

/**
 * Starts the admin panel stand-in of stubs/ once per test JVM, on the address that the build gives
 * the app in "server.url".
 */
public final class StandIn {
    public static void start() {
        try {
            // server.url must name its port; URL.getPort gives -1 when none is written.
            int port = new URL(System.getProperty("server.url")).getPort();
            // BindException is an IOException, so it must be caught before the general case.
            new AdminPanelServer(new File("stubs/data"), port).start();
        } catch (BindException alreadyRunning) {
            // started by an earlier test class
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A server that gives every request the same JSON body; returns its base URL. */
    public static String answering(String json) throws IOException {
        // Port 0 lets the system pick a free port, so each call gets its own server; none is
        // stopped before the JVM ends.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, which differs from the string length for
            // non-ASCII text.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Volley's network threads now running. */
    public static long volleyThreads() {
        // Counts live threads of type NetworkDispatcher; Volley starts them for each request
        // queue.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }
}
