package com.elrerel.notification

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal
import com.elrerel.model.notification.SessionChangeSilentNotification
import com.elrerel.utils.AppKeys

/**
 * OneSignal's handler for pushes that arrive (the manifest names it as its notification service
 * extension).
 */
class NotificationExtenderForSilentNotification : OneSignal.OSRemoteNotificationReceivedHandler {
    private lateinit var mLocalBroadcastManager: LocalBroadcastManager
    fun onNotificationProcessing(receivedResult: OSNotificationReceivedEvent?): Boolean {
        val notification = receivedResult?.notification
        val additionalData = notification?.additionalData
        if (additionalData != null && additionalData.has(AppKeys.typeKey)) {
            // getString here is safe from a missing key because has() was checked above; any other
            // type value falls through to return false.
            if (additionalData.getString(AppKeys.typeKey) == AppKeys.sessionStatusChangeAction) {
                val sessionChange = Gson().fromJson(additionalData.toString(), SessionChangeSilentNotification::class.java)
                val intent = Intent(AppKeys.sessionStatusChangeAction)

                // Put the notification data into the intent under a specific key
                intent.putExtra(AppKeys.sessionStatusChangeAction, sessionChange)

                // Send broadcast with the above intent
                mLocalBroadcastManager.sendBroadcast(intent)

                // Returning true tells OneSignal the notification was handled here, so it is not
                // shown to the user.
                return true
            }
        }

        // Returning false lets OneSignal process and display the notification as usual.
        return false
    }

    override fun remoteNotificationReceived(context: Context, receivedEvent: OSNotificationReceivedEvent) {
        // Must run before onNotificationProcessing, which uses this lateinit field to broadcast.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(context)
        // A handled notification completes with nothing to show; any other is shown as usual.
        receivedEvent.complete(if (onNotificationProcessing(receivedEvent)) null else receivedEvent.notification)
    }
}
