/*
 * Stand-in for the project's recording socket server: one connection, one recording, in the protocol
 * the app's client speaks (RecordStateMachine.kt and WebsocketManager.kt in com/elrerel/RecordStateMachine,
 * the messages in com/elrerel/model/record and com/elrerel/model/webrtc). Every frame it sends has a
 * "Type"; it never closes first (the client closes once it has the results).
 *
 * Audio (Format "opus", the default): the init reply carries the session id; the binary frames are
 * Ogg Opus, decoded as they come; with RealTimePace, an RT-Pace message each second of audio (from
 * the last 5 s); at the end-of-stream page the audio is stored as the session's WAV in the backend
 * stand-in, whose analysis gives the Results sent back.
 *
 * WebRTC (Format "webrtc"): the init reply holds the ICE servers (none); then an SDP offer to
 * receive audio and video, its candidate inline; a valid answer and a candidate of the client's
 * start the session (its id); at FinishStreaming the session is stored with its length (no media
 * reaches this stand-in, so no audio) and the Results sent back.
 *
 * A client whose Authentication token is no user's is told so by an Error frame after the init
 * reply. CancelStreaming, or a close before the end, drops the recording.
 */
package standin.socket;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.Locale;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;
import standin.backend.Analysis;
import standin.backend.BackendStandIn;
import standin.backend.State;

final class RecordingSocket extends WebSocketListener {
    /** The wait after the init reply: the client attaches its lasting listener only once it has read it. */
    static final long PAUSE_MS = 500;
    private static final double PACE_WINDOW_SEC = 5;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final String uid;
    private final ScheduledExecutorService later;
    private final Gson gson = new Gson();
    private boolean started, done, webrtc, realTimePace;
    private String sid, title;
    private Integer exerciseId;
    private JsonObject initiator;
    private OggOpusStream audio;
    private double nextPaceAtSec = 2;
    private String offerUfrag;
    private DatagramSocket candidateSocket;
    private boolean answered;
    private long sessionStartNanos;
    private int clientCandidates;

    /** uid: the user the connection's token belongs to, null if none. */
    RecordingSocket(String uid, ScheduledExecutorService later) {
        this.uid = uid;
        this.later = later;
    }

    @Override
    public synchronized void onMessage(WebSocket ws, String text) {
        if (done) return;
        JsonObject m;
        try {
            m = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            error(ws, "The message is not a JSON object");
            return;
        }
        if (!started) {
            init(ws, m);
        } else if (m.has("CommandType")) {
            String command = m.get("CommandType").getAsString();
            if (command.equals("FinishStreaming")) finish(ws);
            else if (command.equals("CancelStreaming")) drop();
        } else if (webrtc && "webrtc".equals(string(m, "channel"))) {
            signal(ws, m);
        }
    }

    @Override
    public synchronized void onMessage(WebSocket ws, ByteString bytes) {
        if (done || audio == null || uid == null) return;
        audio.append(bytes.toByteArray());
        if (audio.problem() != null) {
            error(ws, "The audio can't be read: " + audio.problem());
            return;
        }
        while (realTimePace && audio.seconds() >= nextPaceAtSec) {
            double[] rms = audio.frameRms();
            int window = (int) Math.round(PACE_WINDOW_SEC / Analysis.FRAME_SEC);
            long pace = Math.round(Analysis.wpm(rms, Math.max(0, rms.length - window), rms.length));
            send(ws, obj("Type", "RT-Pace", "Data", obj("Pace", pace)));
            nextPaceAtSec += 1;
        }
        if (audio.ended()) finish(ws);
    }

    @Override
    public synchronized void onClosing(WebSocket ws, int code, String reason) {
        ws.close(1000, null);
        drop();
    }

    @Override
    public synchronized void onFailure(WebSocket ws, Throwable t, Response response) {
        drop();
    }

    private void init(WebSocket ws, JsonObject meta) {
        started = true;
        initiator = meta.has("Initiator") && meta.get("Initiator").isJsonObject() ? meta.getAsJsonObject("Initiator") : obj("Type", "Freestyle");
        JsonElement id = initiator.get("ID");
        exerciseId = id != null && id.isJsonPrimitive() ? id.getAsInt() : null;
        webrtc = "webrtc".equals(string(meta, "Format"));
        realTimePace = meta.has("RealTimePace") && meta.get("RealTimePace").getAsBoolean();
        sid = "s" + Long.toString(System.currentTimeMillis(), 36) + "-" + Integer.toString(RANDOM.nextInt(1 << 30), 36);
        String exerciseTitle = exerciseId == null ? null : BackendStandIn.state().exerciseTitle(exerciseId);
        title = exerciseTitle != null ? exerciseTitle : string(initiator, "Type") + " " + LocalDate.now();
        if (webrtc) {
            send(ws, obj("Type", "init", "channel", "webrtc", "payloadType", "iceServers", "payload", obj("iceServers", new JsonArray())));
            after(ws, uid == null ? () -> notSignedIn(ws) : () -> offer(ws));
        } else {
            send(ws, obj("Type", "init", "ID", sid, "Title", title, "Initiator", initiator));
            audio = new OggOpusStream();
            if (uid == null) after(ws, () -> notSignedIn(ws));
        }
    }

    private void notSignedIn(WebSocket ws) {
        error(ws, "Not signed in: sign in to record");
    }

