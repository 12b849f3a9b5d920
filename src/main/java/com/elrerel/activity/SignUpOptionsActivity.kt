/*
 * Presents the sign-up methods to a user who already entered a name, greeting them by that name.
 * Google and the other social sign-in run through the inherited start methods of
 * BaseSocialSignInActivity, each only after a network check. The email path forwards the name to
 * SignUpActivity.
 */
package com.elrerel.activity

import android.content.Intent
import android.os.Bundle
import databinding.SignUpOptionsBinding
import com.elrerel.R
import com.elrerel.utils.AnalyticsTracker2
import com.elrerel.utils.AppKeys
import com.elrerel.utils.NetworkUtils
import com.elrerel.view.SnackbarHelper
import app.view.ActivityView

class SignUpOptionsActivity : BaseSocialSignInActivity(), ActivityView {
    // ── Fields ───────────────────────────────────────────────────────────────

    private lateinit var mName: String

    private var binding: SignUpOptionsBinding? = null

    // ── Lifecycle ────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SignUpOptionsBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // A missing extra becomes an empty name, so the title is still formatted, just without a
        // name.
        mName = intent.getStringExtra(AppKeys.signupNameKey) ?: ""
        binding?.tvTitle?.text = resources?.getString(com.elrerel.R.string.signup_name, mName)
        setupListeners()
    }

    // ── Event Handlers ───────────────────────────────────────────────────────

    private fun setupListeners() {
        binding?.btnGoogle?.setOnClickListener { onGoogleClick() }
        binding?.btnSocial?.setOnClickListener { onSsoClick() }
        binding?.btnEmail?.setOnClickListener { onEmailClick() }
    }

    private fun onGoogleClick() {
        // Offline, the error appears in a snackbar anchored to tvError, and no sign-in is started.
        if (!NetworkUtils.instance
                .isNetworkAvailable(this@SignUpOptionsActivity)
        ) {
            SnackbarHelper.showSnackbar(
                this@SignUpOptionsActivity,
                binding?.tvError,
                resources.getString(R.string.error_network)
            )
        } else {
            startGoogleSignIn()
        }
    }

    private fun onSsoClick() {
        if (!NetworkUtils.instance
                .isNetworkAvailable(this@SignUpOptionsActivity)
        ) {
            SnackbarHelper.showSnackbar(
                this@SignUpOptionsActivity,
                binding?.tvError,
                resources.getString(R.string.error_network)
            )
        } else {
            // The other sign-in beside Google: the company's single sign-on.
            startSsoSignIn()
        }
    }

    private fun onEmailClick() {
        val intent = Intent(this, SignUpActivity::class.java)
        // The name is passed on under the same key it arrived with.
        intent.putExtra(AppKeys.signupNameKey, mName)
        startActivity(intent)
    }

    // ── onResume ─────────────────────────────────────────────────────────────

    override fun onResume() {
        super.onResume()
        // The screen view is tracked on every resume, including when returning from a sign-in
        // screen.
        AnalyticsTracker2.trackSignUpSelectScreen()
    }
}
