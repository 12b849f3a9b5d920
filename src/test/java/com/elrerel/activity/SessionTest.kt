package com.elrerel.activity

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.elrerel.R
import com.elrerel.utils.AppKeys
import com.elrerel.utils.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendStandIn
import testsupport.App
import testsupport.tap
import testsupport.apart
import org.robolectric.annotation.Config

/** A signed-in user's session ends: it expired, the backend no longer knows it, or the user logs out. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {
    private lateinit var home: Activity
    private lateinit var uid: String

    @Before
    fun setUp() {
        App.fresh()
        uid = App.signedIn().uid
        home = App.next(App.launch(App.launcher()))
        assertEquals(HomeActivity::class.java, home.javaClass)
    }

    /**
     * Logging out goes through the splash screen, which leads to the intro. The stored user data
     * must be empty afterwards.
     */
    private fun assertLoggedOutToIntro(from: Activity) {
        val splash = App.next(from)
        assertEquals(SplashActivity::class.java, splash.javaClass)
        assertEquals(IntroActivity::class.java, App.next(splash).javaClass)
        assertTrue(AppPreferences.getInstance(from).getString(AppKeys.userDataKey).isEmpty())
    }

    @Test
    fun expiredTokenFoundOnComingBackLogsOut() {
        // The token is replaced while the app is in the background, so the check happens when it
        // comes back.
        App.background()
        // a week later: the stored token has run out
        AppPreferences.getInstance(home).putString(AppKeys.jwtTokenKey, BackendStandIn.state().tokenFor(uid, -60))

        App.foreground(home)

        assertLoggedOutToIntro(home)
    }

    @Test
    fun backendAnswering401OnHomeLogsOut() {
        App.background()
        // the account was deleted from another device: its tokens answer 401 now
        BackendStandIn.state().deleteUser(uid)

        App.foreground(home)

        assertLoggedOutToIntro(home)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun logoutFromTheDrawerLogsOut() {
        // Robolectric draws no frames, so the drawer's slide never runs: it is opened as the swipe leaves it.
        home.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START, false)
        App.settle()
        // With the drawer open, the logout row must lie apart from the navigation list.
        assertTrue(apart(home.findViewById(R.id.navigationRecyclerView), home.findViewById(R.id.tvLogout)))
        home.findViewById<android.view.View>(R.id.tvLogout).let { tap(it) }
        // Logout asks for confirmation first. Only the positive button ends the session.
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE))

        assertLoggedOutToIntro(home)
    }
}
