/*
 * Shows a looping animated GIF and one button. The button asks the host activity to request the
 * camera permission, then closes the dialog. The view binding exists only between onCreateView and
 * onDestroyView, so every later access uses a null-safe call.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.CameraPermissionDialogBinding
import callback.RecordCallback
import com.elrerel.R
import pl.droidsonroids.gif.GifDrawable

class CameraPermissionDialog : DialogFragment() {

    private var binding: CameraPermissionDialogBinding? = null

    companion object Factory {
        fun create(): CameraPermissionDialog {
            return CameraPermissionDialog()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CameraPermissionDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        activity?.let {
            // A loop count of 0 makes the GIF repeat without end. The drawable is built only while
            // the fragment is attached, because it loads from the activity's resources.
            val drawable = GifDrawable(it.resources, R.drawable.camera_permission)
            drawable.setLoopCount(0)
            binding?.gifPermission?.setImageDrawable(drawable)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun setupListeners() {
        binding?.btnEnablePermission?.setOnClickListener(::onEnablePermissionClicked)
    }

    private fun onEnablePermissionClicked(view: View) {
        activity?.let {
            // A host that is not a RecordCallback gets no request, but the dialog is still
            // dismissed.
            if (it is RecordCallback) {
                it.requestCameraPermission()
            }
            dismiss()
        }
    }

}
