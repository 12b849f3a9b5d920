package testsupport

import android.app.Activity
import android.os.Looper
import app.face.VideoRendererHelper
import java.nio.ByteBuffer
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.webrtc.VideoFrame

/** What the recording screen's tests share: a face before the camera, a look inside, the clock going on. */

/** A camera frame, handed to the recording screen's renderer as the camera track would. */
fun showFace(record: Activity) {
    // Reads private fields by name, so renaming recordStateMachine or videoRenderer breaks this
    // only at run time.
    val renderer = field(field(record, "recordStateMachine")!!, "videoRenderer") as VideoRendererHelper
    // One 256-byte plane serves Y, U and V: 16 × 16 covers Y, and the 8-stride chroma planes need
    // less.
    val plane = ByteBuffer.allocate(16 * 16)
    renderer.onFrame(VideoFrame(object : VideoFrame.I420Buffer {
        override fun getWidth() = 16
        override fun getHeight() = 16
        override fun toI420() = this
        override fun release() {}
        override fun getDataY() = plane
        override fun getDataU() = plane
        override fun getDataV() = plane
        override fun getStrideY() = 16
        override fun getStrideU() = 8
        override fun getStrideV() = 8
    }, 0, 0))
}

fun field(of: Any, name: String): Any? = of.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(of)

/** As StandIns.await, with the app's clock going on (its delays and animations run). */
fun waitFor(timeoutMs: Long = 20_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        // idleFor moves the looper's clock 50 ms a pass, so delayed posts and animations run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
}
