/*
 * Runs the app's startup sequence and ends by opening another screen and finishing itself. On API
 * 33 and above it first asks for notification permission, and either answer leads into
 * continueStartup. continueStartup records the installer once per version and runs an update
 * check. If that check reports a newer release, the country is detected and a server version check
 * may show an upgrade dialog. The dialog resumes the flow through onUpdate or onUpdateSkipped;
 * otherwise routeAfterSplash reads the stored user, fetches the session, and branches on the
 * incoming intent into Home, Result or Intro.
 */
package com.elrerel.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.api.ApiClient
import app.dialogs.UpgradeDialogFragment
import com.elrerel.R
import com.elrerel.model.VersionCheckUpdate
import com.elrerel.model.user.LoginData
import com.elrerel.model.user.UserData
import app.view.ActivityView
import app.interfaces.NavigationListener
import updater.AppUpdateChecker
import updatetypes.ResponseFormat
import updatetypes.UpdateError
import updatemodel.UpdateInfo
import com.elrerel.utils.AnalyticsFacade
import com.elrerel.utils.AnalyticsTracker
import com.elrerel.utils.AppConfig
import com.elrerel.utils.AppKeys
import com.elrerel.utils.AppPreferences
import com.elrerel.utils.GeneralUtils
import com.elrerel.utils.NetworkUtils
import com.elrerel.utils.SubscriptionManager
import com.elrerel.utils.UserSessionUtils

/**
 * Splash screen -> routes the user into one of three places:
 *  - Home        (valid stored session)
 *  - Intro       (no stored session or no session fetched)
 *  - Result      (learner deep link)
 */
class SplashActivity : AppCompatActivity(), NavigationListener, ActivityView {

