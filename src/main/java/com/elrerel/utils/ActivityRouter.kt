package com.elrerel.utils

import android.app.Activity
import android.content.Intent
import com.elrerel.activity.HomeActivity

/**
 * Where a screen at the end of a flow (a lesson's last exercise, the reward, survey and social
 * screens after results) hands over: back to Home, which the flow started from.
 */
object ActivityRouter {
    fun routeFromIntent(activity: Activity) {
        // CLEAR_TOP with SINGLE_TOP reuses the Home already in the stack and drops the screens
        // above it, so no second Home is opened.
        activity.startActivity(Intent(activity, HomeActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        activity.finish()
    }
}
