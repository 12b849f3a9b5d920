package start

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testsupport.App
import testsupport.StandIns
import java.io.File

/**
 * The app's start (README): starts the stand-ins on this machine, launches the manifest's launcher
 * activity with MyApplication under Robolectric, then follows each activity the app starts,
 * printing its visible texts and saving a PNG of it under target/start. Run with `mvn test -Pstart`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    /**
     * The output folder comes from the start.out property, target/start by default. It is made up
     * front so the PNG writes find it.
     */
    private val out = File(System.getProperty("start.out", "target/start")).apply { mkdirs() }

    @Test
    fun start() {
        StandIns.backend()
        StandIns.socket()
        val app = RuntimeEnvironment.getApplication()
        App.startProviders()
        // The user allows what the app asks for: notifications, the microphone and the camera.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screen = 0
        // Stops when nothing more is started, when the started intent names no class, or after 10
        // screens, so a loop of screens still ends.
        while (intent?.component != null && screen < 10) {
            val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            settle()
            screen++
            show(screen, activity)
            // A screen may be started from the activity or from the application context, so both
            // are checked.
            intent = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        }
        // An intent with no component is printed, not launched.
        if (intent != null) println("== then: $intent")
    }

    private fun settle() {
        // 50 idles with 20 ms sleeps, about a second, let work posted from other threads reach the
        // main looper.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun show(n: Int, activity: Activity) {
        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        collect(root, texts)
        println("== screen $n: ${activity.javaClass.name}")
        texts.forEach { println("   $it") }
        // A view that was never laid out has zero size, and createBitmap rejects a zero width or
        // height.
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(out, "%02d-%s.png".format(n, activity.javaClass.simpleName)).outputStream().use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }
    }

    private fun collect(view: View, texts: MutableList<String>) {
        // Hidden subtrees are skipped, so only text the user would see is printed.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }
}
