/*
 * Checks the reset-password request reached through the login screen's Forgot password link.
 * resetScreen walks from the launcher through the intro and login screens and asserts that it ends
 * on ResetPasswordActivity. setUp seeds one account. Its e-mail must show the sent-link text and
 * appear in BackendStandIn's resetRequests. Any other e-mail must show an error and no sent-link
 * text.
 */
package com.elrerel.activity

import android.app.Activity
import com.elrerel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStandIn
import testsupport.App
import testsupport.assertArt
import testsupport.StandIns
import testsupport.assertShows
import testsupport.shown
import testsupport.tap
import testsupport.text
import testsupport.type

/** "Forgot password?" on the login screen. */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordTest {
    @Before
    fun setUp() {
        App.fresh()
        BackendStandIn.state().addUser("ann@example.com", "Secret123", "Ann")
    }

    private fun resetScreen(): Activity {
        val intro = App.next(App.launch(App.launcher()))
        intro.tap(R.id.tvSignIn)
        val login = App.next(intro)
        login.tap(R.id.tvForgotPwd)
        return App.next(login).also { assertEquals(ResetPasswordActivity::class.java, it.javaClass) }
    }

    @Test
    fun knownEmailGetsTheLink() {
        val reset = resetScreen()
        reset.type(R.id.etEmail, "ann@example.com")
        reset.tap(R.id.btnSend)

        StandIns.await { reset.shown(R.id.tvSentLink) }
        reset.assertShows(R.id.tvSentLink to R.string.reset_link_sent)
        // The list must hold exactly one entry, so a single tap sends exactly one request, for the
        // typed address.
        assertEquals(listOf("ann@example.com"), BackendStandIn.state().resetRequests())
    }

    @Test
    fun unknownEmailShowsTheBackendsError() {
        val reset = resetScreen()
        reset.type(R.id.etEmail, "nobody@example.com")
        reset.tap(R.id.btnSend)

        // The error appears only after the backend answers, so the test waits for tvIncorrect
        // before reading it.
        StandIns.await { reset.shown(R.id.tvIncorrect) }
        reset.assertArt(R.id.ivIncorrect)
        // The whole string is compared, so the message must contain the typed address word for
        // word.
        assertEquals("No account with nobody@example.com", reset.text(R.id.tvIncorrect))
        assertFalse(reset.shown(R.id.tvSentLink))
    }
}
