/*
 * Shows the uncertainty phrases from the shared results as spaced chips in a dialog without a
 * title bar. The ResultsViewModel comes from the activity in onCreate. onViewCreated observes its
 * results for the view's lifetime, and every new value flows through onResultsChanged into
 * bindConfidence. The close icon dismisses the dialog, and the transcript button asks a
 * ResultsHost activity to open confidence details before dismissing. The binding is valid only
 * between onCreateView and onDestroyView.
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
import adapters.PhraseAdapter
import app.binding.UncertaintyDialogBinding
import com.elrerel.view.SpacingDecoration
import listeners.ResultsHost
import viewmodels.ResultsViewModel
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.elrerel.R
import com.elrerel.model.result.Confidence
import com.elrerel.model.result.NewResults
import com.elrerel.utils.FeedbackCategory
import com.elrerel.utils.SpeechSkill

class ConfidenceDialog : DialogFragment() {
    private var viewModel: ResultsViewModel? = null
    private var binding: UncertaintyDialogBinding? = null
    private var results: NewResults? = null

    companion object {
        fun newInstance(): ConfidenceDialog {

            return ConfidenceDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val binding = UncertaintyDialogBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState)
        // This is done on the newly created dialog because a window feature must be requested
        // before any content is set.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Taken from the activity's provider, so the results are shared with the activity rather
        // than owned by this dialog; a detached fragment leaves it null.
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

        // Observing with the view lifecycle removes the observer when the view is destroyed, and a
        // recreated view receives the latest results again.
        this.viewModel?.results?.observe(viewLifecycleOwner, this::onResultsChanged)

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
                this.openDetails(SpeechSkill.Confidence, true)

            // Runs whether or not the activity is a ResultsHost, so the dialog closes on every tap
            // while an activity is attached.
            this@ConfidenceDialog.dismiss()
        }
    }

    private fun onResultsChanged(results: NewResults?) {

        this.results = results
        this.bindConfidence(results?.details?.confidence)
    }

    private fun bindConfidence(confidence: Confidence?) {

        activity?.run {

            // The adapter and layout manager are replaced on each results update; a missing
            // confidence passes null phrases to the adapter.
            val adapter = PhraseAdapter(activity = this as AppCompatActivity, phrases = confidence?.uncertaintyPhrases, feedbackCategory = FeedbackCategory.Uncertainty)
            val layoutManager = ChipsLayoutManager.newBuilder(this).build()

            binding?.recyclerView?.setHasFixedSize(true)
            binding?.recyclerView?.layoutManager = layoutManager
            binding?.recyclerView?.adapter = adapter

            // Add the spacing only once, the view may be reused
            if (binding?.recyclerView?.itemDecorationCount == 0) {

                val horizontalSpacing = this.resources.getDimensionPixelOffset(R.dimen._5sdp)
                val verticalSpacing = this.resources.getDimensionPixelOffset(R.dimen._8sdp)
                val decoration = SpacingDecoration(horizontalSpacing, verticalSpacing)
                binding?.recyclerView?.addItemDecoration(decoration)
            }
        }
    }
}
