// Stand-in for WebRTC Android (org.webrtc), whose native library cannot load on this JVM: the
// helper a capturer draws its frames through (no texture here).
package org.webrtc;

public class SurfaceTextureHelper {
    private SurfaceTextureHelper() {
    }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper();
    }
}
