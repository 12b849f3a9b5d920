// Stand-in for WebRTC Android (org.webrtc), whose native library cannot load on this JVM
// (a type of PeerConnection.Observer's callbacks, which this stand-in never calls).
package org.webrtc;

public class DataChannel {
    private DataChannel() {
    }
}
