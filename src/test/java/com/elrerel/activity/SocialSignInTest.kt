/*
 * Checks the two sign-up options besides e-mail. signUpOptions types a name and reaches
 * SignUpOptionsActivity. The Google test answers the sign-in request through App.answer with an
 * e-mail and a server auth code. It expects HomeActivity and one user whose provider is google.
 * The single sign-on test submits an e-mail through Browser on SSOWebViewActivity's web page and
 * returns the result to the options screen. It expects HomeActivity with the seeded account as the
 * only user.
 */
package com.elrerel.activity

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import com.elrerel.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStandIn
import testsupport.App
import testsupport.Browser
import testsupport.tap
import testsupport.type

/** The sign-up options beside e-mail: Google, and the company's single sign-on, both through signup/social. */
@RunWith(RobolectricTestRunner::class)
class SocialSignInTest {
    @Before
    fun setUp() = App.fresh()

    private fun signUpOptions(): Activity {
        val intro = App.next(App.launch(App.launcher()))
        intro.tap(R.id.btnSignUp)
        val name = App.next(intro)
        name.type(R.id.etName, "Gail")
        name.tap(R.id.btnContinue)
        return App.next(name).also { assertEquals(SignUpOptionsActivity::class.java, it.javaClass) }
    }

    @Test
    fun googleAccountSignsUpAndLandsOnHome() {
        val options = signUpOptions()
        options.tap(R.id.btnGoogle)

        // Google's account picker answers with the account the user picked.
        App.answer(options, GoogleSignIn.ACTION_SIGN_IN,
            Intent().putExtra(GoogleSignIn.EXTRA_EMAIL, "gail@example.com").putExtra(GoogleSignIn.EXTRA_SERVER_AUTH_CODE, "google-code-7"))

        assertEquals(HomeActivity::class.java, App.next(options).javaClass)
        // All users' providers are compared as one list, so exactly one user must exist and it
        // must come from google.
        assertEquals(listOf("google"), BackendStandIn.state().users().map { it.provider })
    }

    @Test
    fun companySignOnLandsTheCompanyUserOnHome() {
        // Seeded first, so the sign-on must reuse this account; the size check at the end expects
        // a single user.
        BackendStandIn.state().addUser("gail@company.example", "Secret123", "Gail")
        val options = signUpOptions()
        options.tap(R.id.btnSocial)
        val sso = App.next(options)
        assertEquals(SSOWebViewActivity::class.java, sso.javaClass)

        Browser(sso.findViewById<WebView>(R.id.webView)).open().submit(mapOf("email" to "gail@company.example"))

        // The SSO screen's result goes back to the options screen, which must then open Home.
        val home = App.next(App.returnResult(sso, options))
        assertEquals(HomeActivity::class.java, home.javaClass)
        assertEquals(1, BackendStandIn.state().users().size)
    }
}
