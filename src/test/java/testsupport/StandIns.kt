package testsupport

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.socket.SocketStandIn

/** Starts the stand-ins once and points the app's settings at them. */
object StandIns {
    fun backend(): String = BackendStandIn.start().also {
        System.setProperty("elrerel.api", it)
        System.setProperty("elrerel.changelog", it + "android-release-changelog")
    }

    /** Starts the recording socket's stand-in (and the backend's) and points `elrerel.socket` at it. */
    fun socket(): String = backend().let { SocketStandIn.start() }.also { System.setProperty("elrerel.socket", it) }

    /** Idles the main looper (where Retrofit posts its callbacks) until [done] holds. */
    fun await(timeoutMs: Long = 10_000, done: () -> Boolean) {
        // Wall-clock deadline, since the looper's clock need not move while idling.
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // idle runs only tasks due now, not delayed ones; waitFor in RecordScreen advances the
            // clock.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
