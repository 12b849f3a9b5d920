/*
 * Lets the user replace the account email. It shows the stored address, checks the format of two
 * typed addresses and checks that they match, then asks the server to send a verification to the
 * new one. Control runs from the confirm button through a network check and those input checks to
 * the API call. On success a dialog opens that cannot be cancelled, and its OK button ends the
 * screen. The binding and dialog fields are shared by the lifecycle code, the listeners and the
 * callbacks.
 */
package com.elrerel.activity

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import app.api.ApiClient
import app.binding.ChangeEmailBinding
import app.binding.ConfirmChangeMailDialogBinding
import com.elrerel.R
import com.elrerel.model.user.UserMail
import com.elrerel.utils.GeneralUtils
import com.elrerel.utils.InputTextHelper
import com.elrerel.utils.NetworkUtils
import com.elrerel.view.SnackbarHelper

class ChangeEmailActivity : AppCompatActivity() {
    /**
     * Set in onCreate before any listener is attached, and every use goes through a safe call.
     */
    private var binding: ChangeEmailBinding? = null
    /**
     * Holds the last confirmation dialog so that the back handler and the OK button can close it;
     * it is null until the first successful request.
     */
    private var dialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChangeEmailBinding.inflate(layoutInflater)
        setContentView(binding?.getRoot())

