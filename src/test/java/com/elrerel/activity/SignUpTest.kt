package com.elrerel.activity

import android.app.Activity
import com.elrerel.R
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
import testsupport.StandIns
import testsupport.seen
import testsupport.shown
import testsupport.tap
import testsupport.text
import testsupport.type

/** Sign-up by e-mail from the intro: name, then the e-mail option, then e-mail and password. */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {
    @Before
    fun setUp() = App.fresh()

    /** The e-mail sign-up screen, reached from the start with [name] typed in. */
    private fun signUpScreen(name: String = "Bob"): Activity {
        val intro = App.next(App.launch(App.launcher()))
        intro.tap(R.id.btnSignUp)
        val nameScreen = App.next(intro)
        nameScreen.type(R.id.etName, name)
        nameScreen.tap(R.id.btnContinue)
        val options = App.next(nameScreen)
        assertEquals(SignUpOptionsActivity::class.java, options.javaClass)
        assertEquals(App.context.getString(R.string.signup_name, name), options.text(R.id.tvTitle))
        options.tap(R.id.btnEmail)
        return App.next(options).also { assertEquals(SignUpActivity::class.java, it.javaClass) }
    }

    private fun Activity.fill(email: String, confirm: String = email, password: String = "Secret123") {
        type(R.id.etEmail, email)
        type(R.id.etEmailConfirm, confirm)
        type(R.id.etPwd, password)
    }

    @Test
    fun newAccountIsCreatedAndLandsOnHome() {
        val signUp = signUpScreen("Bob")
        signUp.fill("bob@example.com")
        signUp.tap(R.id.btnSignUp)

        assertEquals(HomeActivity::class.java, App.next(signUp).javaClass)
        val account = BackendStandIn.state().userByEmail("bob@example.com")
        assertEquals("Bob", account.name)
    }

    @Test
    fun takenEmailTurnsTheButtonIntoLogin() {
        BackendStandIn.state().addUser("ann@example.com", "Secret123", "Ann")
        val signUp = signUpScreen()
        signUp.fill("ann@example.com")
        signUp.tap(R.id.btnSignUp)

        StandIns.await { signUp.shown(R.id.tvIncorrect) }
        assertTrue(signUp.text(R.id.tvIncorrect).contains("exists already"))
        assertEquals(App.context.getString(R.string.go_to_login), signUp.text(R.id.btnSignUp))
        signUp.tap(R.id.btnSignUp)
        assertEquals(LoginActivity::class.java, App.next(signUp).javaClass)
    }

    @Test
    fun emptyOrMalformedFieldsShowTheScreensOwnMessages() {
        val intro = App.next(App.launch(App.launcher()))
        intro.tap(R.id.btnSignUp)
        val nameScreen = App.next(intro)
        assertEquals(App.context.getString(R.string.signup_name_header), nameScreen.seen(R.id.tvHeader))
        nameScreen.tap(R.id.btnContinue)
        assertEquals(App.context.getString(R.string.enter_name), nameScreen.text(R.id.tvIncorrect))
        assertNull(shadowOf(nameScreen).peekNextStartedActivity())

        val signUp = signUpScreen()
        assertEquals(listOf(R.string.signup_header, R.string.email_str, R.string.confirm_email, R.string.password).map { App.context.getString(it) },
            listOf(R.id.tvHeader, R.id.tvEmail, R.id.tvEmailConfirm, R.id.tvPassword).map { signUp.seen(it) })
        signUp.fill("")
        signUp.tap(R.id.btnSignUp)
        assertEquals(App.context.getString(R.string.enter_email), signUp.text(R.id.tvIncorrect))

        signUp.fill("bob@example")
        signUp.tap(R.id.btnSignUp)
        assertEquals(App.context.getString(R.string.invalid_email), signUp.text(R.id.tvIncorrect))

        signUp.fill("bob@example.com", confirm = "rob@example.com")
        assertEquals(App.context.getString(R.string.emails_not_match), signUp.seen(R.id.notMatchEmailsTv))

        signUp.fill("bob@example.com", password = "secret")
        assertTrue("a weak password leaves the button off", !signUp.findViewById<android.view.View>(R.id.btnSignUp).isEnabled)
        assertEquals(listOf(R.string.password_rule_length, R.string.password_rule_lower, R.string.password_rule_upper, R.string.password_rule_number_special).map { App.context.getString(it) },
            listOf(R.id.tvCharacterLimit, R.id.tvLowerLetter, R.id.tvUpperLetter, R.id.tvNumberSpecial).map { signUp.seen(it) })
        assertTrue(BackendStandIn.state().users().isEmpty())
    }
}
