package com.elrerel.utils

import android.app.Activity
import android.util.Base64
import org.robolectric.RuntimeEnvironment
import com.elrerel.app.MyApplication
import com.elrerel.model.user.UserData
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.Date
import java.util.concurrent.TimeUnit

/** The stored session's rules: the user's round trip, the subscription states, the token's expiry. */
@RunWith(RobolectricTestRunner::class)
class SessionRulesTest {
    private lateinit var app: MyApplication
    private val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
    private val prefs get() = AppPreferences.getInstance(app)

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication() as MyApplication
        listOf(AppKeys.userDataKey, AppKeys.jwtTokenKey, AppKeys.dateKey).forEach { prefs.remove(it) }
    }

    private fun user(plan: String, isTrial: Boolean = false, usedTrial: Boolean = false, validUntil: Date? = null): UserData {
        val json = mapOf(
            "uid" to "u1", "name" to "Ann", "email" to "ann@example.com", "hasUsedUpFreeTrial" to usedTrial,
            "subscription" to mapOf("type" to "monthly", "isTrial" to isTrial, "plan" to mapOf("id" to "p", "name" to plan),
                "validUntil" to validUntil?.let { iso.format(it) })
        )
        return Gson().fromJson(Gson().toJson(json), UserData::class.java)
    }

    @Test
    fun storedUserKeepsItsSubscriptionDateThroughPreferences() {
        val validUntil = Calendar.getInstance().apply { set(2031, Calendar.MARCH, 4, 15, 30, 12); set(Calendar.MILLISECOND, 0) }.time
        prefs.putObject(AppKeys.userDataKey, user("Pro Plan", isTrial = true, validUntil = validUntil))

        val read = prefs.getObject(AppKeys.userDataKey, UserData::class.java)

        assertEquals("Ann", read.name)
        assertEquals(validUntil, read.subscription?.validUntil)
    }

    @Test
    fun subscriptionStateFollowsPlanTrialAndUsedTrial() {
        val manager = SubscriptionManager.instance
        val cases = listOf(
            user("Free Plan") to SubscriptionManager.SubscriptionState.FreeTrialAvailable,
            user("Free Plan", usedTrial = true) to SubscriptionManager.SubscriptionState.FreeTrialEnded,
            user("Pro Plan") to SubscriptionManager.SubscriptionState.Pro,
            user("Enterprise Plan", isTrial = true) to SubscriptionManager.SubscriptionState.Enterprise,
        )
        for ((u, state) in cases) {
            manager.updateSubscriptionState(u)
            assertEquals(u.subscription?.currentPlan?.name, state, manager.subscriptionState)
        }
        assertTrue(manager.hasActivePlan())
    }

    @Test
    fun trialDaysLeftCountFromTheStoredServerDate() {
        val serverNow = Calendar.getInstance().apply { set(2030, Calendar.JANUARY, 1, 12, 0, 0) }.time
        prefs.putObject(AppKeys.dateKey, serverNow)
        val validUntil = Date(serverNow.time + TimeUnit.HOURS.toMillis(3 * 24 + 20))

        SubscriptionManager.instance.updateSubscriptionState(user("Pro Plan", isTrial = true, validUntil = validUntil))

        assertEquals(SubscriptionManager.SubscriptionState.FreeTrial, SubscriptionManager.instance.subscriptionState)
        assertEquals(3, SubscriptionManager.instance.freeTrialDaysLeft)
    }

    private fun jwt(expSeconds: Long): String {
        fun part(s: String) = Base64.encodeToString(s.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        return part("""{"alg":"HS256"}""") + "." + part("""{"exp":$expSeconds}""") + ".sig"
    }

    @Test
    fun expiredTokenLogsOutToTheLauncher() {
        prefs.putObject(AppKeys.userDataKey, user("Free Plan"))
        prefs.putString(AppKeys.jwtTokenKey, jwt(System.currentTimeMillis() / 1000 - 60))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        SessionChecker.checkSession(activity)

        assertEquals("", prefs.getString(AppKeys.userDataKey))
        assertEquals("", prefs.getString(AppKeys.jwtTokenKey))
        val next = shadowOf(activity).nextStartedActivity
        assertNotNull(next)
        assertEquals(app.packageManager.getLaunchIntentForPackage(app.packageName)?.component, next.component)
        assertTrue(activity.isFinishing)
    }
}
