// Stand-in for WebRTC Android (org.webrtc), whose native library cannot load on this JVM: the
// cameras of android.hardware.Camera. This JVM has no camera to capture from, so it lists none.
package org.webrtc;

public class Camera1Enumerator implements CameraEnumerator {
    public Camera1Enumerator() {
    }

    @Override
    public String[] getDeviceNames() {
        return new String[0];
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        return false;
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        // Null here; WebRTC returns a Camera1Capturer.
        return null;
    }
}
