package app.api

import android.app.Activity
import com.elrerel.model.error.ErrorData
import com.elrerel.model.login.LoginRequest
import com.elrerel.model.profile.ProfileRecordings
import com.elrerel.model.reminder.GetReminderResponse
import com.elrerel.model.reminder.Reminder
import com.elrerel.model.signup.SignUpRequest
import com.elrerel.model.user.LoginData
import com.elrerel.utils.AppKeys
import com.elrerel.utils.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendStandIn
import testsupport.StandIns

/** ApiClient's calls against the backend stand-in, through their real callbacks. */
@RunWith(RobolectricTestRunner::class)
class ApiClientStandInTest {
    private lateinit var activity: Activity
    private val api get() = ApiClient.getInstance()

    @Before
    fun setUp() {
        StandIns.backend()
        BackendStandIn.reset()
        // an earlier test's token is no user's now: starting the activity would check it, and the 401's
        // logout (on OkHttp's thread here) could undo a sign-in made meanwhile
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).remove(AppKeys.jwtTokenKey)
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    private fun call(block: (ApiClient.ResponseCallback) -> Unit): Pair<Boolean, Any?> {
        var answer: Pair<Boolean, Any?>? = null
        block(object : ApiClient.ResponseCallback {
            override fun onSuccess(obj: Any?) { answer = true to obj }
            override fun onError(obj: Any?) { answer = false to obj }
        })
        StandIns.await { answer != null }
        return answer!!
    }

    private fun signIn(email: String) {
        val user = BackendStandIn.state().addUser(email, "secret1", "Ann")
        AppPreferences.getInstance(activity).putString(AppKeys.jwtTokenKey, BackendStandIn.state().tokenFor(user.uid))
        AppPreferences.getInstance(activity).putString(AppKeys.firebaseUidKey, user.uid)
    }

    @Test
    fun signUpCreatesTheAccountAndATakenEmailIsRefused() {
        val request = SignUpRequest().apply { email = "new@example.com"; password = "secret1"; name = "Ann" }

        val (ok, body) = call { api.signUp(activity, request, it) }
        assertTrue(ok)
        assertEquals("new@example.com", (body as LoginData).data.userData?.email)
        assertTrue(AppPreferences.getInstance(activity).getString(AppKeys.jwtTokenKey).split(".").size == 3)

        val (again, error) = call { api.signUp(activity, request, it) }
        assertTrue(!again)
        assertEquals(409, (error as ErrorData).responseCode)
    }

    @Test
    fun loginChecksThePassword() {
        BackendStandIn.state().addUser("ann@example.com", "secret1", "Ann")

        val (wrong, error) = call { api.login(activity, LoginRequest().apply { email = "ann@example.com"; password = "nope" }, it) }
        assertTrue(!wrong)
        assertNotNull((error as ErrorData).error)

        val (ok, body) = call { api.login(activity, LoginRequest().apply { email = "ann@example.com"; password = "secret1" }, it) }
        assertTrue(ok)
        assertEquals("Ann", (body as LoginData).data.userData?.name)
    }

    @Test
    fun reminderIsMissingUntilOneIsSaved() {
        signIn("rem@example.com")
        val (none, notFound) = call { api.fetchUserTeams(activity, it) }
        assertTrue(!none)
        assertEquals(404, (notFound as ErrorData).responseCode)

        val reminder = Reminder().apply { time = "08:30:00"; setMon(true); isEnabled = true }
        assertTrue(call { api.updateReminder(activity, reminder, it) }.first)

        val (found, stored) = call { api.fetchUserTeams(activity, it) }
        assertTrue(found)
        assertEquals("08:30:00", (stored as GetReminderResponse).time)
        assertTrue(stored.isMon && !stored.isTue)
    }

    @Test
    fun aSessionIsListedThenDeleted() {
        signIn("rec@example.com")
        val uid = AppPreferences.getInstance(activity).getString(AppKeys.firebaseUidKey)
        val sid = BackendStandIn.state().addSession(uid, null, "Pitch", 12.0, 0.2, null).sid

        val (ok, list) = call { api.fetchReminders(activity, it) }
        assertTrue(ok)
        assertEquals(listOf(sid), (list as ProfileRecordings).recordings.map { it.sid })

        assertTrue(call { api.fetchLinkedAccount(activity, sid, it) }.first)
        assertTrue(BackendStandIn.state().sessions(uid).isEmpty())
    }
}
