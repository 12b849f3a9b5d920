package com.elrerel.utils

import android.util.Log

/**
 * Writes the same line to logcat and to stdout; nothing is sent over the network here.
 */
internal object AnalyticsLogger {
    fun logEvent(eventName: String, eventProperties: Map<String?, Any?>, userProperties: Map<String?, *>) {
        var msg = "[avo] Event Sent: $eventName Event Props: $eventProperties User Props: $userProperties"
        Log.d("AVO", msg)
        msg = "[avo] Event Sent: $eventName Event Props: $eventProperties User Props: $userProperties"
        println(msg)
    }
}
