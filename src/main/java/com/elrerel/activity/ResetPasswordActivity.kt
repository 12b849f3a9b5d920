/*
 * Shows a form that asks for an email address and requests a password-reset link for it. A tap on
 * the send button first checks the network, then clears any old error, validates the address by
 * the code InputTextHelper returns, and only then calls ApiClient.resetPassword. While the request
 * runs, the progress bar shows and the button text is blanked. The callbacks restore the button,
 * then show the sent-link message or an error. Validation and server errors share one text and
 * icon pair, which setErrorVisibility always shows or hides together.
 */
package com.elrerel.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.api.ApiClient
import app.api.ErrorPresenter
import app.binding.ActivityResetPasswordBinding
import com.elrerel.R
import com.elrerel.model.error.ErrorData
import com.elrerel.model.resetPassword.ResetPasswordRequest
import com.elrerel.utils.AnalyticsTracker2
import com.elrerel.utils.InputTextHelper
import com.elrerel.utils.NetworkUtils
import com.elrerel.view.SnackbarHelper

class ResetPasswordActivity : AppCompatActivity() {

    /**
     * Set once in onCreate; every later access uses safe calls, so a missing binding makes each UI
     * step do nothing rather than throw.
     */
    private var binding: ActivityResetPasswordBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityResetPasswordBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        setupClickListeners()
    }

    private fun setupClickListeners() {
        // Setting a listener, even an empty one, makes the progress bar clickable, so taps on it
        // are consumed.
        binding?.pbSend?.setOnClickListener { }

        binding?.btnSend?.setOnClickListener {
            // The network check runs before the old error is cleared, so when offline any earlier
            // message stays on screen beside the snackbar.
            if (!NetworkUtils.instance.isNetworkAvailable(this)) {
                SnackbarHelper.showSnackbar(
                    this, binding?.container,
                    resources.getString(R.string.error_network)
                )
                return@setOnClickListener
            }

            setErrorVisibility(false)
            validateAndSend()
        }
    }

    private fun validateAndSend() {
        // The email is null only when the binding or field is missing; validation is then skipped
        // and no request is sent, though the analytics event still fires.
        val email = binding?.etEmail?.text?.toString()
        if (email != null && !validateEmail(email)) return

        AnalyticsTracker2.trackForgotPasswordScreenResetPasswordButtonTapped()

        email?.let { sendResetRequest(it) }
    }

    // 2 means an invalid address, 0 and 1 a missing one
    private fun validateEmail(email: String): Boolean {
        // Each branch calls validateEmailInput again with the same input, and the first matching
        // code decides the message; any code other than the three named ones counts as valid.
        if (InputTextHelper.validateEmailInput(email) == InputTextHelper.EMAIL_INVALID) {
            binding?.tvIncorrect?.text = resources.getString(R.string.invalid_email)
            setErrorVisibility(true)
            return false
        } else if ((InputTextHelper.validateEmailInput(email) == InputTextHelper.EMAIL_EMPTY)
            || (InputTextHelper.validateEmailInput(email) == InputTextHelper.EMAIL_BLANK)
        ) {
            binding?.tvIncorrect?.text = resources.getString(R.string.enter_email)
            setErrorVisibility(true)
            return false
        }
        return true
    }

    private fun sendResetRequest(email: String) {
        // The progress bar stands in for the button label until a callback restores the text.
        binding?.pbSend?.visibility = View.VISIBLE
        binding?.btnSend?.text = ""

        val request = ResetPasswordRequest().also { it.email = email }
        ApiClient.getInstance().resetPassword(this, request, object : ApiClient.ResponseCallback {
            override fun onSuccess(response: Any?) {
                binding?.pbSend?.visibility = View.GONE
                binding?.btnSend?.text = resources.getString(R.string.send_link)
                // Nothing in this class hides the sent-link message again, so it stays visible
                // after later taps.
                binding?.tvSentLink?.visibility = View.VISIBLE
            }

            override fun onError(response: Any?) {
                binding?.pbSend?.visibility = View.GONE
                binding?.btnSend?.text = resources.getString(R.string.send_link)
                // Only ErrorData is shown inline, using its own error text; any other response,
                // including null, goes to ErrorPresenter along with the activity.
                if (response is ErrorData) {
                    binding?.tvIncorrect?.text = response.error
                    setErrorVisibility(true)
                } else {
                    ErrorPresenter(this@ResetPasswordActivity, response).showError()
                }
            }
        })
    }

    /**
     * INVISIBLE rather than GONE keeps the error views' space, so the layout does not shift when
     * they toggle.
     */
    private fun setErrorVisibility(visible: Boolean) {
        if (visible) {
            binding?.tvIncorrect?.visibility = View.VISIBLE
            binding?.ivIncorrect?.visibility = View.VISIBLE
        } else {
            binding?.tvIncorrect?.visibility = View.INVISIBLE
            binding?.ivIncorrect?.visibility = View.INVISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracked in onResume, so the event fires on every return to the screen, not only on
        // creation.
        AnalyticsTracker2.trackResetPasswordScreen()
    }
}
