/*
 * Runs the email and password sign-in screen: it wires up the form, validates what was typed,
 * sends a login request through ApiClient and shows any error inline. A login tap passes the field
 * text to onCredentialReceived. That method writes the text back into the fields, validates it and
 * only then calls performLogin. The visible state of loginProgress acts as the busy state:
 * performLogin shows it and disables the form, and the API callbacks hide it again unless the
 * success path passes user data to saveCredentials. Google sign-in starts through the inherited
 * startGoogleSignIn.
 */
package com.elrerel.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View

import app.api.ApiClient
import app.api.ErrorPresenter
import app.binding.LoginBinding
import com.elrerel.R
import com.elrerel.model.error.ErrorData
import com.elrerel.model.login.LoginRequest
import com.elrerel.model.user.LoginData
import com.elrerel.utils.AnalyticsTracker2
import com.elrerel.utils.GeneralUtils
import com.elrerel.utils.InputTextHelper
import com.elrerel.utils.NetworkUtils
import com.elrerel.view.SnackbarHelper
import app.view.ActivityView

class LoginActivity : BaseSocialSignInActivity(), ActivityView {
    /**
     * Nullable until onCreate inflates it; every access uses ?., so a call made before inflation
     * or after it is cleared does nothing.
     */
    private var binding: LoginBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        setCredentialReadEnabled(true)
        setupListeners()
    }
    private fun setupListeners() {
        // Watch email
        binding?.emailInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Any edit to the email hides the shared error message and icon and restores the
            // normal email background, so an error set by validateInputs lasts only until the user
            // types.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setErrorIconsVisible(false)
                binding?.emailInput?.setBackgroundResource(R.drawable.bg_et_email)
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        // Input filter for password

        binding?.passwordInput?.let {
            // Assigning the array replaces any filters set in the layout, so this is the only
            // filter on the password field. Every typed, pasted or setText insertion passes
            // through filterInvalidChars, which strips its whitespace.
            it.filters = arrayOf(
                InputFilter { source, start, end, dest, dstart, dend ->
                    filterInvalidChars(source, start, end, dest, dstart, dend)
                }
            )
        }
        // Watch password
        binding?.passwordInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Resets passwordLayout, the container that validateInputs marks for an empty
            // password, not the input itself.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setErrorIconsVisible(false)
                binding?.passwordLayout?.setBackgroundResource(R.drawable.bg_et_email)
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        // Forgot Password click
        binding?.forgotPasswordText?.setOnClickListener { onForgotPasswordClick(it) }

        // Show/Hide password click
        binding?.pwdToggleIcon?.setOnClickListener { onPasswordToggleClick(it) }

        // Disable click while loading
        binding?.loginProgress?.setOnClickListener { onEmptyClick(it) }

        // Login button
        binding?.loginButton?.setOnClickListener { onLoginClick(it) }

        // Google sign-in layout
        binding?.googleLayout?.setOnClickListener { onGoogleLayoutClick(it) }

        // Google sign-in icon
        binding?.googleIcon?.setOnClickListener { onGoogleIconClick(it) }
    }
    // ---------------- CLICK HANDLERS ----------------
    private fun onForgotPasswordClick(@Suppress("UNUSED_PARAMETER") v: View) {
        // performLogin makes loginProgress visible for the request, so while a login is pending
        // this tap does nothing.
        if (binding?.loginProgress?.visibility == View.GONE) {
            AnalyticsTracker2.trackLoginScreenForgotPasswordButtonTapped()
            startActivity(Intent(this, ResetPasswordActivity::class.java))
        }
    }
    private fun onPasswordToggleClick(@Suppress("UNUSED_PARAMETER") v: View) {
        togglePasswordVisibility()
    }
    /**
     * Giving loginProgress a click listener makes it clickable, so taps on it are consumed here
     * instead of reaching views behind it.
     */
    private fun onEmptyClick(@Suppress("UNUSED_PARAMETER") v: View) {
        // do nothing, block interaction
    }
    private fun onLoginClick(@Suppress("UNUSED_PARAMETER") v: View) {
        GeneralUtils.hideKeyboard(this)
        // The network check comes first, so with no connection nothing is validated and only a
        // snackbar is shown.
        if (!NetworkUtils.instance.isNetworkAvailable(this)) {
            SnackbarHelper.show(this, binding?.containerLayout, resources.getString(R.string.error_network))
        } else {
            val emailId = binding?.emailInput?.text.toString()
            val password = binding?.passwordInput?.text.toString()
            // Routes through the same override that receives credentials, so a tap and received
            // credentials share one path for validation and login.
            onCredentialReceived(emailId, password)
        }
    }
    /**
     * Behaves the same as onGoogleIconClick: both clear the inline error before starting Google
     * sign-in.
     */
    private fun onGoogleLayoutClick(@Suppress("UNUSED_PARAMETER") v: View) {
        if (!NetworkUtils.instance.isNetworkAvailable(this)) {
            SnackbarHelper.show(this, binding?.containerLayout, resources.getString(R.string.error_network))
        } else {
            setErrorIconsVisible(false)
            startGoogleSignIn()
        }
    }
    private fun onGoogleIconClick(@Suppress("UNUSED_PARAMETER") v: View) {
        if (!NetworkUtils.instance.isNetworkAvailable(this)) {
            SnackbarHelper.show(this, binding?.containerLayout, resources.getString(R.string.error_network))
        } else {
            setErrorIconsVisible(false)
            startGoogleSignIn()
        }
    }
    // ---------------- FILTER ----------------

    private fun filterInvalidChars(
        source: CharSequence,
        @Suppress("UNUSED_PARAMETER") start: Int,
        @Suppress("UNUSED_PARAMETER") end: Int,
        @Suppress("UNUSED_PARAMETER") dest: Spanned?,
        @Suppress("UNUSED_PARAMETER") dstart: Int,
        @Suppress("UNUSED_PARAMETER") dend: Int
    ): CharSequence {
        // Rebuilds the inserted text without its whitespace; returning an
        // empty string drops a paste made only of whitespace.
        val text = source.toString()
        val filtered = StringBuilder()
        for (i in 0 until text.length) {
            val c = text[i]
            if (!c.isWhitespace()) {
                filtered.append(c)
            }
        }
        return filtered.toString()
    }
    // ---------------- UI STATE ----------------

    private fun setFormEnabled(enable: Boolean) {
        binding?.emailInput?.isEnabled = enable
        binding?.passwordInput?.isEnabled = enable
        binding?.googleLayout?.isEnabled = enable
        // googleLayout is dimmed to 0.7 alpha while the form is disabled and set back to full
        // alpha when it is enabled.
        if (enable) binding?.googleLayout?.alpha = 1f else binding?.googleLayout?.alpha = 0.7f
    }
    private fun setErrorIconsVisible(visible: Boolean) {
        // INVISIBLE keeps the views' space in the layout, so showing or hiding the error does not
        // move the views around them.
        val visibility = if (visible) View.VISIBLE else View.INVISIBLE
        binding?.incorrectText?.visibility = visibility
        binding?.incorrectIcon?.visibility = visibility
    }
    private fun togglePasswordVisibility() {
        // The field shows plain text only when its method is HideReturnsTransformationMethod, and
        // then it is masked again. Any other method, including a masked field, goes to the else
        // branch and is made visible.
        if (binding?.passwordInput?.transformationMethod == HideReturnsTransformationMethod.getInstance()) {
            binding?.passwordInput?.transformationMethod = PasswordTransformationMethod.getInstance()
            binding?.pwdToggleIcon?.setImageResource(R.drawable.ic_password_not_visible)
        } else {
            binding?.passwordInput?.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding?.pwdToggleIcon?.setImageResource(R.drawable.ic_password_visible)
        }
    }

    // ---------------- LOGIC ----------------

    private fun validateInputs(emailId: String, password: String): Boolean {

        val emailValidationResult = InputTextHelper.validateEmailInput(emailId)

        // Checks run in a fixed order and stop at the first failure, so only one message shows,
        // and an invalid email wins over an empty password. For example, a valid email with an
        // empty password passes both email checks and resets the email background, then sets
        // enter_password and marks passwordLayout.
        if (emailValidationResult == InputTextHelper.EMAIL_INVALID) {
            binding?.emailInput?.setBackgroundResource(R.drawable.bg_et_email_error)
            binding?.incorrectText?.text = resources.getString(R.string.invalid_email)
            setErrorIconsVisible(true)
            return false
        }

        if (InputTextHelper.validateEmailInput(emailId) == InputTextHelper.EMAIL_EMPTY || InputTextHelper.validateEmailInput(
                emailId
            ) == InputTextHelper.EMAIL_BLANK
        ) {
            binding?.emailInput?.setBackgroundResource(R.drawable.bg_et_email_error)
            binding?.incorrectText?.text = resources.getString(R.string.enter_email)
            setErrorIconsVisible(true)
            return false
        } else {
            binding?.emailInput?.setBackgroundResource(R.drawable.bg_et_email)
        }

        if (TextUtils.isEmpty(password)) {
              binding?.incorrectText?.text = resources.getString(R.string.enter_password)
             binding?.passwordLayout?.setBackgroundResource(R.drawable.bg_et_email_error)
             setErrorIconsVisible(true)
             return false
        } else {
            // Reached only when every check passed; both backgrounds return to normal, clearing
            // marks left by an earlier failed attempt.
            binding?.emailInput?.setBackgroundResource(R.drawable.bg_et_email)
            binding?.passwordLayout?.setBackgroundResource(R.drawable.bg_et_email)
        }
        return true
    }
    private fun performLogin(emailId: String, password: String) {

        // Clearing the label leaves the button to the spinner; together with setFormEnabled(false)
        // this forms the busy state that the callbacks undo.
        binding?.loginButton?.text = ""
        binding?.loginProgress?.visibility = View.VISIBLE
        setFormEnabled(false)

        val loginRequest = LoginRequest()
        loginRequest.email = emailId
        loginRequest.password = password

        ApiClient.getInstance()
            .login(this, loginRequest, object : ApiClient.ResponseCallback {

                override fun onSuccess(data: Any?) {
                    // as? yields null for any other type, so an unexpected payload goes to the
                    // else branch and restores the form, the same as a missing user.
                    val loginResponse = data as? LoginData
                    val userData = loginResponse?.data?.userData

                    if (userData != null) {
                        // isNewUser is read from the outer data object and copied onto userData
                        // before it is saved; a missing flag counts as false.
                        userData.isNewUser = loginResponse?.data?.isNewUser ?: false
                        saveCredentials(password, userData)
                    } else {
                        setFormEnabled(true)
                        binding?.loginButton?.text = resources.getString(R.string.login_text)
                        binding?.loginProgress?.visibility = View.GONE
                    }
                }

                override fun onError(error: Any?) {

                    // The form is restored before either kind of error is shown.
                    setFormEnabled(true)
                    binding?.loginButton?.text = resources.getString(R.string.login_text)
                    binding?.loginProgress?.visibility = View.GONE

                    // An ErrorData shows its error text in the inline message; anything else,
                    // including null, goes to ErrorPresenter.
                    if (error != null && error is ErrorData) {
                        binding?.incorrectText?.text = error.error
                        setErrorIconsVisible(true)
                    } else {
                        ErrorPresenter(this@LoginActivity, error).showError()
                    }
                }
            })
    }
    /**
     * Fills the form with the given credentials and logs in if they are valid
     */
    override fun onCredentialReceived(emailId: String, password: String) {
        // Setting the text fires both text watchers, which hide the error views and reset the
        // backgrounds. validateInputs must run after this, or its error marks would be cleared at
        // once.
        binding?.emailInput?.setText(emailId)
        binding?.passwordInput?.setText(password)

        if (!validateInputs(emailId, password)) return

        AnalyticsTracker2.trackLoginEmailScreenLoginTapped()
        setErrorIconsVisible(false)
        // Perform API login
        performLogin(emailId, password)
    }
    override fun onResume() {
        super.onResume()
        // Logged on every resume, including a return from ResetPasswordActivity.
        AnalyticsTracker2.trackLoginScreen()
    }
}
