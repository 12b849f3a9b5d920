/*
 * Shows a vertical list from ReferralAdapter in a dialog, with a button that closes it. The
 * binding is created in onCreateView, filled in onViewCreated when an activity is attached, and
 * cleared in onDestroyView.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.ReferralAdapter
import app.binding.ReferralTooltipDialogBinding
import com.elrerel.R
import com.elrerel.view.EdgeSpacingDecoration

class SimpleListDialog : DialogFragment() {
    private var binding: ReferralTooltipDialogBinding? = null

    companion object {

        fun newInstance(): SimpleListDialog {

            return SimpleListDialog()
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val reminderBinding = ReferralTooltipDialogBinding.inflate(inflater, container, false)
        binding = reminderBinding
        return reminderBinding.root
    }

    override fun onDestroyView() {

        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        val context = activity
        // The layout manager and adapter both need the activity as their context, so the list is
        // set up only when one is attached.
        if (context != null) {


            // Read once and used as the pixel size that EdgeSpacingDecoration is built with.
            val spacing = this.resources.getDimensionPixelSize(R.dimen._5sdp)
            val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

            binding?.recyclerView?.setHasFixedSize(true)
            binding?.recyclerView?.layoutManager = linearLayoutManager
            binding?.recyclerView?.adapter = ReferralAdapter(context)

            // Add the spacing only once, the view may be reused
            if (binding?.recyclerView?.itemDecorationCount == 0) {
                val itemDecoration = EdgeSpacingDecoration(spacing)
                binding?.recyclerView?.addItemDecoration(itemDecoration)
            }
        }


        // Wired outside the activity check, so the button still dismisses the dialog even when the
        // list was not set up.
        binding?.gotButton?.setOnClickListener(this::dismissOnClick)
    }

    private fun dismissOnClick(view: View) {

        this.dismiss()
    }
}
