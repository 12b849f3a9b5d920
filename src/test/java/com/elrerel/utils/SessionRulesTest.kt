/*
 * Checks that SubscriptionManager sets its subscription state from a user's plan name, trial flag
 * and used-trial flag. Before each test, setUp removes the stored user, token and date from the
 * app's preferences. user() builds each UserData from a map through Gson. The test then passes
 * four users, one after another, to the shared manager and checks the state after each update.
 */
package com.elrerel.utils

import org.robolectric.RuntimeEnvironment
import com.elrerel.app.MyApplication
import com.elrerel.model.user.UserData
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The stored session's rules: the subscription states. */
@RunWith(RobolectricTestRunner::class)
class SessionRulesTest {
    private lateinit var app: MyApplication
    private val prefs get() = AppPreferences.getInstance(app)

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication() as MyApplication
        // Removing these keys keeps a session stored by an earlier test from reaching this one.
        listOf(AppKeys.userDataKey, AppKeys.jwtTokenKey, AppKeys.dateKey).forEach { prefs.remove(it) }
    }

    private fun user(plan: String, isTrial: Boolean = false, usedTrial: Boolean = false): UserData {
        val json = mapOf(
            "uid" to "u1", "name" to "Ann", "email" to "ann@example.com", "hasUsedUpFreeTrial" to usedTrial,
            "subscription" to mapOf("type" to "monthly", "isTrial" to isTrial, "plan" to mapOf("id" to "p", "name" to plan))
        )
        // Serializing the map and parsing it back lets the JSON key names fill UserData, so the
        // test needs no constructor of the model.
        return Gson().fromJson(Gson().toJson(json), UserData::class.java)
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
            // The plan name is the failure message, so a failing assertion names its own case.
            assertEquals(u.subscription?.currentPlan?.name, state, manager.subscriptionState)
        }
        // This runs after the loop, so it checks only the last user: an Enterprise plan counts as
        // active even on trial.
        assertTrue(manager.hasActivePlan())
    }
}
