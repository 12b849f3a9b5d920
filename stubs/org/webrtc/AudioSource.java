// Stand-in for WebRTC Android (org.webrtc), whose native library cannot load on this JVM: the
// microphone's source (the audio device module records; no media goes further).
package org.webrtc;

public class AudioSource {
    AudioSource() {
    }
}
