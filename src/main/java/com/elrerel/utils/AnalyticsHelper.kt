package com.elrerel.utils

import android.app.Application
import android.content.Context
import j0.a_2
import org.json.JSONObject

/**
 * Thin wrapper so the rest of the app calls named methods instead of the a_2 singleton directly.
 */
internal object AnalyticsHelper {

    fun initialize(application: Application, context: Context, apiKey: String) {
        a_2.a().z(context, apiKey).r(application)
    }

    fun setUserId(userId: String) {
        a_2.a().f0(userId)
    }

    fun setUserProperties(userProperties: JSONObject) {
        a_2.a().h0(userProperties)
    }

    fun trackEvent(eventName: String, eventProperties: JSONObject) {
        a_2.a().G(eventName, eventProperties)
    }

    fun resetUser() {
        // The user id is cleared before T() is called, so the reset runs with no user attached.
        a_2.a().f0(null)
        a_2.a().T()
    }
}
