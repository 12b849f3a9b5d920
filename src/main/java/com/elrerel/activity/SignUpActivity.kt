/*
 * Runs an email sign-up screen. It inflates the bound layout and reads a display name from the
 * launching intent. As the password is typed it is checked against four regex rules, and each
 * rule's tick icon is flipped; the submit button is enabled only when all four pass. Submitting
 * hides the keyboard, checks the network and the email confirmation, re-validates the inputs, then
 * sends a SignUpRequest through ApiClient. A 409 reply sets the shared loginMode flag so the next
 * tap opens LoginActivity, and any edit to email or password clears that flag again.
 */
package com.elrerel.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ImageView
import com.elrerel.R
import com.elrerel.model.error.ErrorData
import com.elrerel.model.signup.SignUpRequest
import com.elrerel.model.user.LoginData
import com.elrerel.utils.AnalyticsTracker2
import com.elrerel.utils.AppKeys
import com.elrerel.utils.GeneralUtils
import com.elrerel.utils.InputTextHelper
import com.elrerel.utils.NetworkUtils
import com.elrerel.view.SnackbarHelper
import app.api.ApiClient
import app.api.ErrorPresenter
import app.binding.SignUpBinding
import app.view.ActivityView

class SignUpActivity : BaseSocialSignInActivity(), ActivityView {
    /**
     * Set in onCreate; every view is reached through it.
     */
    private var binding: SignUpBinding? = null
    /**
     * applyRule matches this against the whole trimmed password, so it needs at least eight
     * characters: "abcdefg" fails and "abcdefgh" passes.
     */
    private val lengthPattern = ".{8}.*$"
    /**
     * The lookahead needs at least one ASCII lowercase letter anywhere in the text.
     */
    private val lowerCasePattern = "(?=.*[a-z]).*$"
    private val upperCasePattern = "(?=.*[A-Z]).*$"
    /**
     * Passes when the text has a digit or a non-word character and no whitespace. "Abcdefg1" and
     * "Abcdefg!" pass, but "Abcdefg_" fails because underscore counts as a word character.
     */
    private val specialCharPattern = "((?=.*\\d)|(?=.*\\W+))(?!.*[\\s\\n]).*$"
    /**
     * Becomes true only on a 409 sign-up error. While it is true, the button reads go-to-login and
     * opens LoginActivity.
     */
    private var loginMode = false
    /**
     * Empty when the intent carries no name extra; it is sent as the request's name.
     */
    private lateinit var userName: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SignUpBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        this.userName = intent.getStringExtra(AppKeys.signupNameKey) ?: ""