        onBackPressedDispatcher.addCallback(
            this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // A dialog that is still showing is cancelled before finish(), so its window
                    // is closed together with the activity.
                    if (dialog?.isShowing == true) {
                        dialog?.cancel()
                    }
                    finish()
                }
            })
        // showCurrentEmail fills emailInput, which has no watcher, so setting its text clears no
        // error state.
        showCurrentEmail()
        setupListeners()
    }

    /**
     * Both callbacks hide the progress bar that onSubmitClicked turned on. On error the button
     * becomes clickable again and a toast is shown. On success the button stays unclickable, so
     * the request cannot be sent again while the dialog leads to finish().
     */
    private fun requestEmailChange(email: String) {
        ApiClient.getInstance().sendEmailVerification(UserMail(email), this, object: ApiClient.ResponseCallback {
            override fun onError(response: Any?) {
                binding?.confirmButton?.isClickable = true
                binding?.progressBar?.visibility = View.GONE
                Toast.makeText(this@ChangeEmailActivity, R.string.err_something_wrong, Toast.LENGTH_SHORT).show()
            }

            override fun onSuccess(response: Any?) {
                binding?.confirmButton?.isClickable = false
                binding?.progressBar?.visibility = View.GONE
                openConfirmDialog()
            }

        })
    }

    private fun checkEmailsMatch(): Boolean {
        val emailInput = binding?.newEmailInput?.getText().toString().trim()
        val emailConfirmInput = binding?.emailConfirmInput?.getText().toString().trim()

        if (emailInput == emailConfirmInput) {
            binding?.notMatchEmailsText?.visibility = View.GONE
            binding?.emailConfirmInput?.setBackgroundResource(R.drawable.bg_et_email)
            return true
        } else {
            binding?.notMatchEmailsText?.visibility = View.VISIBLE
            binding?.emailConfirmInput?.setBackgroundResource(R.drawable.bg_et_email_error)
            return false
        }
    }

    /**
     * Any keystroke in either email field hides all three error texts and resets the backgrounds,
     * so the errors from the last submit go away once the user edits.
     */
    private fun setupListeners() {
        binding?.newEmailInput?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                binding?.notMatchEmailsText?.visibility = View.GONE
                binding?.incorrectText1?.visibility = View.GONE
                binding?.incorrectText2?.visibility = View.GONE
                binding?.newEmailText?.setBackgroundResource(R.drawable.bg_et_email)
                binding?.emailConfirmInput?.setBackgroundResource(R.drawable.bg_et_email)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding?.emailConfirmInput?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                binding?.notMatchEmailsText?.visibility = View.GONE
                binding?.incorrectText1?.visibility = View.GONE
                binding?.incorrectText2?.visibility = View.GONE
                binding?.newEmailText?.setBackgroundResource(R.drawable.bg_et_email)
                binding?.emailConfirmInput?.setBackgroundResource(R.drawable.bg_et_email)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // The back image and the back text both just finish the activity.
        binding?.backImage?.setOnClickListener(View.OnClickListener { this.onCloseClicked(it) })
        binding?.backText?.setOnClickListener(View.OnClickListener { this.onBackClicked(it) })
        binding?.confirmButton?.setOnClickListener(View.OnClickListener { this.onSubmitClicked(it) })
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    /**
     * Checks run in a fixed order: keyboard hidden, network, new-email format, confirm-email
     * format, then match. Only the first failure is shown. For example, with no network the
     * snackbar appears and neither field is checked.
     */
    private fun onSubmitClicked(view: View) {
        GeneralUtils.hideKeyboard(this)
        val isConnected = NetworkUtils.instance.isNetworkAvailable(this)
        if (!isConnected) {
            SnackbarHelper.showSnackbar(
                this, binding?.rootContainer,
                resources.getString(R.string.error_network)
            )
            return
        }
        val newEmail = binding?.newEmailInput?.text.toString()
        val newEmailCheck = InputTextHelper.validateEmailInput(newEmail)
        // Only the EMAIL_VALID result passes; any other result marks the new-email field and
        // clears the confirm field's error.
        if (newEmailCheck != InputTextHelper.EMAIL_VALID) {
            binding?.incorrectText1?.visibility = View.VISIBLE
            binding?.incorrectText2?.visibility = View.GONE
            binding?.newEmailInput?.setBackgroundResource(R.drawable.bg_et_email_error)
            binding?.emailConfirmInput?.setBackgroundResource(R.drawable.bg_et_email)
            return
        } else {
            val confirmEmail = binding?.emailConfirmInput?.text.toString()
            val confirmEmailCheck = InputTextHelper.validateEmailInput(confirmEmail)
            if (confirmEmailCheck != InputTextHelper.EMAIL_VALID) {
                binding?.incorrectText1?.visibility = View.GONE
                binding?.incorrectText2?.visibility = View.VISIBLE
                binding?.newEmailInput?.setBackgroundResource(R.drawable.bg_et_email)
                binding?.emailConfirmInput?.setBackgroundResource(R.drawable.bg_et_email_error)
                return
            }

            // On a mismatch, checkEmailsMatch has already shown the mismatch text, so nothing else
            // happens here.
            if (checkEmailsMatch()) {
                binding?.progressBar?.visibility = View.VISIBLE
                // Sends the confirm field's untrimmed text, even though the match was judged on
                // trimmed values.
                requestEmailChange(binding?.emailConfirmInput?.text.toString())
            }
        }
    }

    private fun showCurrentEmail() {
        // Shows the email stored for the current user in emailInput.
        val currentEmail = GeneralUtils.getUserEmail(this)
        binding?.emailInput?.setText(currentEmail)
    }

    /**
     * Builds a new Dialog on every call and replaces the dialog field. setCancelable(false) stops
     * the dialog from closing on its own, leaving the OK button and the activity's back handler to
     * close it. The window is set to full width and wrap-content height.
     */
    private fun openConfirmDialog() {
        val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
        val bindingDialog = layoutInflater?.let { ConfirmChangeMailDialogBinding.inflate(it) }

        dialog = Dialog(this)
        dialog?.setCancelable(false)
        if (bindingDialog != null) {
            dialog?.setContentView(bindingDialog.getRoot())
        }
        bindingDialog?.okText?.setOnClickListener(View.OnClickListener { this.onDialogConfirmClicked(it) })
        dialog?.getWindow()?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        if (dialog?.isShowing() == false) {
            dialog?.show()
        }
    }

    private fun onDialogConfirmClicked(view: View?) {
        // The OK button dismisses and finishes only while the dialog is showing.
        if (dialog?.isShowing() == true) {
            dialog?.dismiss()
            finish()
        }
    }
}
