// Stand-in for WebRTC's SurfaceViewRenderer (org.webrtc; WebRTC is served only as Android native code,
// which cannot load on this JVM): a SurfaceView that the recording layout can hold. The renderer's
// members join it as the recording code that calls them joins the build.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView {
    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
