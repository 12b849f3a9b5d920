// Stand-in for WebRTC Android (org.webrtc), whose native library cannot load on this JVM: no
// encoders (no media is sent).
package org.webrtc;

public class DefaultVideoEncoderFactory implements VideoEncoderFactory {
    public DefaultVideoEncoderFactory(EglBase.Context eglContext, boolean enableIntelVp8Encoder, boolean enableH264HighProfile) {
    }
}
