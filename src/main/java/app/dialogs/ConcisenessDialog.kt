/*
 * Shows repetition feedback from the shared results in a dialog with no title bar: repeated words
 * as chips, and a bar comparing sentences with repetition to all sentences. onCreate gets the
 * activity-scoped ResultsViewModel, and onCreateView inflates the binding. onViewCreated observes
 * results for the view's lifetime, so each new value runs onResultsChanged and rebinds the chips
 * and bar. The close icon dismisses the dialog, and the transcript button asks a ResultsHost
 * activity to open conciseness details before dismissing.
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
import adapters.UnitDetailsAdapter
import app.binding.RepetitionDialogBinding
import com.elrerel.view.SpacingDecoration
import listeners.ResultsHost
import viewmodels.ResultsViewModel
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.elrerel.R
import com.elrerel.model.result.Conciseness
import com.elrerel.model.result.NewResults
import com.elrerel.utils.FeedbackCategory
import com.elrerel.utils.SpeechSkill

class ConcisenessDialog : DialogFragment() {
    private var viewModel: ResultsViewModel? = null
    private var binding: RepetitionDialogBinding? = null
    private var results: NewResults? = null

    companion object {
        fun newInstance(): ConcisenessDialog {

            return ConcisenessDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val binding = RepetitionDialogBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState)
        // The title feature has to be requested before the dialog gets any content, so it is done
        // on the fresh dialog before the view is attached.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this dialog reads the same ResultsViewModel instance as the
        // activity and its other fragments; with no activity it stays null and nothing is
        // observed.
        this.viewModel = this.activity?.run {

            ViewModelProvider(this).get(ResultsViewModel::class.java)
        }
    }

    override fun onDestroyView() {

        super.onDestroyView()
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner so the observer is dropped in onDestroyView; a recreated view
        // gets the current value again when it observes anew.
        this.viewModel?.results?.observe(viewLifecycleOwner, this@ConcisenessDialog::onResultsChanged)

        this.setupListeners()
    }

    private fun setupListeners() {

        binding?.closeImage?.setOnClickListener(this::dismissOnClick)
        binding?.viewTranscriptButton?.setOnClickListener(this::onDetailsClick)
    }

    private fun dismissOnClick(view: View) {

        this.dismiss()
    }

    private fun onDetailsClick(view: View) {

        this.activity?.run {

            if (this is ResultsHost)
                this.openDetails(SpeechSkill.Conciseness, true)

            // Runs even when the activity is not a ResultsHost, so the button closes the dialog
            // whenever an activity is attached.
            this@ConcisenessDialog.dismiss()
        }
    }

    private fun onResultsChanged(results: NewResults?) {

        this.results = results
        this.bindConciseness(results?.details?.conciseness)
    }

    private fun bindConciseness(conciseness: Conciseness?) {

        activity?.run {

            // A new adapter and chips layout manager are set on every results change; a null
            // conciseness or repetition passes null words to the adapter.
            val adapter = UnitDetailsAdapter(this as AppCompatActivity, conciseness?.repetition?.repeatedWords, null, FeedbackCategory.Repetition)
            val layoutManager = ChipsLayoutManager.newBuilder(this).build()

            binding?.repeatedRecyclerView?.setHasFixedSize(true)
            binding?.repeatedRecyclerView?.layoutManager = layoutManager
            binding?.repeatedRecyclerView?.adapter = adapter

            // Add the spacing only once, the view may be reused
            if (binding?.repeatedRecyclerView?.itemDecorationCount == 0) {

                val horizontalSpacing = this.resources.getDimensionPixelOffset(R.dimen._5sdp)
                val verticalSpacing = this.resources.getDimensionPixelOffset(R.dimen._8sdp)
                val decoration = SpacingDecoration(horizontalSpacing, verticalSpacing)
                binding?.repeatedRecyclerView?.addItemDecoration(decoration)
            }

            val progressBar = binding?.sentenceProgress
            // Missing counts fall back to 0; for example, 3 affected sentences out of 12 in total
            // give progress 3 and max 12.
            progressBar?.progress = conciseness?.repetition?.affectedSentences?.toFloat() ?: 0f
            progressBar?.max = conciseness?.totalSentences?.toFloat() ?: 0f
        }
    }
}
