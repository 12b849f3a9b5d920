/*
 * Prompts for an app update in a forced or optional form, chosen by the arguments. newInstance
 * packs the flag and the message, onCreate unpacks them, and onViewCreated shows the matching
 * label, hides the skip button for a forced update and sets the message. Both buttons report to
 * the activity when it implements NavigationListener. Since the dialog cannot be cancelled, within
 * this class only the skip button dismisses it.
 */
package app.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.VersionCheckBinding
import app.interfaces.NavigationListener
import com.elrerel.R

class UpgradeDialogFragment : DialogFragment() {

    private var forceUpdate: Boolean = false
    /**
     * Assigned only in onCreate when arguments exist, with a null message turned into an empty
     * string; onViewCreated reads it, so the fragment depends on being built through newInstance.
     */
    private lateinit var message: String
    private var binding: VersionCheckBinding? = null
    private val forceUpdateKey = "is_force_update"
    private val messageKey = "message"

    companion object {

        fun newInstance(forceUpdate: Boolean, message: String?): UpgradeDialogFragment {

            val fragment = UpgradeDialogFragment()
            val bundle = Bundle()
            bundle.putBoolean(fragment.forceUpdateKey, forceUpdate)
            bundle.putString(fragment.messageKey, message)
            fragment.arguments = bundle

            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        arguments?.run {
            forceUpdate = this.getBoolean(this@UpgradeDialogFragment.forceUpdateKey)
            message = this.getString(this@UpgradeDialogFragment.messageKey) ?: ""
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState)
        // Turns off cancelling by back press and by touches outside, so the user has to choose a
        // button, and for a forced update only Update remains.
        this.isCancelable = false


        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val dialogBinding = VersionCheckBinding.inflate(inflater, container, false)
        this.binding = dialogBinding
        return dialogBinding.root
    }

    override fun onDestroyView() {

        super.onDestroyView()
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        this.setupListeners()
        // A forced update cannot be skipped
        if (forceUpdate){
            binding?.tvUpdateType?.text = activity?.resources?.getString(R.string.force_update)
            binding?.btnSkip?.visibility = View.GONE
        }else{
            binding?.tvUpdateType?.text = activity?.resources?.getString(R.string.optional_update)
            binding?.btnSkip?.visibility = View.VISIBLE
        }
        binding?.tvDescription?.text = message
    }

    private fun setupListeners() {
        binding?.btnUpdate?.setOnClickListener(this::onUpdateClick)
        binding?.btnSkip?.setOnClickListener(this::onLaterClick)
    }


    private fun onUpdateClick(view: View) {

        val context = activity
        if (context is NavigationListener) {

            // The dialog stays open here; closing it or leaving the screen after the update
            // request is up to the activity.
            context.onUpdate()
        }
    }

    private fun onLaterClick(view: View) {

        val context = activity
        if (context is NavigationListener) {

            context.onUpdateSkipped()
            // Dismissal happens only when the activity handled the skip; otherwise the tap does
            // nothing.
            this.dismiss()
        }
    }

}