    /** The offer: receive audio (Opus) and video (VP8, H.264), one host candidate inline. */
    private void offer(WebSocket ws) {
        try {
            candidateSocket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            error(ws, "No UDP port for the media: " + e.getMessage());
            return;
        }
        int port = candidateSocket.getLocalPort();
        offerUfrag = token(8);
        String common = "c=IN IP4 127.0.0.1\r\n"
                + "a=candidate:1 1 udp 2122260223 127.0.0.1 " + port + " typ host generation 0\r\n"
                + "a=end-of-candidates\r\n"
                + "a=ice-ufrag:" + offerUfrag + "\r\n"
                + "a=ice-pwd:" + token(24) + "\r\n"
                + "a=fingerprint:sha-256 " + fingerprint() + "\r\n"
                + "a=setup:actpass\r\n";
        String sdp = "v=0\r\n"
                + "o=- " + Math.abs(RANDOM.nextLong()) + " 2 IN IP4 127.0.0.1\r\n"
                + "s=-\r\n"
                + "t=0 0\r\n"
                + "a=group:BUNDLE 0 1\r\n"
                + "a=msid-semantic: WMS\r\n"
                + "m=audio " + port + " UDP/TLS/RTP/SAVPF 111\r\n" + common
                + "a=mid:0\r\na=recvonly\r\na=rtcp-mux\r\n"
                + "a=rtpmap:111 opus/48000/2\r\na=fmtp:111 minptime=10;useinbandfec=1\r\n"
                + "m=video " + port + " UDP/TLS/RTP/SAVPF 96 102\r\n" + common
                + "a=mid:1\r\na=recvonly\r\na=rtcp-mux\r\n"
                + "a=rtpmap:96 VP8/90000\r\na=rtpmap:102 H264/90000\r\n"
                + "a=fmtp:102 level-asymmetry-allowed=1;packetization-mode=0;profile-level-id=42e01f\r\n";
        send(ws, obj("Type", "webrtc", "channel", "webrtc", "payloadType", "sdp", "payload", obj("type", "offer", "sdp", sdp)));
    }

    private void signal(WebSocket ws, JsonObject m) {
        JsonObject payload = m.has("payload") && m.get("payload").isJsonObject() ? m.getAsJsonObject("payload") : new JsonObject();
        String type = string(m, "payloadType");
        if ("sdp".equalsIgnoreCase(type)) {
            String problem = checkAnswer(string(payload, "type"), string(payload, "sdp"));
            if (problem != null) error(ws, "The SDP answer is not usable: " + problem);
            else answered = true;
        } else if ("iceCandidate".equals(type)) {
            String candidate = string(payload, "candidate");
            if (candidate == null || !candidate.startsWith("candidate:")) error(ws, "Not an ICE candidate: " + candidate);
            else clientCandidates++;
        }
        // the session starts once the answer and a candidate of the client's are in
        if (!done && answered && clientCandidates > 0 && sessionStartNanos == 0) {
            sessionStartNanos = System.nanoTime();
            send(ws, obj("Type", "session", "ID", sid, "Title", title, "Initiator", initiator));
        }
    }

    /** What is wrong with the client's answer to the offer, or null. */
    private String checkAnswer(String type, String sdp) {
        if (offerUfrag == null) return "no offer was made";
        if (!"answer".equals(type) || sdp == null || !sdp.startsWith("v=0")) return "not an SDP answer";
        int mLines = 0, sending = 0;
        for (String line : sdp.split("\r?\n")) {
            if (line.startsWith("m=")) mLines++;
            if (line.equals("a=sendonly") || line.equals("a=sendrecv")) sending++;
        }
        if (mLines != 2) return "it has " + mLines + " m-lines for the offer's 2";
        if (!sdp.contains("a=ice-ufrag:") || !sdp.contains("a=ice-pwd:")) return "no ICE credentials";
        if (!sdp.contains("a=fingerprint:")) return "no DTLS fingerprint";
        if (!sdp.contains("a=setup:active") && !sdp.contains("a=setup:passive")) return "no DTLS role";
        if (sending == 0) return "it sends no media";
        return null;
    }

    /** The end of the stream: the session is stored in the backend and its results sent. */
    private void finish(WebSocket ws) {
        if (done || uid == null) return;
        State state = BackendStandIn.state();
        State.Session session;
        if (webrtc) {
            if (sessionStartNanos == 0) {
                error(ws, "The stream ended before the session started");
                return;
            }
            double seconds = (System.nanoTime() - sessionStartNanos) / 1e9;
            session = state.addSession(uid, sid, title, exerciseId, seconds, Double.NaN, null);
        } else {
            session = state.addSession(uid, sid, title, exerciseId, 0, -1, audio.wav());
        }
        done = true;
        close();
        JsonObject results = state.results(sid);
        String error = results.has("error") ? results.get("error").getAsString() : "";
        send(ws, obj("Type", "Results", "ID", sid, "Title", session.title, "Initiator", initiator, "UID", uid,
                "Duration", Math.round(session.durationSec * 10) / 10.0, "Errors", error, "Results", results));
    }

    private void drop() {
        done = true;
        close();
    }

    private void close() {
        if (audio != null) audio.close();
        if (candidateSocket != null) candidateSocket.close();
    }

    private void error(WebSocket ws, String message) {
        send(ws, obj("Type", "Error", "Message", message));
        drop();
    }

    private void send(WebSocket ws, JsonObject frame) {
        ws.send(gson.toJson(frame));
    }

    private void after(WebSocket ws, Runnable step) {
        later.schedule(() -> {
            synchronized (this) {
                if (!done) step.run();
            }
        }, PAUSE_MS, TimeUnit.MILLISECONDS);
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            String k = (String) keysAndValues[i];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else if (v != null) o.addProperty(k, v.toString());
        }
        return o;
    }

    private static String token(int length) {
        String abc = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < length; i++) b.append(abc.charAt(RANDOM.nextInt(abc.length())));
        return b.toString();
    }

    private static String fingerprint() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 32; i++) b.append(i == 0 ? "" : ":").append(String.format(Locale.US, "%02X", RANDOM.nextInt(256)));
        return b.toString();
    }
}
