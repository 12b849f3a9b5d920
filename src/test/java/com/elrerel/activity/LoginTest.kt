/*
 * Drives the login screen from end to end. Each test reaches it from the launcher through the
 * intro's Sign in link, types an e-mail and a password, taps the login button and checks where the
 * app ends up. setUp calls App.fresh() and then seeds one account in BackendStandIn's state, so
 * both tests log into the same known account. The right password must lead to HomeActivity, store
 * a JWT and save a password credential. The wrong one must keep the user on the screen with an
 * error and no token.
 */
package com.elrerel.activity

import android.app.Activity
import com.elrerel.R
import com.elrerel.utils.AppKeys
import com.elrerel.utils.AppPreferences
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.Credentials
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import testsupport.App
import testsupport.assertArt
import testsupport.StandIns
import testsupport.apart
import testsupport.assertShows
import testsupport.shown
import testsupport.tap
import testsupport.text
import testsupport.type

/** Login by e-mail from the intro's "Sign in". */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Before
    fun setUp() {
        App.fresh()
        // rightPasswordSavesItAndLandsOnHome types exactly this password; the other test types one
        // that differs only in its last digit.
        BackendStandIn.state().addUser("ann@example.com", "Secret123", "Ann")
    }

    private fun loginScreen(): Activity {
        val intro = App.next(App.launch(App.launcher()))
        intro.tap(R.id.tvSignIn)
        // Fails at once if Sign in opened any screen but LoginActivity, so every test starts from
        // the same screen.
        return App.next(intro).also { assertEquals(LoginActivity::class.java, it.javaClass) }
    }

    @Test
    fun rightPasswordSavesItAndLandsOnHome() {
        val login = loginScreen()
        login.assertShows(R.id.tvHeader to R.string.login_header, R.id.tvEmail to R.string.email_str,
            R.id.tvPassword to R.string.password, R.id.tvGoogle to R.string.continue_with_google)
        assertTrue(apart(login.findViewById(R.id.googleIcon), login.findViewById(R.id.tvGoogle)))
        login.type(R.id.etEmail, "ann@example.com")
        login.type(R.id.etPwd, "Secret123")
        login.tap(R.id.btnLogin)

        assertEquals(HomeActivity::class.java, App.next(login).javaClass)
        // A non-empty value under jwtTokenKey is the stored sign of success; the wrong-password
        // test expects the same key to be empty.
        assertTrue(AppPreferences.getInstance(login).getString(AppKeys.jwtTokenKey).isNotEmpty())
        // Asks the Credentials client for password credentials; the login must have saved the
        // typed e-mail as the credential id.
        val saved = Credentials.getClient(login).request(CredentialRequest.Builder().setPasswordLoginSupported(true).build())
        assertEquals("ann@example.com", saved.result.credential.id)
    }

    @Test
    fun wrongPasswordShowsTheErrorAndStays() {
        val login = loginScreen()
        login.type(R.id.etEmail, "ann@example.com")
        login.type(R.id.etPwd, "Secret124")
        login.tap(R.id.btnLogin)

        // The error appears only after the backend answers, so the test waits for tvIncorrect to
        // show before reading it.
        StandIns.await { login.shown(R.id.tvIncorrect) }
        login.assertArt(R.id.ivIncorrect)
        assertEquals("The password is incorrect", login.text(R.id.tvIncorrect))
        // Staying on the screen means three things: the e-mail field is still enabled, no activity
        // was started and no token was stored.
        assertTrue(login.findViewById<android.view.View>(R.id.etEmail).isEnabled)
        assertNull(shadowOf(login).peekNextStartedActivity())
        assertTrue(AppPreferences.getInstance(login).getString(AppKeys.jwtTokenKey).isEmpty())
    }
}
