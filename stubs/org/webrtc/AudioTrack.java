// Stand-in for WebRTC Android (org.webrtc), whose native library cannot load on this JVM: an
// audio track of an AudioSource.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    AudioTrack(String id) {
        super(id);
    }
}
