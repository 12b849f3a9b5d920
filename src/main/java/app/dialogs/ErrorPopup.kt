/*
 * Shows a full-screen error popup for an OraiError on top of the given activity. show inflates the
 * layout and bindError fills the title and message and wires the three buttons. After a 200 ms
 * delay, showPopup creates the PopupWindow and stores it in popupWindow, the field the button
 * handlers later dismiss, so those handlers depend on showPopup having run first. Results go back
 * to the activity only through the listener interfaces it implements: RecordErrorPopupListener for
 * the quit and action buttons, and ResultErrorPopupListener for any dismissal.
 */
package app.dialogs

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.binding.PopupErrorBinding
import com.elrerel.interfaces.RecordErrorPopupListener
import com.elrerel.interfaces.ResultErrorPopupListener
import com.elrerel.model.error.ErrorSourceView
import com.elrerel.model.error.ErrorType
import com.elrerel.model.error.OraiError
import com.elrerel.utils.AppKeys
import com.elrerel.utils.IntentUtils

class ErrorPopup(private val activity: Activity) {

    private lateinit var popupWindow: PopupWindow

    /**
     * The action button appears only for errors whose sourceView is Record. A Timeout shows the
     * go-to-recordings text, and any other type shows the restart text. A null or non-Record
     * source hides the button.
     */
    private fun bindError(binding: PopupErrorBinding, error: OraiError) {
        error.sourceView?.let {
            if (it == ErrorSourceView.Record) {
                if (error.type == ErrorType.Timeout) {
                    binding.btnAction.text = activity.resources.getString(com.elrerel.R.string.go_to_recordings)
                } else {
                    binding.btnAction.text = activity.resources.getString(com.elrerel.R.string.restart_recording)
                }
                binding.btnAction.visibility = View.VISIBLE
            } else {
                binding.btnAction.visibility = View.GONE
            }
        } ?: run {
            binding.btnAction.visibility = View.GONE
        }
        binding.tvErrorTitle.text = error.title
        // A null or empty message hides the message view with GONE, so it takes no layout space.
        if (error.message.isNullOrEmpty()) {
            binding.tvErrorMsg.visibility = View.GONE
        } else {
            binding.tvErrorMsg.text = error.message
            binding.tvErrorMsg.visibility = View.VISIBLE
        }
        binding.btnQuit.setOnClickListener { dismissPopup(it) }
        binding.btnAction.setOnClickListener { onErrorAction(error, it) }
        binding.btnReportError.setOnClickListener { openSupport(it) }
    }

    /**
     * PopupWindow.dismiss also fires the listener set in showPopup, so an activity can receive
     * both onRecordErrorDismiss and, through ResultErrorPopupListener, onDismiss.
     */
    private fun dismissPopup(view: View) {
        popupWindow.dismiss()
        when (activity) {
            is RecordErrorPopupListener -> activity.onRecordErrorDismiss()
        }
    }

    /**
     * Follows the same choice as bindError. Timeout goes to recordings and other types restart; a
     * non-Record source only dismisses.
     */
    private fun onErrorAction(error: OraiError, view: View) {
        popupWindow.dismiss()
        when (activity) {
            is RecordErrorPopupListener -> error.sourceView?.let {
                if (it == ErrorSourceView.Record) {
                    if (error.type == ErrorType.Timeout) {
                        activity.onRecordErrorGoToRecordings()
                    } else {
                        activity.onRecordErrorRestart()
                    }
                }
            }
        }
    }

    /**
     * Opens an email to the feedback recipients with the feedback subject and no body, leaving the
     * popup open.
     */
    private fun openSupport(view: View) {
        IntentUtils.sendEmail(activity, AppKeys.feedbackRecipients, AppKeys.feedbackSubject, null)
    }

    fun show(error: OraiError) {
        val layoutInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = PopupErrorBinding.inflate(layoutInflater)
        bindError(binding, error)
        // Handler() posts to the looper of the calling thread, and the popup appears 200 ms later.
        Handler().postDelayed({
            showPopup(binding)
        }, 200)
    }

    private fun showPopup(binding: PopupErrorBinding) {
        // When the activity is finishing, nothing is shown and popupWindow stays unassigned.
        if (!activity.isFinishing) {
            // Full width and height with focusable true, so touches and back presses go to the
            // popup.
            popupWindow = PopupWindow(
                binding.root,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true
            )
            popupWindow.showAtLocation(binding.root, Gravity.CENTER, 0, 0)
            // This fires on every dismissal, including the quit button, the action button and the
            // back press.
            popupWindow.setOnDismissListener { notifyDismissed() }
        }
    }

    private fun notifyDismissed() {
        when (activity) {
            is ResultErrorPopupListener -> activity.onDismiss()
        }
    }

}
