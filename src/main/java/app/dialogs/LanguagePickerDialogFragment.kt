/*
 * Fills a RecyclerView with a LanguageAdapter and routes the tapped index to the host activity.
 * newInstance stores the starting index in the arguments, which onViewCreated reads for the first
 * scroll position. The adapter reports taps through onOptionSelected, which forwards them and
 * closes the dialog.
 */
package app.dialogs

import adapters.LanguageAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.LanguageDialogBinding
import listeners.ConfidenceListener

/**
 * Lists the languages; the one tapped goes to the host activity (a ConfidenceListener) and closes
 * the picker.
 */
class LanguagePickerDialogFragment : DialogFragment(), ConfidenceListener {

    /**
     * Non-null only between onCreateView and onDestroyView. The ?. calls turn any use outside that
     * span into a no-op.
     */
    private var binding: LanguageDialogBinding? = null

    companion object {
        private const val KEY_SELECTED_INDEX = "selectedIndex"

        fun newInstance(selectedIndex: Int) = LanguagePickerDialogFragment().apply {
            arguments = Bundle().apply { putInt(KEY_SELECTED_INDEX, selectedIndex) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LanguageDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        // This fragment is the adapter's listener, so taps come back to onOptionSelected. In the
        // scroll below, -1 becomes 0, 3 stays 3, and absent arguments give 0.
        binding?.recyclerView?.adapter = LanguageAdapter(requireContext(), this)
        // Opens at the language already chosen (-1 when none is).
        binding?.recyclerView?.scrollToPosition(maxOf(0, arguments?.getInt(KEY_SELECTED_INDEX) ?: 0))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onOptionSelected(index: Int) {
        (activity as? ConfidenceListener)?.onOptionSelected(index)
        // Dismisses even when the activity is not a ConfidenceListener; in that case the index is
        // dropped.
        dismiss()
    }
}
