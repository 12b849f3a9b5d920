// Stand-in for WebRTC Android (org.webrtc), whose native library cannot load on this JVM: a peer
// connection that does the signalling and carries no media. It reads the remote offer, answers it
// m-line by m-line (its payload types, each local track sent where the offer receives), and, once
// the answer is set, gathers one host candidate on a loopback UDP port of its own for each
// transport. ICE servers can't be reached from here, so they add no candidates. Observers and SDP
// observers are called on the factory's signalling thread.
package org.webrtc;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

public class PeerConnection {
    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum ContinualGatheringPolicy { GATHER_ONCE, GATHER_CONTINUALLY }

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        private IceServer(List<String> urls, String username, String password) {
            this.urls = urls;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String uri) {
            return new Builder(uri);
        }

        public static class Builder {
            private final List<String> urls = new ArrayList<>();
            private String username = "";
            private String password = "";

            private Builder(String uri) {
                urls.add(uri);
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(urls, username, password);
            }
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public int iceCandidatePoolSize;
        public ContinualGatheringPolicy continualGatheringPolicy = ContinualGatheringPolicy.GATHER_ONCE;
        public boolean audioJitterBufferFastAccelerate;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        default void onStandardizedIceConnectionChange(IceConnectionState newState) {
        }

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        default void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
        }
    }

    /** One m-line of the remote offer. */
    private static final class MediaSection {
        String kind, mid, direction = "sendrecv";
        final List<String> payloadTypes = new ArrayList<>();
        final List<String> formatLines = new ArrayList<>();
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    private final RTCConfiguration configuration;
    private final Observer observer;
    private final ExecutorService signalingThread;
    private final List<MediaStreamTrack> tracks = new ArrayList<>();
    private final String iceUfrag = randomToken(4), icePwd = randomToken(24), fingerprint = certificateFingerprint();
    private List<MediaSection> remoteSections;
    private boolean remoteBundle;
    private SessionDescription localDescription;
    private final List<DatagramSocket> sockets = new ArrayList<>();
    private boolean audioRecording;
    private boolean disposed;

    PeerConnection(RTCConfiguration configuration, Observer observer, ExecutorService signalingThread) {
        this.configuration = configuration;
        this.observer = observer;
        this.signalingThread = signalingThread;
    }

    /**
     * Returns nothing and keeps no stream ids; WebRTC's addTrack gives back an RtpSender and can
     * take stream ids.
     */
    public void addTrack(MediaStreamTrack track) {
        if (track == null) throw new NullPointerException("No MediaStreamTrack specified in addTrack.");
        synchronized (tracks) {
            tracks.add(track);
        }
    }

    /**
     * Only keeps the flag; in WebRTC the call turns recording of sent audio on or off.
     */
    public void setAudioRecording(boolean recording) {
        audioRecording = recording;
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription description) {
        signalingThread.execute(() -> {
            // Refuses answers and pranswers, which WebRTC accepts after a local offer.
            if (description.type != SessionDescription.Type.OFFER) {
                sdpObserver.onSetFailure("Failed to set remote " + description.type.canonicalForm() + " sdp: this stand-in answers offers only.");
                return;
            }
            String problem = readOffer(description.description);
            if (problem != null) {
                sdpObserver.onSetFailure("Failed to set remote offer sdp: " + problem);
                return;
            }
            // No onAddTrack or onAddStream follows, so no remote track ever appears, whereas
            // WebRTC reports the tracks the offer sends.
            observer.onSignalingChange(SignalingState.HAVE_REMOTE_OFFER);
            sdpObserver.onSetSuccess();
        });
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        signalingThread.execute(() -> {
            if (remoteSections == null) {
                sdpObserver.onCreateFailure("CreateAnswer can't be called before SetRemoteDescription.");
                return;
            }
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, answer()));
        });
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription description) {
        signalingThread.execute(() -> {
            // Takes only an answer after a remote offer; WebRTC also takes a local offer in the
            // stable state.
            if (description.type != SessionDescription.Type.ANSWER || remoteSections == null) {
                sdpObserver.onSetFailure("Failed to set local " + description.type.canonicalForm() + " sdp: Called in wrong state: stable");
                return;
            }
            localDescription = description;
            observer.onSignalingChange(SignalingState.STABLE);
            sdpObserver.onSetSuccess();
            gatherCandidates();
        });
    }


    /**
     * Only closes the candidate sockets and ends gathering; WebRTC's dispose also closes and frees
     * the connection, after which it must not be used.
     */
    public void dispose() {
        disposed = true;
        for (DatagramSocket socket : sockets) socket.close();
    }

    /** Reads the offer's m-lines; returns what is wrong with it, or null. */
    private String readOffer(String sdp) {
        // Looks only at the lines below and skips the rest; WebRTC parses and checks the whole
        // description.
        if (sdp == null || !sdp.startsWith("v=0")) return "the SDP does not start with v=0";
        List<MediaSection> sections = new ArrayList<>();
        boolean ufrag = false, pwd = false, fingerprintSeen = false, bundle = false;
        MediaSection current = null;
        for (String line : sdp.split("\r?\n")) {
            if (line.startsWith("m=")) {
                String[] parts = line.substring(2).split(" ");
                if (parts.length < 4) return "malformed m-line: " + line;
                current = new MediaSection();
                current.kind = parts[0];
                current.mid = String.valueOf(sections.size());
                current.payloadTypes.addAll(Arrays.asList(parts).subList(3, parts.length));
                sections.add(current);
            } else if (line.startsWith("a=group:BUNDLE")) {
                bundle = true;
            } else if (line.startsWith("a=ice-ufrag:")) {
                ufrag = true;
            } else if (line.startsWith("a=ice-pwd:")) {
                pwd = true;
            } else if (line.startsWith("a=fingerprint:")) {
                fingerprintSeen = true;
            } else if (current != null && line.startsWith("a=mid:")) {
                current.mid = line.substring(6);
            } else if (current != null && (line.equals("a=sendrecv") || line.equals("a=sendonly") || line.equals("a=recvonly") || line.equals("a=inactive"))) {
                current.direction = line.substring(2);
            } else if (current != null && (line.startsWith("a=rtpmap:") || line.startsWith("a=fmtp:") || line.startsWith("a=rtcp-fb:"))) {
                current.formatLines.add(line);
            }
        }
        if (sections.isEmpty()) return "the offer has no m-lines";
        if (!ufrag || !pwd) return "Called with SDP without ice-ufrag and ice-pwd.";
        if (!fingerprintSeen) return "Called with SDP without DTLS fingerprint.";
        remoteSections = sections;
        remoteBundle = bundle;
        return null;
    }

    /** The answer to the remote offer: each m-line sends the local track of its kind where the offer receives. */
    private String answer() {
        StringBuilder sdp = new StringBuilder();
        sdp.append("v=0\r\n")
                .append("o=- ").append(Math.abs(RANDOM.nextLong())).append(" 2 IN IP4 127.0.0.1\r\n")
                .append("s=-\r\n")
                .append("t=0 0\r\n");
        if (remoteBundle) {
            sdp.append("a=group:BUNDLE");
            for (MediaSection section : remoteSections) sdp.append(' ').append(section.mid);
            sdp.append("\r\n");
        }
        sdp.append("a=msid-semantic: WMS stream0\r\n");
        for (MediaSection section : remoteSections) {
            MediaStreamTrack track = localTrack(section.kind);
            // Echoes every offered payload type and its rtpmap, fmtp and rtcp-fb lines; WebRTC
            // answers only with codecs it supports.
            sdp.append("m=").append(section.kind).append(" 9 UDP/TLS/RTP/SAVPF ").append(String.join(" ", section.payloadTypes)).append("\r\n")
                    .append("c=IN IP4 0.0.0.0\r\n")
                    .append("a=rtcp:9 IN IP4 0.0.0.0\r\n")
                    .append("a=ice-ufrag:").append(iceUfrag).append("\r\n")
                    .append("a=ice-pwd:").append(icePwd).append("\r\n")
                    .append("a=ice-options:trickle\r\n")
                    .append("a=fingerprint:sha-256 ").append(fingerprint).append("\r\n")
                    .append("a=setup:active\r\n")
                    .append("a=mid:").append(section.mid).append("\r\n")
                    .append("a=").append(answerDirection(section.direction, track != null)).append("\r\n");
            if (track != null) sdp.append("a=msid:stream0 ").append(track.id()).append("\r\n");
            sdp.append("a=rtcp-mux\r\n");
            for (String line : section.formatLines) sdp.append(line).append("\r\n");
            if (track != null) sdp.append("a=ssrc:").append(RANDOM.nextInt(Integer.MAX_VALUE)).append(" cname:").append(iceUfrag).append("\r\n");
        }
        return sdp.toString();
    }

    private MediaStreamTrack localTrack(String kind) {
        synchronized (tracks) {
            for (MediaStreamTrack t : tracks) {
                if (kind.equals("audio") && t instanceof AudioTrack && t.enabled()) return t;
                if (kind.equals("video") && t instanceof VideoTrack && t.enabled()) return t;
            }
        }
        return null;
    }

    private static String answerDirection(String offered, boolean sending) {
        switch (offered) {
            case "recvonly":
                return sending ? "sendonly" : "inactive";
            case "sendrecv":
                return sending ? "sendrecv" : "recvonly";
            case "sendonly":
                return "recvonly";
            default:
                return "inactive";
        }
    }

    /** One host candidate on a loopback UDP port for each transport: one for a bundle, else one per m-line. */
    private void gatherCandidates() {
        // No connectivity checks follow, so onIceConnectionChange is never called; WebRTC goes on
        // to report checking, then connected or failed.
        observer.onIceGatheringChange(IceGatheringState.GATHERING);
        int transports = remoteBundle ? 1 : remoteSections.size();
        for (int i = 0; i < transports && !disposed; i++) {
            try {
                DatagramSocket socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
                sockets.add(socket);
                String candidate = String.format(Locale.US, "candidate:%d 1 udp 2122260223 127.0.0.1 %d typ host generation 0 ufrag %s network-id 1",
                        Math.abs((iceUfrag + i).hashCode()), socket.getLocalPort(), iceUfrag);
                observer.onIceCandidate(new IceCandidate(remoteSections.get(i).mid, i, candidate));
            } catch (SocketException e) {
                break;
            }
        }
        observer.onIceGatheringChange(IceGatheringState.COMPLETE);
    }

    private static String randomToken(int length) {
        String abc = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < length; i++) b.append(abc.charAt(RANDOM.nextInt(abc.length())));
        return b.toString();
    }

    /** The SHA-256 fingerprint of a certificate of random bytes (no DTLS runs here). */
    private static String certificateFingerprint() {
        byte[] certificate = new byte[256];
        RANDOM.nextBytes(certificate);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(certificate);
            StringBuilder b = new StringBuilder();
            for (byte d : digest) b.append(b.length() == 0 ? "" : ":").append(String.format("%02X", d));
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
