// Stand-in for WebRTC Android (org.webrtc), whose native library cannot load on this JVM: no
// decoders (no media is received).
package org.webrtc;

public class DefaultVideoDecoderFactory implements VideoDecoderFactory {
    public DefaultVideoDecoderFactory(EglBase.Context eglContext) {
    }
}
