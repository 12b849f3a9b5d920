package testsupport

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import com.elrerel.model.user.UserData
import com.elrerel.utils.AppKeys
import com.elrerel.utils.AppPreferences
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.gson.Gson
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.backend.BackendStandIn
import standin.backend.State

/** Drives the app as a user does: from its launcher, screen after screen, against the stand-ins. */
object App {
    val context get() = RuntimeEnvironment.getApplication()
    private val preferences get() = AppPreferences.getInstance(context)
    /** The screens launched in this test, to take them through their lifecycle as Android does. */
    private val controllers = LinkedHashMap<Activity, ActivityController<out Activity>>()
    /**
     * Screens stopped and not yet restarted. stop() checks it so no screen is paused or stopped
     * twice.
     */
    private val stopped = HashSet<Activity>()

    /** A clean backend and an app with nothing stored, whose user allows what it asks for. */
    fun fresh() {
        StandIns.backend()
        // The backend is started first, then reset, so every test begins with it empty.
        BackendStandIn.reset()
        controllers.clear()
        stopped.clear()
        forgetPreferences()
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        startProviders()
        forgetSavedPassword()
    }

    /**
     * Empties the app's preferences, as on a new install. AppPreferences keeps the store of the
     * first test's context for the whole run, so what one test's screens stored (a session, the
     * onboarding variant, the day's closed daily activity...) would reach the next.
     */
    private fun forgetPreferences() {
        preferences // opens the store if no test has yet
        // The store is the static field named preferences, read by reflection. Renaming that field
        // breaks this.
        val store = AppPreferences::class.java.getDeclaredField("preferences").apply { isAccessible = true }.get(null) as SharedPreferences
        // commit, not apply, so the clear is written before the test goes on.
        store.edit().clear().commit()
    }

    /** What Android does when the app's process starts: the manifest's content providers are created (Picasso's gives it its context). */
    fun startProviders() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    /** The device's password store (the Play services stand-in) keeps nothing from an earlier test. */
    private fun forgetSavedPassword() {
        val store = Credentials.getClient(Activity())
        val saved = store.request(CredentialRequest.Builder().setPasswordLoginSupported(true).build())
        // Only a successful request holds a credential to delete. With nothing saved, nothing is
        // done.
        if (saved.isSuccessful) store.delete(saved.result.credential)
    }

    /** A user the backend knows, stored in the app as a sign-in leaves it. */
    fun signedIn(email: String = "ann@example.com"): State.User {
        val user = BackendStandIn.state().addUser(email, "secret1", "Ann")
        // The token is issued by the backend for this user, so calls made with it match the user
        // added above.
        preferences.putString(AppKeys.jwtTokenKey, BackendStandIn.state().tokenFor(user.uid))
        preferences.putString(AppKeys.firebaseUidKey, user.uid)
        // Built through JSON so only uid, email and name are set, and the rest of UserData is left
        // as Gson leaves it.
        val stored = Gson().fromJson(Gson().toJson(mapOf("uid" to user.uid, "email" to email, "name" to user.name)), UserData::class.java)
        preferences.putObject(AppKeys.userDataKey, stored)
        return user
    }

    fun launcher(): Intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!

    @Suppress("UNCHECKED_CAST")
    fun launch(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() takes the screen through create, start and resume. Its controller is kept so the
        // screen can later be stopped or destroyed.
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers[controller.get()] = controller
        return controller.get().also { settle() }
    }

    /**
     * The screen the app goes to from [from], once its calls have answered. As on a device, [from]
     * is stopped behind it, and destroyed if it finished.
     */
    fun next(from: Activity, timeoutMs: Long = 10_000): Activity {
        var intent: Intent? = null
        StandIns.await(timeoutMs) {
            // The screen may start the next one itself or through the application context.
            intent = shadowOf(from).nextStartedActivity ?: shadowOf(context).nextStartedActivity
            intent?.component != null
        }
        // The new screen is launched before the old one is stopped, the order Android uses.
        return launch(intent!!).also { stopBehind(from) }
    }

    private fun stopBehind(activity: Activity) {
        // Screens not launched through launch() have no controller and are left alone.
        val controller = controllers[activity] ?: return
        stop(activity)
        // Only a finishing screen is destroyed. Otherwise it stays stopped under the new one, as
        // in a back stack.
        if (activity.isFinishing) {
            controller.destroy()
            controllers.remove(activity)
        }
        settle()
    }

    private fun stop(activity: Activity) {
        // A destroyed screen or one already stopped is skipped.
        if (activity.isDestroyed || !stopped.add(activity)) return
        controllers.getValue(activity).pause().stop()
    }

    /** The user leaves the app (home button): every screen still open is stopped. */
    fun background() {
        controllers.keys.toList().forEach { stop(it) }
        settle()
    }

    /** The user comes back to the app: [screen], the one on top, starts again. */
    fun foreground(screen: Activity) {
        // Only a stopped screen can come back. restart then resume is Android's order on return.
        check(stopped.remove(screen)) { "$screen is not in the background" }
        controllers.getValue(screen).restart().resume()
        settle()
    }

    /** [screen] has finished with a result, which Android hands back to [caller], the screen under it. */
    fun returnResult(screen: Activity, caller: Activity): Activity {
        check(screen.isFinishing) { "$screen has not finished" }
        // The result is delivered before the caller restarts, as Android delivers it before
        // onResume.
        shadowOf(caller).receiveResult(screen.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        stopBehind(screen)
        foreground(caller)
        return caller
    }

    /** A screen of another app (Play services) was asked for a result: it answers [data] with RESULT_OK. */
    fun answer(caller: Activity, action: String, data: Intent): Activity {
        // Taking the started-for-result intent consumes it, so a second answer to the same request
        // fails.
        val asked = shadowOf(caller).nextStartedActivityForResult ?: error("$caller asked for no result")
        check(asked.intent.action == action) { "$caller asked for ${asked.intent}, not $action" }
        shadowOf(caller).receiveResult(asked.intent, Activity.RESULT_OK, data)
        settle()
        return caller
    }

    fun settle() {
        // 20 idles with 10 ms sleeps, about 200 ms, let callbacks posted from other threads reach
        // the main looper.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
