package app.face

import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata
import com.elrerel.interfaces.FrameListener
import java.nio.ByteBuffer
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoFrame
import org.webrtc.VideoSink

/**
 * The camera track's sink: draws each frame into its target view and hands it, as NV21 bytes, to
 * its frame listener (the face detector).
 */
class VideoRendererHelper : VideoSink {
    /**
     * Written under the same lock as onFrame, so a frame never reaches a view or listener after it
     * was swapped out or released.
     */
    private var target: SurfaceViewRenderer? = null
    private var listener: FrameListener? = null

    @Synchronized
    fun setTarget(target: SurfaceViewRenderer?) {
        this.target = target
    }

    @Synchronized
    fun setListener(listener: FrameListener?) {
        this.listener = listener
    }

    /**
     * Synchronized with the setters and release: once release returns, no frame is still being
     * handed to the old listener.
     */
    @Synchronized
    override fun onFrame(frame: VideoFrame) {
        target?.onFrame(frame)
        // With no listener the frame is only drawn, and no I420 copy is made.
        val frameListener = listener ?: return
        // toI420 gives a buffer that must be released. The listener gets its own NV21 copy, so
        // releasing right after is fine.
        val i420 = frame.buffer.toI420()
        val rotation = when (frame.rotation) {
            90 -> FirebaseVisionImageMetadata.ROTATION_90
            180 -> FirebaseVisionImageMetadata.ROTATION_180
            270 -> FirebaseVisionImageMetadata.ROTATION_270
            else -> FirebaseVisionImageMetadata.ROTATION_0
        }
        frameListener.onFrame(toNv21(i420), FrameMetadata(i420.width, i420.height, rotation))
        i420.release()
    }

    /** The detector is stopped; frames go nowhere after this. */
    @Synchronized
    fun release() {
        listener?.stop()
        listener = null
        target = null
    }

    /** NV21: the Y plane, then V and U interleaved at half the width and height. */
    private fun toNv21(i420: VideoFrame.I420Buffer): ByteBuffer {
        val width = i420.width
        val height = i420.height
        // Rounded up for odd sizes: a 5-pixel-wide frame has 3 chroma columns.
        val chromaWidth = (width + 1) / 2
        val chromaHeight = (height + 1) / 2
        // For 640x480: 307200 Y bytes plus 2 * 320 * 240 = 153600 chroma bytes, 460800 in all.
        val nv21 = ByteBuffer.allocate(width * height + 2 * chromaWidth * chromaHeight)
        val y = i420.dataY
        val u = i420.dataU
        val v = i420.dataV
        for (row in 0 until height) {
            // Rows are read by stride but only width bytes are copied, so any row padding is
            // dropped.
            for (col in 0 until width) nv21.put(y.get(row * i420.strideY + col))
        }
        for (row in 0 until chromaHeight) {
            for (col in 0 until chromaWidth) {
                // V before U, the NV21 order.
                nv21.put(v.get(row * i420.strideV + col))
                nv21.put(u.get(row * i420.strideU + col))
            }
        }
        // Flipped so the listener reads from 0 to the bytes written.
        nv21.flip()
        return nv21
    }
}
