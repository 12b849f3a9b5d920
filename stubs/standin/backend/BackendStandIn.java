/*
 * Stand-in for the project's backend, which can't be had here. An HTTP server on a free loopback
 * port (OkHttp's MockWebServer with the Routes dispatcher), started in-process by the tests and by
 * the app's start, serving every endpoint of app/api/ApiService from real in-memory state (State)
 * and the content in content.json (Content). Point AppConfig's three base URLs at start()'s answer.
 *
 *   String base = BackendStandIn.start();        // "http://127.0.0.1:<port>/"; the same on later calls
 *   State.User u = BackendStandIn.state().addUser("ann@example.com", "secret1", "Ann");
 *   String jwt = BackendStandIn.state().tokenFor(u.uid);
 *   BackendStandIn.state().addSession(u.uid, "s1", "Pitch", 1011, 0, -1, wavBytes);
 *   BackendStandIn.reset();                       // between tests: same server and port, empty state
 *
 * Settings (system properties): standin.backendPort (default 0: a free port), standin.requiredVersion
 * and standin.forcedVersion (vercheck: an app version below them needs an upgrade, or is forced to;
 * default: none).
 */
package standin.backend;

import java.io.IOException;
import java.net.InetAddress;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.MockWebServer;

public final class BackendStandIn {
    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());
    private static MockWebServer server;
    private static State state;

    private BackendStandIn() {
    }

    /** Starts the server (once; later calls return the same base URL) and returns "http://127.0.0.1:<port>/". */
    public static synchronized String start() {
        if (server != null) return state.baseUrl;
        SERVER_LOG.setLevel(Level.WARNING); // one INFO line per request otherwise
        State s = new State(Content.load());
        MockWebServer m = new MockWebServer();
        m.setDispatcher(new Routes(s, m));
        try {
            m.start(InetAddress.getByName("127.0.0.1"), Integer.getInteger("standin.backendPort", 0));
        } catch (IOException e) {
            throw new IllegalStateException("The backend stand-in cannot listen", e);
        }
        s.baseUrl = "http://127.0.0.1:" + m.getPort() + "/";
        server = m;
        state = s;
        return s.baseUrl;
    }

    /** Stops the server and forgets its state. */
    public static synchronized void stop() {
        if (server == null) return;
        try {
            server.shutdown();
        } catch (IOException ignored) {
            // the port is released either way
        }
        server = null;
        state = null;
    }

    /** The base URL while running, else null. */
    public static synchronized String baseUrl() {
        return server == null ? null : state.baseUrl;
    }

    /** The live state, to seed (users, sessions, plans) and inspect; the server must be running. */
    public static synchronized State state() {
        if (server == null) throw new IllegalStateException("BackendStandIn.start() first");
        return state;
    }

    /** Empties the state; the server keeps running on the same port. */
    public static void reset() {
        state().clear();
    }
}
