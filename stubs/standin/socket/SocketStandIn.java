/*
 * Stand-in for the project's recording socket server, which can't be had here. A websocket server
 * on a free loopback port (OkHttp's MockWebServer, each connection upgraded to a RecordingSocket),
 * started in-process by the tests and by the app's start, next to the backend stand-in, whose state
 * it stores each finished recording in. Point the app's socket setting at start()'s answer:
 *
 *   System.setProperty("elrerel.socket", SocketStandIn.start());   // "ws://127.0.0.1:<port>/"
 *
 * Each connection's Authentication header (the app's JWT) tells whose recording it is. Settings
 * (system properties): standin.socketPort (default 0: a free port); elrerel.native, the directory of
 * libopusenc, whose decoder reads the audio (the build sets it).
 */
package standin.socket;

import java.io.IOException;
import java.net.InetAddress;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import standin.backend.BackendStandIn;

public final class SocketStandIn {
    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());
    private static MockWebServer server;
    private static ScheduledExecutorService later;
    private static String url;

    private SocketStandIn() {
    }

    /** Starts the server (once; later calls return the same URL), and the backend stand-in, and returns "ws://127.0.0.1:<port>/". */
    public static synchronized String start() {
        if (server != null) return url;
        BackendStandIn.start();
        SERVER_LOG.setLevel(Level.WARNING);
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "socket-stand-in");
            t.setDaemon(true);
            return t;
        });
        MockWebServer m = new MockWebServer();
        m.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String uid = BackendStandIn.state().uidForToken(request.getHeader("Authentication"));
                return new MockResponse().withWebSocketUpgrade(new RecordingSocket(uid, scheduler));
            }
        });
        try {
            m.start(InetAddress.getByName("127.0.0.1"), Integer.getInteger("standin.socketPort", 0));
        } catch (IOException e) {
            throw new IllegalStateException("The socket stand-in cannot listen", e);
        }
        server = m;
        later = scheduler;
        url = "ws://127.0.0.1:" + m.getPort() + "/";
        return url;
    }

    /** Stops the server; recordings not finished are dropped. */
    public static synchronized void stop() {
        if (server == null) return;
        try {
            server.shutdown();
        } catch (IOException ignored) {
            // the port is released either way
        }
        later.shutdownNow();
        server = null;
        later = null;
        url = null;
    }

    /** The URL while running, else null. */
    public static synchronized String url() {
        return url;
    }
}
