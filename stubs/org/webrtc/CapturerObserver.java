// Stand-in for WebRTC Android (org.webrtc), whose native library cannot load on this JVM: where
// a capturer delivers its frames.
package org.webrtc;

public interface CapturerObserver {
    void onCapturerStarted(boolean success);

    void onCapturerStopped();

    void onFrameCaptured(VideoFrame frame);
}
