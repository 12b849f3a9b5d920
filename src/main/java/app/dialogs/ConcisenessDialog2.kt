/*
 * Shows two chip-style lists of a result's directness feedback: unnecessary words and phrases, and
 * passive voice phrases. The data comes from a results view model shared with the host activity.
 * Each time the observed results change, the dialog stores them and rebuilds both lists with new
 * layout managers and adapters, giving the filler words to each adapter. The close icon dismisses
 * the dialog. The transcript button asks a ResultsHost activity to open the conciseness details
 * and then dismisses.
 */
package app.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import adapters.UnitDetailsAdapter
import app.binding.DirectnessDialogBinding
import listeners.ResultsHost
import com.elrerel.R
import com.elrerel.model.result.Conciseness
import com.elrerel.model.result.NewResults
import com.elrerel.utils.FeedbackCategory
import com.elrerel.utils.SpeechSkill
import com.elrerel.view.SpacingDecoration
import viewmodels.ResultsViewModel

class ConcisenessDialog2 : DialogFragment() {

    /**
     * Holds the last results received. populateLists reads the filler words from here, not from
     * its argument.
     */
    private var results: NewResults? = null
    private var viewModel: ResultsViewModel? = null
    private var binding: DirectnessDialogBinding? = null

    companion object Factory {
        fun create(): ConcisenessDialog2 {
            return ConcisenessDialog2()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this dialog gets the same ResultsViewModel instance as the
        // activity and its other fragments.
        viewModel = activity?.let {
            ViewModelProvider(it).get(ResultsViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DirectnessDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Feature requests must come before the dialog's content is set, which is why this runs in
        // onCreateDialog and not after the view exists.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observation is tied to the view lifecycle, so updates stop after onDestroyView.
        viewModel?.results?.observe(viewLifecycleOwner, ::onResultsChanged)
        setupListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun setupListeners() {
        binding?.ivClose?.setOnClickListener(::onDismissClicked)
        binding?.btnViewTranscript?.setOnClickListener(::onDetailsClicked)
    }

    private fun onDismissClicked(view: View) = dismiss()

    private fun onDetailsClicked(view: View) {
        activity?.let {
            if (it is ResultsHost) {
                it.openDetails(SpeechSkill.Conciseness, true)
            }
            dismiss()
        }
    }

    private fun onResultsChanged(results: NewResults?) {
        // Must be stored before populateLists runs, because that method takes the filler words
        // from this field. With the order swapped, the lists would show the previous result's
        // fillers.
        this.results = results
        val conciseness = results?.details?.conciseness
        populateLists(conciseness)
    }

    private fun populateLists(conciseness: Conciseness?) {
        activity?.let {

            val fillerWords = results?.details?.fillers?.fillerWords?.map {
                it.word
            }

            val unnecessaryLayoutManager = ChipsLayoutManager.newBuilder(it).build()
            // The cast throws if the host is not an AppCompatActivity. Once it succeeds, Kotlin
            // smart-casts it, so the second adapter takes it without a cast.
            val unnecessaryUnitDetailsAdapter = UnitDetailsAdapter(it as AppCompatActivity,
                    conciseness?.directness?.unnecessaryWordsAndPhrases,
                    fillerWords,
                    FeedbackCategory.Directness)

            binding?.unnecessaryRecyclerView?.let { recyclerView ->
                recyclerView.setHasFixedSize(true)
                recyclerView.layoutManager = unnecessaryLayoutManager
                recyclerView.adapter = unnecessaryUnitDetailsAdapter
                // onResultsChanged can run many times on the same view. This check adds the
                // spacing decoration only once; an unconditional add would stack extra spacing
                // with each update.
                if (recyclerView.itemDecorationCount == 0) {
                    recyclerView.addItemDecoration(SpacingDecoration(it.resources.getDimensionPixelOffset(R.dimen._5sdp),
                            it.resources.getDimensionPixelOffset(R.dimen._8sdp)))
                }
            }

            val passiveVoiceLayoutManager = ChipsLayoutManager.newBuilder(it).build()
            val passiveVoiceUnitDetailsAdapter = UnitDetailsAdapter(it,
                    conciseness?.directness?.passiveVoicePhrases,
                    fillerWords,
                    FeedbackCategory.Directness)

            binding?.passiveVoiceRecyclerView?.let { recyclerView ->
                recyclerView.setHasFixedSize(true)
                recyclerView.layoutManager = passiveVoiceLayoutManager
                recyclerView.adapter = passiveVoiceUnitDetailsAdapter
                if (recyclerView.itemDecorationCount == 0) {
                    recyclerView.addItemDecoration(SpacingDecoration(it.resources.getDimensionPixelOffset(R.dimen._5sdp),
                            it.resources.getDimensionPixelOffset(R.dimen._8sdp)))
                }
            }

        }
    }

}
