// Stand-in for WebRTC Android (org.webrtc), whose native library cannot load on this JVM.
package org.webrtc;

public interface CameraVideoCapturer extends VideoCapturer {
    interface CameraEventsHandler {
    }
}
