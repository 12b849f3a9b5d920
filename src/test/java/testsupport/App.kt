package testsupport

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.elrerel.model.user.UserData
import com.elrerel.utils.AppKeys
import com.elrerel.utils.AppPreferences
import com.google.gson.Gson
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.State

/** Drives the app as a user does: from its launcher, screen after screen, against the stand-ins. */
object App {
    val context get() = RuntimeEnvironment.getApplication()
    private val preferences get() = AppPreferences.getInstance(context)

    /** A clean backend and an app with nothing stored, whose user allows what it asks for. */
    fun fresh() {
        StandIns.backend()
        BackendStandIn.reset()
        listOf(AppKeys.userDataKey, AppKeys.jwtTokenKey, AppKeys.firebaseUidKey, AppKeys.dateKey).forEach { preferences.remove(it) }
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
    }

    /** A user the backend knows, stored in the app as a sign-in leaves it. */
    fun signedIn(email: String = "ann@example.com"): State.User {
        val user = BackendStandIn.state().addUser(email, "secret1", "Ann")
        preferences.putString(AppKeys.jwtTokenKey, BackendStandIn.state().tokenFor(user.uid))
        preferences.putString(AppKeys.firebaseUidKey, user.uid)
        val stored = Gson().fromJson(Gson().toJson(mapOf("uid" to user.uid, "email" to email, "name" to user.name)), UserData::class.java)
        preferences.putObject(AppKeys.userDataKey, stored)
        return user
    }

    fun launcher(): Intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!

    @Suppress("UNCHECKED_CAST")
    fun launch(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { settle() }
    }

    /** The screen the app goes to from [from], once its calls have answered. */
    fun next(from: Activity, timeoutMs: Long = 10_000): Activity {
        var intent: Intent? = null
        StandIns.await(timeoutMs) {
            intent = shadowOf(from).nextStartedActivity ?: shadowOf(context).nextStartedActivity
            intent?.component != null
        }
        return launch(intent!!)
    }

    fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
