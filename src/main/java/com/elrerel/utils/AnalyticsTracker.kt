/*
 * Sends the signed-in user's identity to Crashlytics, Firebase Analytics, AppsFlyer and Smartlook,
 * and passes deep-link opens and errors by category to AnalyticsTracker2. setUserIdentity reads
 * the stored UserData and does nothing when none is saved. handleDeepLink and logError only
 * reshape their inputs before calling AnalyticsTracker2. getInstance returns one instance built up
 * front, and the class keeps no state of its own.
 */
package com.elrerel.utils

import android.content.Context
import android.net.Uri
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.elrerel.model.user.UserData
import com.smartlook.sdk.smartlook.Smartlook

class AnalyticsTracker {
    companion object{
        private val INSTANCE = AnalyticsTracker()

    @JvmStatic
    fun getInstance(): AnalyticsTracker = INSTANCE
    }

    fun setUserIdentity(context: Context) {
        val userData: UserData? =
            AppPreferences.getInstance(context).getObject(AppKeys.userDataKey, UserData::class.java)
        if (userData != null) {
            val subscription = userData.subscription
            // This is an empty string when there is no subscription, plan or plan name, and the
            // same value goes both to the Firebase user property and to trackUserLoggedIn.
            val subscriptionType = if (subscription?.currentPlan?.name != null) {
                subscription.currentPlan.name
            } else {
                ""
            }
            var nativeSubscription: String? = ""
            if (subscription != null) {
                if (subscription.nativeSubscription != null) {
                    nativeSubscription = subscription.nativeSubscription
                }
            }
            FirebaseCrashlytics.getInstance().setUserId(userData.uid)
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            firebaseAnalytics.setUserId(userData.uid)
            firebaseAnalytics.setUserProperty("subscriptionType", subscriptionType)



            // A null uid becomes an empty string only here; the SDK calls around this line get the
            // uid as it is.
            AnalyticsTracker2.trackUserLoggedIn(userData.uid ?: "", userData.email, subscriptionType, nativeSubscription ?: "", userData.name)
            AppsFlyerLib.getInstance().setCustomerUserId(userData.uid)
            Smartlook.setUserIdentifier(userData.uid)
        }
    }

    fun handleDeepLink(appLinkData: Uri, destination:String) {
        // A link without the source query parameter is attributed to AppKeys.directExtra, while
        // the deal id may stay null.
        var subSource = appLinkData.getQueryParameter(AppKeys.sourceExtra)
        if (subSource == null) {
            subSource = AppKeys.directExtra
        }
        val dealId = appLinkData.getQueryParameter(AppKeys.tagExtra)
        AnalyticsTracker2.trackDeepLinkOpened(subSource, dealId, destination)
    }

    private fun anonymizeUrl(urlStr: String?): String? {
        return urlStr?.let {
            // Each path segment of 28 or 29 letters or digits, or of a dash plus 19 non-space
            // characters, becomes one asterisk. The match includes the slashes on both sides, so
            // "/a/<28 chars>/b" becomes "/a*b", and a null url stays null.
            Regex("/([\\p{Alpha}\\d]{28,29})($|/)|/(-[\\S\\d]{19})($|/)")
                    .replace(
                            it,
                            "*"
                    )
        }

    }

    /**
     * url is used only for network errors, where it is anonymized first; the other
     * types ignore it.
     */
    fun logError(errorType: ErrorType2, message: String?, url: String? = null, sessionId: String? = null) {
        // A null message is sent as an empty string for every error type.
        when (errorType) {
            ErrorType2.NetworkError -> AnalyticsTracker2.trackNetworkError(
                message ?: "",
                sessionId,
                anonymizeUrl(url)

            )
            ErrorType2.SocketError -> AnalyticsTracker2.trackSocketError(message ?: "", sessionId)
            ErrorType2.RTMPError -> AnalyticsTracker2.trackRtmpError(message ?: "", sessionId)
            // The WebRTC call gets zeros and empty strings for everything but the message and the session id.
            ErrorType2.WebRTCError -> AnalyticsTracker2.trackWebRtcError(0, "","", message ?: "", "", 0, 0, sessionId)
        }
    }

    enum class ErrorType2 {
        NetworkError,
        SocketError,
        RTMPError,
        WebRTCError
    }
}
