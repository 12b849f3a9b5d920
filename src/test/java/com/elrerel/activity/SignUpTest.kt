/*
 * Covers e-mail sign-up through the name screen, the options screen and SignUpActivity.
 * signUpScreen types a name, checks that the options title is formatted with it, and opens the
 * e-mail form. fill then types the e-mail, its confirmation and a password; the confirmation
 * defaults to the e-mail, and the password defaults to one the successful test accepts. The tests
 * check three outcomes. A new account lands on HomeActivity with the typed name stored. A taken
 * e-mail turns the button into a way to log in. Each bad field shows its own message, and no
 * account is created.
 */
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
import testsupport.assertArt
import testsupport.StandIns
import testsupport.assertShows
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
        // signup_name is formatted with the name, so the title must show the name typed on the
        // screen before.
        assertEquals(App.context.getString(R.string.signup_name, name), options.text(R.id.tvTitle))
        options.tap(R.id.btnEmail)
        return App.next(options).also { assertEquals(SignUpActivity::class.java, it.javaClass) }
    }

    /**
     * An extension on Activity that types into whichever form it is called on. Each call types all
     * three fields again, which lets one test try several inputs in a row.
     */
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
        // The account is looked up by e-mail in BackendStandIn. Its name must be the one typed on
        // the name screen, carried across two screens.
        val account = BackendStandIn.state().userByEmail("bob@example.com")
        assertEquals("Bob", account.name)
    }

    @Test
    fun takenEmailTurnsTheButtonIntoLogin() {
        // Seeded before the form opens, so the e-mail already exists when the sign-up is sent.
        BackendStandIn.state().addUser("ann@example.com", "Secret123", "Ann")
        val signUp = signUpScreen()
        signUp.fill("ann@example.com")
        signUp.tap(R.id.btnSignUp)

        StandIns.await { signUp.shown(R.id.tvIncorrect) }
        signUp.assertArt(R.id.ivIncorrect)
        // Only a part of the message is checked, so the rest of its wording may vary.
        assertTrue(signUp.text(R.id.tvIncorrect).contains("exists already"))
        // After the error the same button reads go_to_login, and tapping it must open
        // LoginActivity instead of retrying.
        assertEquals(App.context.getString(R.string.go_to_login), signUp.text(R.id.btnSignUp))
        signUp.tap(R.id.btnSignUp)
        assertEquals(LoginActivity::class.java, App.next(signUp).javaClass)
    }

    @Test
    fun emptyOrMalformedFieldsShowTheScreensOwnMessages() {
        val intro = App.next(App.launch(App.launcher()))
        intro.tap(R.id.btnSignUp)
        val nameScreen = App.next(intro)
        nameScreen.assertShows(R.id.tvHeader to R.string.signup_name_header)
        // Continue with an empty name must show enter_name and start no activity.
        nameScreen.tap(R.id.btnContinue)
        assertEquals(App.context.getString(R.string.enter_name), nameScreen.text(R.id.tvIncorrect))
        assertNull(shadowOf(nameScreen).peekNextStartedActivity())

        // signUpScreen starts again from a new launch and uses its default name.
        val signUp = signUpScreen()
        signUp.assertShows(R.id.tvHeader to R.string.signup_header, R.id.tvEmail to R.string.email_str,
            R.id.tvEmailConfirm to R.string.confirm_email, R.id.tvPassword to R.string.password)
        signUp.fill("")
        signUp.tap(R.id.btnSignUp)
        assertEquals(App.context.getString(R.string.enter_email), signUp.text(R.id.tvIncorrect))

        // An address with no dot after the @, such as bob@example, must show invalid_email rather
        // than enter_email.
        signUp.fill("bob@example")
        signUp.tap(R.id.btnSignUp)
        assertEquals(App.context.getString(R.string.invalid_email), signUp.text(R.id.tvIncorrect))

        // Only the confirmation differs here, and that difference alone must show the mismatch
        // label.
        signUp.fill("bob@example.com", confirm = "rob@example.com")
        signUp.assertShows(R.id.notMatchEmailsTv to R.string.emails_not_match)

        // "secret" has no upper-case letter and no number or special character. The button must
        // therefore stay disabled while all four rule labels show.
        signUp.fill("bob@example.com", password = "secret")
        assertTrue("a weak password leaves the button off", !signUp.findViewById<android.view.View>(R.id.btnSignUp).isEnabled)
        signUp.assertShows(R.id.tvCharacterLimit to R.string.password_rule_length, R.id.tvLowerLetter to R.string.password_rule_lower,
            R.id.tvUpperLetter to R.string.password_rule_upper, R.id.tvNumberSpecial to R.string.password_rule_number_special)
        // None of these attempts may create an account in the backend.
        assertTrue(BackendStandIn.state().users().isEmpty())
    }
}
