/*
 * Writes each sent event, with its event and user property maps, to both the Android debug log and
 * standard output.
 */
package com.elrerel.utils

import android.util.Log

internal object AnalyticsLogger {
    fun logEvent(eventName: String, additionalValues: Map<String, Any?>, userProperties: Map<String, Any?>) {
        var msg = "[avo] Event Sent: $eventName Event Props: $additionalValues User Props: $userProperties"
        Log.d("AVO", msg)
        msg = "[avo] Event Sent: $eventName Event Props: $additionalValues User Props: $userProperties"
        println(msg)
    }
}
