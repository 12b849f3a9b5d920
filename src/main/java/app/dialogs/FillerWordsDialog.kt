/*
 * Shows a list of filler words as wrapped chips in a dialog without a title. newInstance puts the
 * list into the arguments bundle as a Serializable, and onCreate reads it back into fillerWords.
 * onViewCreated then wires the close icon and builds the RecyclerView with a ChipsLayoutManager
 * and a FillerListAdapter over that list. The view binding exists only between onCreateView and
 * onDestroyView, so every later access goes through binding?.
 */
package app.dialogs

import adapters.FillerListAdapter
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.binding.FillerResultDialogBinding
import com.elrerel.view.SpacingDecoration
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.elrerel.model.result.FillerWords

class FillerWordsDialog : DialogFragment() {

    companion object FillerWordsFactory {

        fun newInstance(fillerWordsList: List<FillerWords?>) : FillerWordsDialog {
            val dialog = FillerWordsDialog()
            val args = Bundle()
            // The cast requires the list passed in to be an ArrayList at runtime, otherwise it
            // throws ClassCastException.
            args.putSerializable(dialog.ARG_FILLER_WORDS, fillerWordsList as ArrayList<FillerWords?>)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * This is an instance property, not a companion one, so newInstance reads the key through the
     * new dialog object.
     */
    private val ARG_FILLER_WORDS = "filler_words"

    private var fillerWords: ArrayList<FillerWords?>? = null

    private var binding: FillerResultDialogBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val values = it.getSerializable(ARG_FILLER_WORDS)
            // A missing key or a value that is not an ArrayList leaves fillerWords null, and the
            // adapter then receives null.
            fillerWords = if (values is ArrayList<*>) values as ArrayList<FillerWords?> else null
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)

        // requestFeature has to run before the dialog's content is set, which DialogFragment does
        // later, so it belongs here.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FillerResultDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the destroyed view hierarchy, and later binding?. calls
        // become no-ops.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindDismissButton()
        setupRecycler()
    }

    private fun bindDismissButton() {
        binding?.ivClose?.setOnClickListener { onDismissClick(it) }
    }

    private fun onDismissClick(view: View) {
        dismiss()
    }

    private fun setupRecycler() {
        // Nothing is set up while the fragment has no activity.
        activity?.let { activity ->
            binding?.recyclerView?.setHasFixedSize(true)
            // At most 6 chips per row, and the list scrolls.
            val chipsLayoutManager = ChipsLayoutManager.newBuilder(activity).setMaxViewsInRow(6).setScrollingEnabled(true).build()
            binding?.recyclerView?.layoutManager = chipsLayoutManager
            val adapter = FillerListAdapter(activity, fillerWords)
            binding?.recyclerView?.adapter = adapter
            // The check keeps spacing from stacking if setupRecycler runs again on the same
            // RecyclerView. The decoration uses the 5sdp and 8sdp dimensions.
            if (binding?.recyclerView?.itemDecorationCount == 0) {
                val itemDecoration = SpacingDecoration(
                    activity.resources.getDimensionPixelOffset(com.elrerel.R.dimen._5sdp),
                    activity.resources.getDimensionPixelOffset(com.elrerel.R.dimen._8sdp)
                )
                binding?.recyclerView?.addItemDecoration(itemDecoration)
            }
        }
    }
}