    /**
     * Holds the string form of the newer release's URL, set only when AppUpdateChecker reports a
     * newer version.
     */
    private var updateUrl: String? = null
    /**
     * Holds the SIM country ISO, or the first configured locale's country when the SIM gives
     * nothing; set by detectCountry.
     */
    private var simCountry: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate only starts the permission step; every later step is chained from it, directly
        // or through onRequestPermissionsResult.
        requestNotificationPermission()
    }

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip
        // straight to continueStartup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED
            ) {
                // The result arrives asynchronously in onRequestPermissionsResult, where request
                // code 1 is matched, so startup does not continue here.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    1,
                )
            } else {
                continueStartup()
            }
        } else {
            continueStartup()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults is not inspected, so startup continues whether the permission was granted
        // or denied.
        if (requestCode == 1) continueStartup()
    }

    private fun continueStartup() {
        // Only the disabled state is reported; nothing is sent when notifications are enabled.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            AnalyticsFacade.setNotificationsEnabled(false)
        }
        recordInstallSource()
        checkForUpdates()
    }

    /**
     * One-time record of the installer package per app version.
     */
    private fun recordInstallSource() {
        // The stored value defaults to -1, so a first run with version 5 records; a later launch
        // of 5 skips; an update to 6 records again.
        val currentVersion = GeneralUtils.getVersionCode()
        val lastTracked = AppPreferences.getInstance(this)
            .getInt(AppKeys.lastVersionInstallerTrackKey, -1)
        if (currentVersion > lastTracked) {
            AppPreferences.getInstance(this).putInt(
                AppKeys.lastVersionInstallerTrackKey,
                currentVersion,
            )
            // The installer name can be null, for example for sideloaded installs, and is passed
            // on unchanged.
            val installer = packageManager.getInstallerPackageName(packageName)
            AnalyticsFacade.setInstallerPackage(installer)
        }
    }

    /**
     * Runs the version check. If an upgrade is needed -> show
     * UpgradeDialogFragment. Otherwise route into the normal splash flow.
     */
    private fun checkVersionUpgrade() {
        // Reached only through detectCountry, so this server check runs only after
        // AppUpdateChecker has reported a newer release.
        ApiClient.getInstance().fetchVersionCheck(this, object : ApiClient.ResponseCallback {
            override fun onSuccess(data: Any) {
                // A payload of another type casts to null and is treated like "no upgrade needed",
                // so routing proceeds.
                val versionCheck = data as? VersionCheckUpdate
                if (versionCheck?.upgradeNeeded == true) {
                    val dialog = UpgradeDialogFragment.newInstance(
                        forceUpdate = versionCheck.forced,
                        message = versionCheck.description,
                    )
                    dialog.setStyle(
                        androidx.fragment.app.DialogFragment.STYLE_NORMAL,
                        R.style.DialogFragmentTheme,
                    )
                    // The splash is left open behind the dialog; the flow resumes through onUpdate
                    // or onUpdateSkipped.
                    dialog.show(supportFragmentManager, dialog.tag)
                    // Returning here keeps routeAfterSplash from running while the dialog is up.
                    return
                }
                routeAfterSplash()
            }

            override fun onError(errorMessage: Any) {
                // Check failed -> continue with the normal flow.
                routeAfterSplash()
            }
        })
    }

    private fun detectCountry() {
        val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // An empty or null ISO, such as when no SIM is present, triggers the locale fallback
        // below.
        simCountry = tm.simCountryIso
        if (simCountry.isNullOrEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val locales = resources.configuration.locales
                // An empty locale list leaves simCountry empty rather than throwing on get(0).
                if (!locales.isEmpty) {
                    simCountry = locales.get(0).country
                }
            } else {
                @Suppress("DEPRECATION")
                simCountry = resources.configuration.locale.country
            }
        }
        // Country detection always completes before the version check starts; simCountry is kept
        // in the field, not passed along.
        checkVersionUpgrade()
    }

    private fun checkForUpdates() {
        AppUpdateChecker(this)
            .setFormat(ResponseFormat.JSON)
            .setUrl(AppConfig.changelogUrl)
            .setListener(object : AppUpdateChecker.UpdateListener {
                override fun onUpdateResult(update: UpdateInfo, newer: Boolean) {
                    // A newer release leads through country detection and the server version
                    // check; otherwise the server check is skipped entirely.
                    if (newer) {
                        updateUrl = update.url.toString()
                        detectCountry()
                    } else {
                        // No update available, continue with the normal flow
                        routeAfterSplash()
                    }
                }

                override fun onError(error: UpdateError) {
                    // Even on error, continue with the normal flow
                    routeAfterSplash()
                }
            })
            .check()
    }

    private fun routeAfterSplash() {
        val userData = AppPreferences.getInstance(this)
            .getObject(AppKeys.userDataKey, UserData::class.java)
        // Both conditions are required: stored user data while offline still leads to Intro.
        if (NetworkUtils.instance.isNetworkAvailable(this) && userData != null) {
            // Mark the app as already opened once a session exists.
            AppPreferences.getInstance(this)
                .putBoolean(AppKeys.isAppAlreadyOpenedKey, true)
            fetchUserSession()
        } else {
            openActivity(IntroActivity::class.java)
        }
    }

    /**
     * Fetches the current user session. On success stamps `isNewUser` onto
     * the user data, stores it together with the uid, then branches via
     * [handleIncomingIntent]. Otherwise falls back to Intro.
     */
    private fun fetchUserSession() {
        ApiClient.getInstance().fetchCurrentUser(this, object : ApiClient.ResponseCallback {
            override fun onSuccess(data: Any) {
                val loginData = data as? LoginData
                val userData = loginData?.data?.userData
                if (userData != null) {
                    // isNewUser comes from the response wrapper, not the user object, and defaults
                    // to false when absent.
                    userData.isNewUser = loginData?.data?.isNewUser ?: false
                    // The merge, the uid write and the subscription update all happen before
                    // navigation, so the next screen sees the updated state.
                    UserSessionUtils.mergeStoredUserData(this@SplashActivity, userData)
                    AppPreferences.getInstance(this@SplashActivity)
                        .putString(AppKeys.firebaseUidKey, userData.uid)
                    SubscriptionManager.instance.updateSubscriptionState(userData)
                    // Home is used only when the intent is neither an audio share nor a learner
                    // link.
                    handleIncomingIntent { openActivity(HomeActivity::class.java) }
                } else {
                    openActivity(IntroActivity::class.java)
                }
            }

            // Any failure sends the user to Intro, even when stored user data existed.
            override fun onError(data: Any?) {
                openActivity(IntroActivity::class.java)
            }
        })
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without setIntent, handleIncomingIntent would read the original launch intent through
        // the intent property instead of this one.
        setIntent(intent)
        // A new intent branches straight away, without re-running the update check or the session
        // fetch.
        handleIncomingIntent { openActivity(HomeActivity::class.java) }
    }

    /**
     * Handles Android's `ACTION_SEND` audio share intent and `ACTION_VIEW`
     * learner links so they land in the right screen. Any other intent
     * falls back to [fallback].
     */
    private fun handleIncomingIntent(fallback: () -> Unit) {
        intent?.takeIf { it.action == Intent.ACTION_SEND }?.let { shareIntent ->
            if (shareIntent.type?.startsWith("audio/") == true) {
                val audioUri = shareIntent.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)
                if (audioUri != null) {
                    startActivity(Intent(this, HomeActivity::class.java).apply {
                        // The URI travels as a string under "AUDIO_URI", and CLEAR_TOP reuses an
                        // existing HomeActivity in the task.
                        putExtra("AUDIO_URI", audioUri.toString())
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    })
                    finish()
                    return
                }
            }
        }

        val action = intent?.action
        val data = intent?.data
        // For a URI path /a/b/s42, lastPathSegment is s42 and path is /a/b/s42; that path must
        // also contain AppKeys.learnerExtra to match.
        val sessionId = data?.lastPathSegment
        val path = data?.path

        when (action) {
            Intent.ACTION_VIEW -> {
                // A learner link needs a path containing learnerExtra and a last path segment,
                // which is used as the session id; other views use the fallback.
                if (data != null && path?.contains(AppKeys.learnerExtra, ignoreCase = true) == true && sessionId != null) {
                    // The deep link is passed to analytics before the result screen is launched.
                    AnalyticsTracker.getInstance().handleDeepLink(data, sessionId)
                    startActivity(Intent(this, ResultSummaryActivity::class.java).apply {
                        putExtra(AppKeys.sessionIdExtra, sessionId)
                        putExtra(AppKeys.fromSplashExtra, true)
                    })
                    finish()
                    return
                }
            }
        }
        fallback()
    }

    override fun onUpdate() {
        AnalyticsFacade.logUpdateClicked()
        val intent = Intent(Intent.ACTION_VIEW).apply {
            // Opens this app's Play Store listing, restricted to the Play Store package; the
            // splash is not finished here.
            data = android.net.Uri.parse("https://play.google.com/store/apps/details?id=${packageName}")
            setPackage("com.android.vending")
        }
        startActivity(intent)
    }

    private fun openActivity(cls: Class<*>) {
        // Finishing the splash keeps Back from returning to it.
        startActivity(Intent(applicationContext, cls))
        finish()
    }

    override fun onUpdateSkipped() {
        AnalyticsFacade.logUpdateSkipped()
        // Skipping the update reruns routing from the start, so the stored session is checked
        // again.
        routeAfterSplash()
    }
}
