package testsupport

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn

/** Starts the backend stand-in once and points the app's `elrerel.api` setting at it. */
object StandIns {
    fun backend(): String = BackendStandIn.start().also {
        System.setProperty("elrerel.api", it)
        System.setProperty("elrerel.changelog", it + "android-release-changelog")
    }

    /** Idles the main looper (where Retrofit posts its callbacks) until [done] holds. */
    fun await(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