        setupListeners()
    }

    private fun setupListeners() {
        binding?.etEmail?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // Editing the email clears the shown error and leaves login mode, since the
                // conflict belonged to the previous address.
                setErrorVisibility(false)
                binding?.etEmail?.setBackgroundResource(R.drawable.bg_et_email)
                if (loginMode) {
                    loginMode = false
                    updateButtonLabel()
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        // Returns the inserted text with all whitespace removed, so typed or pasted spaces never
        // reach the field. For example, pasting "ab cd" inserts "abcd".
        binding?.etPwd?.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            val text = source.toString()
            val filtered = StringBuilder()
            for (index in 0 until text.length) {
                val char = text[index]
                if (!char.isWhitespace()) {
                    filtered.append(char)
                }
            }
            filtered.toString()
        })

        // Returning false lets the touch still reach the EditText for focus and cursor handling.
        // The email-match check is simply run as a side effect.
        binding?.etPwd?.setOnTouchListener { view, motionEvent ->
            validateEmailMatch()
            false
        }

        // Every callback re-runs validateEmailMatch, so the mismatch hint stays current while the
        // password changes.
        binding?.etPwd?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                validateEmailMatch()
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                validateEmailMatch()
                setErrorVisibility(false)
                binding?.layoutPwd?.setBackgroundResource(R.drawable.bg_et_email)
                if (loginMode) {
                    loginMode = false
                    updateButtonLabel()
                }
                if (charSequence.length > 0) {
                    // Each rule updates its own tick. Comparing with == true below treats a null
                    // result, which happens when binding is absent, as a failed rule.
                    val lengthFine = binding?.ivCharacterLimitTick?.let {
                        applyRule(
                            charSequence.toString(),
                            it,
                            lengthPattern
                        )
                    }
                    val lowerLetterFine = binding?.ivLowerLetterTick?.let {
                        applyRule(
                            charSequence.toString(),
                            it,
                            lowerCasePattern
                        )
                    }
                    val upperLetterFine = binding?.ivUpperLetterTick?.let {
                        applyRule(
                            charSequence.toString(),
                            it,
                            upperCasePattern
                        )
                    }
                    val specialCharOrNumberFine = binding?.ivNumberSpecialTick?.let {
                        applyRule(
                            charSequence.toString(),
                            it,
                            specialCharPattern
                        )
                    }
                     // For example, "Password1" passes all four rules and enables the button.
                     // "password1" fails the upper-case rule, so the button stays dimmed.
                     if (lengthFine == true && lowerLetterFine == true && upperLetterFine == true && specialCharOrNumberFine == true) {
                        setSubmitButtonState(true)
                    } else {
                        setSubmitButtonState(false)
                    }

                } else {
                    // An empty field resets every tick to disabled. validateInputs later reads the
                    // isEnabled state of the ticks as the rule result.
                    setSubmitButtonState(false)
                    binding?.ivCharacterLimitTick?.isEnabled = false
                    binding?.ivLowerLetterTick?.isEnabled = false
                    binding?.ivUpperLetterTick?.isEnabled = false
                    binding?.ivNumberSpecialTick?.isEnabled = false
                    binding?.ivCharacterLimitTick?.setImageResource(R.drawable.close_circle)
                    binding?.ivLowerLetterTick?.setImageResource(R.drawable.close_circle)
                    binding?.ivUpperLetterTick?.setImageResource(R.drawable.close_circle)
                    binding?.ivNumberSpecialTick?.setImageResource(R.drawable.close_circle)
                }
            }

            override fun afterTextChanged(editable: Editable) {
                validateEmailMatch()
            }
        })

        binding?.pbSignUp?.setOnClickListener { view ->
            // No-op
        }

        binding?.ivPwdToggle?.setOnClickListener { view ->
            togglePasswordVisibility()
        }

        // In login mode the tap only switches screens. Otherwise the network and the email match
        // are checked before any request is built.
        binding?.btnSignUp?.setOnClickListener { view ->
            if (loginMode) {
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
            } else {
                GeneralUtils.hideKeyboard(this)
                if (!NetworkUtils.instance.isNetworkAvailable(this)) {
                    SnackbarHelper.show(this, binding?.layoutRoot, getString(R.string.error_network))
                    return@setOnClickListener
                }
                // This call also refreshes the mismatch message, so a failing tap shows the user
                // why.
                if (validateEmailMatch()) {
                    submitSignUp()
                }
            }
        }
    }

    /**
     * Compares the trimmed email with the trimmed confirmation, shows or hides the mismatch hint,
     * and returns whether they are equal.
     */
    private fun validateEmailMatch(): Boolean {
        val emailStr = binding?.etEmail?.text.toString().trim()
        val confirmStr = binding?.etEmailConfirm?.text.toString().trim()
        return if (emailStr == confirmStr) {
            binding?.notMatchEmailsTv?.visibility = View.INVISIBLE
            binding?.etEmailConfirm?.setBackgroundResource(R.drawable.bg_et_email)
            true
        } else {
            binding?.notMatchEmailsTv?.visibility = View.VISIBLE
            binding?.etEmailConfirm?.setBackgroundResource(R.drawable.bg_et_email_error)
            false
        }
    }

    private fun submitSignUp() {
        // Email and password are taken untrimmed here. validateInputs decides whether they may be
        // sent.
        val email = binding?.etEmail?.text.toString()
        val password = binding?.etPwd?.text.toString()
        if (!validateInputs(email, password)) {
            return
        }
        setErrorVisibility(false)
        requestSignUp(email, password)
    }

    private fun requestSignUp(email: String, password: String) {
        // Inputs are locked, the button text is blanked and the spinner is shown while the request
        // runs. The callback paths below undo this, except a successful save.
        binding?.etEmail?.isEnabled = false
        binding?.etPwd?.isEnabled = false
        binding?.btnSignUp?.text = ""
        binding?.pbSignUp?.visibility = View.VISIBLE
        val request = SignUpRequest()
        request.email = email
        request.password = password
        request.name = userName
        ApiClient.getInstance().signUp(this, request, object : ApiClient.ResponseCallback {
            // Every error path re-enables the fields and hides the spinner. For ErrorData, the
            // message is shown inline, and a 409 also marks the email field and sets loginMode.
            // updateButtonLabel then restores the button text according to that flag.
            override fun onError(err: Any?) {
                binding?.etEmail?.isEnabled = true
                binding?.etPwd?.isEnabled = true
                binding?.pbSignUp?.visibility = View.GONE
                if (err is ErrorData) {
                    binding?.tvIncorrect?.text = err.error
                    setErrorVisibility(true)
                    if (err.responseCode == 409) {
                        binding?.etEmail?.setBackgroundResource(R.drawable.bg_et_email_error)
                        loginMode = true
                    }
                } else {
                    ErrorPresenter(this@SignUpActivity, err).showError()
                }
                updateButtonLabel()
            }

            override fun onSuccess(response: Any?) {
                // When user data is present, isNewUser is copied from the response (false if
                // absent) and the credentials are saved. The early return leaves the fields locked
                // and the spinner showing. Without user data, the UI is restored with no message
                // shown.
                val loginResponse = response as? LoginData
                val userData = loginResponse?.data?.userData
                if (userData != null) {
                    userData.isNewUser = loginResponse?.data?.isNewUser ?: false
                    AnalyticsTracker2.trackSignupGlobal(AnalyticsTracker2.AuthProvider.EMAIL)
                    saveCredentials(password, userData)
                    return
                }
                binding?.etEmail?.isEnabled = true
                binding?.etPwd?.isEnabled = true
                binding?.pbSignUp?.visibility = View.GONE
                updateButtonLabel()
            }
        })
    }

    private fun setErrorVisibility(show: Boolean) {
        // INVISIBLE rather than GONE keeps the error row's space, so showing or hiding it does not
        // shift the fields.
        val visibility = if (show) View.VISIBLE else View.INVISIBLE
        binding?.tvIncorrect?.visibility = visibility
        binding?.ivIncorrect?.visibility = visibility
    }

    /**
     * Regex.matches needs the whole trimmed text to match, which is why each pattern ends in
     * ".*$". The icon's enabled flag stores the rule result for validateInputs.
     */
    private fun applyRule(text: String, icon: ImageView, pattern: String): Boolean {
        val matches = Regex(pattern).matches(text.trim())
        if (matches) {
            icon.isEnabled = true
            icon.setImageResource(R.drawable.ic_check_circle)
        } else {
            icon.isEnabled = false
            icon.setImageResource(R.drawable.close_circle)
        }
        return matches
    }

    private fun togglePasswordVisibility() {
        // Only the exact HideReturnsTransformationMethod singleton counts as visible. Any other
        // state, including none, switches to the visible mode.
        if (binding?.etPwd?.transformationMethod == HideReturnsTransformationMethod.getInstance()) {
            binding?.etPwd?.setTransformationMethod(PasswordTransformationMethod.getInstance())
            binding?.ivPwdToggle?.setImageResource(R.drawable.ic_password_not_visible)
            return
        }
        binding?.etPwd?.setTransformationMethod(
            HideReturnsTransformationMethod.getInstance()
        )
        binding?.ivPwdToggle?.setImageResource(R.drawable.ic_password_visible)
    }

    private fun setSubmitButtonState(enabled: Boolean) {
        binding?.btnSignUp?.isEnabled = enabled
        // A disabled button is drawn at 0.3 alpha so it looks inactive.
        binding?.btnSignUp?.alpha = (if (enabled) 1.0f else 0.3f)
    }

    private fun updateButtonLabel() {
        // The label follows loginMode. It is refreshed after each request ends and whenever login
        // mode is cleared.
        if (loginMode) {
            binding?.btnSignUp?.text = getString(R.string.go_to_login)
            return
        }
        binding?.btnSignUp?.text = getString(R.string.signup)
    }

    /**
     * Checks run in order: invalid email, then empty or blank email, then empty password, then the
     * four rule ticks. The first failure sets the message and red background and returns false.
     * For example, "a@b" with an empty password fails at the first check only if InputTextHelper
     * calls it invalid.
     */
    private fun validateInputs(email: String, password: String): Boolean {
        if (InputTextHelper.validateEmailInput(email) == InputTextHelper.EMAIL_INVALID) {
            binding?.tvIncorrect?.text = getString(R.string.invalid_email)
            binding?.etEmail?.setBackgroundResource(R.drawable.bg_et_email_error)
            setErrorVisibility(true)
            return false
        }
        if (InputTextHelper.validateEmailInput(email) == InputTextHelper.EMAIL_EMPTY ||
            InputTextHelper.validateEmailInput(email) == InputTextHelper.EMAIL_BLANK) {
            binding?.tvIncorrect?.text = getString(R.string.enter_email)
            binding?.etEmail?.setBackgroundResource(R.drawable.bg_et_email_error)
            setErrorVisibility(true)
            return false
        }
        binding?.etEmail?.setBackgroundResource(R.drawable.bg_et_email)
        if (TextUtils.isEmpty(password)) {
            binding?.tvIncorrect?.text = getString(R.string.enter_password)
            binding?.layoutPwd?.setBackgroundResource(R.drawable.bg_et_email_error)
            binding?.ivCharacterLimitTick?.setImageResource(R.drawable.close_circle)
            binding?.ivLowerLetterTick?.setImageResource(R.drawable.close_circle)
            binding?.ivUpperLetterTick?.setImageResource(R.drawable.close_circle)
            binding?.ivNumberSpecialTick?.setImageResource(R.drawable.close_circle)
            setErrorVisibility(true)
            return false
        }
        // The ticks' isEnabled flags are the rule results stored by applyRule or reset by the
        // empty-field branch.
        if (!binding!!.ivCharacterLimitTick.isEnabled ||
            !binding!!.ivLowerLetterTick.isEnabled ||
            !binding!!.ivUpperLetterTick.isEnabled ||
            !binding!!.ivNumberSpecialTick.isEnabled) {
            binding?.tvIncorrect?.text = getString(R.string.enter_valid_password)
            binding?.layoutPwd?.setBackgroundResource(R.drawable.bg_et_email_error)
            setErrorVisibility(true)
            return false
        }
        binding?.etEmail?.setBackgroundResource(R.drawable.bg_et_email)
        binding?.layoutPwd?.setBackgroundResource(R.drawable.bg_et_email)
        return true
    }
    /**
     * Tracked on every resume, so returning to this screen from another is also counted as a view.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsTracker2.trackSignupView()
    }
}
