/*
 * Process-wide setup and the end of a session. onCreate first stores the singleton, then starts
 * analytics (DEV for any stage other than PRODUCTION), tracks the app coming to the foreground,
 * creates the reminder channel on Android O and later, creates the review and Optimizely managers,
 * and restores a stored login. fullLogout removes the session's stored keys and in-memory
 * progress, signs out of Google, and restarts the launcher in a new task. logout and clearUserData
 * both just call fullLogout.
 */
package com.elrerel.app

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import com.elrerel.R
import com.elrerel.utils.AnalyticsHelper
import com.elrerel.utils.AnalyticsTracker
import com.elrerel.utils.AnalyticsTracker2
import com.elrerel.utils.AppConfig
import com.elrerel.utils.AppEnvironment
import com.elrerel.utils.AppForegroundTracker
import com.elrerel.utils.AppKeys
import com.elrerel.utils.AppPreferences
import com.elrerel.utils.DailyActivityManager
import com.elrerel.utils.JourneyManager
import com.elrerel.utils.LessonProgressManager
import com.elrerel.utils.ServerStage
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.optimizely.ab.android.sdk.OptimizelyManager

class MyApplication : Application() {

    /** The in-app review asked for once the user is signed in (null until it arrives). */
    var reviewInfo: ReviewInfo? = null
    /**
     * Assigned in onCreate. startSyncIfLoggedIn reads it, so it must not run before that
     * assignment.
     */
    lateinit var reviewManager: ReviewManager
    lateinit var optimizelyManager: OptimizelyManager

    override fun onCreate() {
        super.onCreate()
        // Set before anything else, so getInstance works for the rest of onCreate and afterwards.
        instance = this
        AnalyticsTracker2.initialize(this, this,
            if (AppConfig.environment == ServerStage.PRODUCTION) AppEnvironment.PROD else AppEnvironment.DEV)
        registerActivityLifecycleCallbacks(AppForegroundTracker())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java)?.createNotificationChannel(
                NotificationChannel(AppKeys.reminderChannelIdKey, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT))
        }
        reviewManager = ReviewManagerFactory.create(this)
        optimizelyManager = OptimizelyManager.builder().build(this)
        // Must come after reviewManager is created. On a cold start it restores the analytics
        // identity of a stored user.
        startSyncIfLoggedIn()
    }

    /** After sign-in: who the user is for analytics, and the review info for later. */
    fun startSyncIfLoggedIn() {
        // Empty stored user data counts as signed out, and nothing further happens.
        if (AppPreferences.getInstance(this).getString(AppKeys.userDataKey).isEmpty()) return
        AnalyticsTracker.getInstance().setUserIdentity(this)
        // Asynchronous. A failed request leaves reviewInfo null.
        reviewManager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) reviewInfo = task.result
        }
    }

    fun signOutGoogle() {
        GoogleSignIn.getClient(this, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build()).signOut()
    }

    /**
     * Ends the session (a 401, an expired token, the user's logout) and starts the app anew from
     * its launcher, which routes a user with nothing stored to the intro.
     */
    fun fullLogout(activity: Activity) {
        val preferences = AppPreferences.getInstance(this)
        // Removes only these four keys; every other preference survives the logout.
        listOf(AppKeys.jwtTokenKey, AppKeys.userDataKey, AppKeys.firebaseUidKey, AppKeys.dateKey).forEach { preferences.remove(it) }
        JourneyManager.clearJourney()
        LessonProgressManager.clearLessons()
        DailyActivityManager.setExercises(null)
        AnalyticsHelper.resetUser()
        // Cleared so the next sign-in requests a fresh review flow.
        reviewInfo = null
        signOutGoogle()
        // If the package has no launch intent, nothing restarts and the activity only finishes.
        packageManager.getLaunchIntentForPackage(packageName)?.let {
            // CLEAR_TASK with NEW_TASK removes every existing activity, so the back stack cannot
            // return into the old session.
            activity.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
        activity.finish()
    }

    fun logout(activity: Activity) = fullLogout(activity)

    fun clearUserData(activity: Activity) = fullLogout(activity)

    companion object {
        // Set in onCreate; calling getInstance earlier throws
        // UninitializedPropertyAccessException.
        private lateinit var instance: MyApplication

        @JvmStatic
        fun getInstance(): MyApplication = instance
    }
}
