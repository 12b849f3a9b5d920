/*
 * Counts activities that are started but not yet stopped to see when the app enters or leaves the
 * foreground. Going from zero to one runs a session check and reports the foreground, and dropping
 * back to zero reports the background.
 */
package com.elrerel.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

// Counts started activities to detect when the app enters the foreground or background.
class AppForegroundTracker : Application.ActivityLifecycleCallbacks {

    private var startedActivityCount = 0

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) {
        // Tested before the increment, so only the first started activity triggers this.
        if (startedActivityCount == 0) {
            SessionChecker.checkSession(activity)
            AnalyticsFacade.onAppForeground()
        }
        startedActivityCount += 1
    }

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) {
        startedActivityCount -= 1
        if (startedActivityCount == 0) {
            AnalyticsFacade.onAppBackground()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
