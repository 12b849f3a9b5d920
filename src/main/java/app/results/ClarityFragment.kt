/*
 * Shows the clarity section of a speech result. It reads results from a ResultsViewModel shared
 * with the host activity and observes them while the view exists. Each emission fills the title,
 * the percentage score, the tooltip and the coaching text. The tooltip buttons show or hide a
 * panel, and the transcript button asks a ResultsHost activity to open details for the Clarity
 * skill.
 */
package app.results

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.ClarityResultsBinding
import listeners.ResultsHost
import viewmodels.ResultsViewModel
import com.elrerel.R
import com.elrerel.model.result.Clarity
import com.elrerel.model.result.NewResults
import com.elrerel.utils.SpeechSkill
import com.elrerel.view.CoachingFormatter

class ClarityFragment : Fragment() {

    /**
     * Comes from the activity's ViewModelProvider, so every fragment of that activity sees the
     * same results. It stays null if the fragment has no activity at onCreate.
     */
    private var viewModel: ResultsViewModel? = null
    private var results: NewResults? = null

    /**
     * Set only between onCreateView and onDestroyView. Every access uses a safe call, so callbacks
     * that arrive after the view is gone do nothing.
     */
    private var binding: ClarityResultsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = activity?.let { ViewModelProvider(it).get(ResultsViewModel::class.java) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ClarityResultsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // added again when it is recreated.
        viewModel?.results?.observe(viewLifecycleOwner, {
            results = it
            showClarity(it?.details?.clarity)
        })
        bindListeners()
    }

    private fun bindListeners() {
        binding?.titleLayout?.tooltipInfoButton?.setOnClickListener {
            binding?.titleLayout?.tooltipPanel?.visibility = View.VISIBLE
        }
        binding?.titleLayout?.tooltipCloseButton?.setOnClickListener {
            binding?.titleLayout?.tooltipPanel?.visibility = View.GONE
        }
        binding?.viewTranscriptButton?.setOnClickListener {
            val activity = activity
            if (activity is ResultsHost) activity.openDetails(SpeechSkill.Clarity, true)
        }
    }

    private fun showClarity(clarity: Clarity?) {
        // Returns early when detached, because the strings and the formatter need the activity as
        // context.
        val activity = activity ?: return
        binding?.titleLayout?.title?.text = activity.resources.getString(R.string.clarity)
        val percentText = String.format(
            activity.resources.getString(R.string.percentage_symbol),
            clarity?.score
        )
        binding?.titleLayout?.percentage?.text = percentText
        binding?.scoreText?.text = percentText
        binding?.titleLayout?.tooltipText?.text =
            activity.resources.getString(R.string.clarity_tooltip)
        // Missing coaching text becomes an empty statement, while a missing audio value is passed
        // on as null.
        val statements = clarity?.coachingText?.statements ?: ""
        val audio = clarity?.coachingText?.audio
        binding?.coachingLayout?.coachingText?.text =
            CoachingFormatter.createSpannedStatement(activity, statements, audio)
        // Lets clickable spans in the formatted statement respond to taps.
        binding?.coachingLayout?.coachingText?.movementMethod = LinkMovementMethod.getInstance()
    }

    companion object {
        fun newInstance() = ClarityFragment()
    }

}
