package com.elrerel.utils

import android.app.Application
import android.content.Context
import com.amplitude.api.Amplitude
import org.json.JSONObject

/**
 * Thin wrapper so the rest of the app calls named methods instead of the Amplitude singleton directly.
 */
internal object AnalyticsHelper {

    fun initialize(application: Application, context: Context, apiKey: String) {
        Amplitude.getInstance().initialize(context, apiKey).enableForegroundTracking(application)
    }

    fun setUserId(userId: String) {
        Amplitude.getInstance().setUserId(userId)
    }

    fun identify(userId: String) = setUserId(userId)

    fun setUserProperties(userProperties: JSONObject) {
        Amplitude.getInstance().setUserProperties(userProperties)
    }

    fun trackEvent(eventName: String, properties: JSONObject) {
        Amplitude.getInstance().logEvent(eventName, properties)
    }

    fun resetUser() {
        // The user id is cleared before the device id is regenerated, so the reset runs with no
        // user attached.
        Amplitude.getInstance().setUserId(null)
        Amplitude.getInstance().regenerateDeviceId()
    }
}
