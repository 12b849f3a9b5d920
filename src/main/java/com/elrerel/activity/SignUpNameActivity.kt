/*
 * Collects the user's name as the first sign-up step and passes it to SignUpOptionsActivity as an
 * intent extra. onCreate sets up the terms text, with two clickable link spans, and the Continue
 * listener. onContinueClicked checks that the name is non-empty through validateName before
 * starting the next screen.
 */
package com.elrerel.activity

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.binding.SignUpNameBinding
import com.elrerel.utils.AppKeys
import com.elrerel.utils.InputTextHelper
import app.view.ActivityView

class SignUpNameActivity : AppCompatActivity(), ActivityView {
    private var binding: SignUpNameBinding? = null

    // ── Lifecycle ────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SignUpNameBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setupTermsText()
        setupListeners()
    }

    // ── Private Helper Methods ───────────────────────────────────────────────

    private fun setupTermsText() {
        // Each span's range is found by searching the resource text: "Terms" up to the first "."
        // and "Privacy" up to the first "and". The text must contain these words in that order for
        // the ranges to be valid.
        val spannableStringBuilder = SpannableStringBuilder(resources.getString(com.elrerel.R.string.orai_tos))
        spannableStringBuilder.setSpan(
            InputTextHelper.createLinkSpan(this, "https://app.example/tos", false),
            spannableStringBuilder.indexOf("Terms"),
            spannableStringBuilder.indexOf("."),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            InputTextHelper.createLinkSpan(this, "https://app.example/privacy", false),
            spannableStringBuilder.indexOf("Privacy"),
            spannableStringBuilder.indexOf("and"),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding?.tvTos?.text = spannableStringBuilder
        // Without LinkMovementMethod the spans would render but not respond to taps.
        binding?.tvTos?.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun validateName(name: String?): Boolean {
        // Only emptiness is checked, so a name of spaces passes. The success branch restores the
        // normal background but leaves tvIncorrect as it was; onContinueClicked hides it.
        if (name == null || name.isEmpty()) {
            binding?.tvIncorrect?.text = resources.getString(com.elrerel.R.string.enter_name)
            binding?.tvIncorrect?.visibility = View.VISIBLE
            binding?.etName?.setBackgroundResource(com.elrerel.R.drawable.bg_et_email_error)
            return false
        } else {
            binding?.etName?.setBackgroundResource(com.elrerel.R.drawable.bg_et_email)
            return true
        }
    }

    // ── Launch Screens ───────────────────────────────────────────────────────

    private fun openSignUpOptions(name: String) {
        val intent = Intent(this, SignUpOptionsActivity::class.java)
        // The next screen reads the name back with the same key.
        intent.putExtra(AppKeys.signupNameKey, name)
        startActivity(intent)
    }

    // ── Event Handlers ───────────────────────────────────────────────────────

    private fun setupListeners() {
        binding?.btnContinue?.setOnClickListener { onContinueClicked() }
    }

    private fun onContinueClicked() {
        val name = binding?.etName!!.text.toString()
        if (!validateName(name)) return
        // INVISIBLE rather than GONE keeps the error row's space in the layout.
        binding?.tvIncorrect?.visibility = View.INVISIBLE
        openSignUpOptions(name)
    }
}
