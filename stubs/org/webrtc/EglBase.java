// Stand-in for WebRTC Android (org.webrtc), whose native library cannot load on this JVM: an EGL
// base with no EGL behind it; its context is a token the video classes pass around.
package org.webrtc;

public class EglBase {
    public interface Context {
    }

    private final Context context = new Context() {
    };

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void release() {
    }
}
