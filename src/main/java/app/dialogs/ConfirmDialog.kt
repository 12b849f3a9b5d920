/*
 * Shows a dialog that back press and outside touch cannot cancel. Its one button asks a
 * RecordCallback host to request the camera permission and then dismisses. The window has no title
 * and a transparent background, so only the inflated layout is drawn.
 */
package app.dialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.binding.NegativeCameraRequestDialogBinding
import callback.RecordCallback

class ConfirmDialog : DialogFragment() {

    private var binding: NegativeCameraRequestDialogBinding? = null

    companion object Factory {
        fun create(): ConfirmDialog {
            return ConfirmDialog()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = NegativeCameraRequestDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With cancelling disabled, the button is the only way the user can leave this dialog.
        setCancelable(false)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references that would otherwise be held past the view's life. Every use
        // of the binding is null-safe.
        binding = null
    }

    private fun setupListeners() {
        binding?.btnEnablePermission?.setOnClickListener(::onEnablePermissionClicked)
    }

    private fun onEnablePermissionClicked(view: View) {
        activity?.let {
            // Dismisses even when the host is not a RecordCallback, but does nothing at all when
            // detached from an activity.
            if (it is RecordCallback) {
                it.requestCameraPermission()
            }
            dismiss()
        }
    }

}
