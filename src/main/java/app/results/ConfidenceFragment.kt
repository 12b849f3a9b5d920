/*
 * Shows the confidence section of a results screen, filled from the results LiveData of a
 * ResultsViewModel that is scoped to the host activity. Each time the results change,
 * bindConfidence fills the title, the uncertainty-phrase chips, the filler-word bar, the
 * awkward-pause text and the coaching statements. Two global-layout listeners wait until views
 * have a real size before measuring: one trims the chip list so the last chip is not cut off, and
 * the other moves the filler marker and label along the bar. All view access goes through the
 * nullable binding, which exists only between onCreateView and onDestroyView.
 */
package app.results

import adapters.PhraseAdapter
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.binding.ConfidenceResultsBinding
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.elrerel.R
import com.elrerel.model.result.Confidence
import com.elrerel.model.result.NewResults
import com.elrerel.model.result.UncertaintyPhrases
import com.elrerel.utils.FeedbackCategory
import com.elrerel.utils.SpeechSkill
import com.elrerel.view.CoachingFormatter
import java.text.DecimalFormat
import com.elrerel.view.SpacingDecoration
import listeners.ResultsHost
import viewmodels.ResultsViewModel

class ConfidenceFragment : Fragment() {

    companion object {
        fun newInstance() = ConfidenceFragment()
    }

    /**
     * Latest value delivered by the observer; it is replaced on each emission.
     */
    private var results: NewResults? = null

    /**
     * Set in onCreateView and cleared in onDestroyView, so every access is null-safe and does
     * nothing once the view is gone.
     */
    private var binding: ConfidenceResultsBinding? = null
    private var viewModel: ResultsViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to the activity gives this fragment the same ResultsViewModel instance that
        // other users of that activity receive; with no activity, the ViewModel stays null and
        // nothing is observed.
        viewModel = activity?.let {
            ViewModelProvider(it).get(ResultsViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ConfidenceResultsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops updates when the view is destroyed, and each
        // emission rebinds the whole section.
        viewModel?.results?.observe(viewLifecycleOwner) { newResults ->
            this.results = newResults

            bindConfidence(this.results?.details?.confidence)
        }

        bindClickListeners()
    }

    private fun bindConfidence(confidence: Confidence?) {
        val activity: FragmentActivity? = activity
        if (activity == null) return

        binding?.layoutTitle?.titleText?.text = activity.resources.getString(R.string.confidence)
        binding?.layoutTitle?.percentageText?.text = String.format(
            activity.resources.getString(R.string.percentage_symbol), confidence?.score
        )
        binding?.layoutTitle?.tooltipText?.text =
            activity.resources.getString(R.string.confidence_tooltip)

        // A missing confidence sends null phrases, a filler value of 0 and a pause count of 0, so
        // the zero-value success texts are shown.
        bindUncertaintyPhrases(confidence?.uncertaintyPhrases)
        bindFillerPercentage(confidence?.fillerWordPercentage ?: 0f)
        bindAwkwardPauses(confidence?.awkwardPausesCount ?: 0)

        // Missing statements become an empty string, so the formatter always gets a non-null text.
        val statements = confidence?.coachingText?.statements ?: ""
        binding?.layoutCoaching?.statementsText?.text =
            CoachingFormatter.createSpannedStatement(
                activity, statements, confidence?.coachingText?.audio
            )
        // Without LinkMovementMethod, link spans produced by the formatter would not respond to
        // taps.
        binding?.layoutCoaching?.statementsText?.movementMethod =
            LinkMovementMethod.getInstance()
    }

    private fun bindUncertaintyPhrases(list: ArrayList<UncertaintyPhrases>?) {
        val activity: FragmentActivity? = activity

        if (activity == null) return

        // An empty list shows the empty message. A null list changes neither view, so the previous
        // visibility stays.
        if (list != null && list.isEmpty()) {
            binding?.tvEmptyUncertainty?.visibility = View.VISIBLE
            binding?.uncertaintyRecyclerView?.visibility = View.GONE
        } else if (list != null) {
            binding?.tvEmptyUncertainty?.visibility = View.GONE
            binding?.uncertaintyRecyclerView?.visibility = View.VISIBLE

            val adapter: PhraseAdapter =
                PhraseAdapter(activity as AppCompatActivity, list, FeedbackCategory.Uncertainty)
            val layoutManager: ChipsLayoutManager =
                ChipsLayoutManager.newBuilder(activity)
                    .build()

            binding?.uncertaintyRecyclerView?.setHasFixedSize(true)
            binding?.uncertaintyRecyclerView?.layoutManager = layoutManager
            binding?.uncertaintyRecyclerView?.adapter = adapter

            val recyclerView = binding?.uncertaintyRecyclerView
            val horizontalSpacing =
                activity.resources.getDimensionPixelOffset(R.dimen._5sdp)
            val verticalSpacing =
                activity.resources.getDimensionPixelOffset(R.dimen._8sdp)
            // The decoration is added only when none exists yet, so repeated emissions do not
            // stack extra spacing.
            if (null != recyclerView &&
                recyclerView.itemDecorationCount == 0
            ) {
                recyclerView.addItemDecoration(
                    SpacingDecoration(horizontalSpacing, verticalSpacing)
                )
            }

            // Chip positions are known only after layout, so visibility is checked once the list
            // has a non-zero size.
            binding?.uncertaintyRecyclerView?.viewTreeObserver?.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself only after both dimensions are positive, so
                        // layout passes before that keep it attached.
                        if ((binding?.uncertaintyRecyclerView?.width ?: 0) > 0 &&
                            (binding?.uncertaintyRecyclerView?.height ?: 0) > 0
                        ) {
                            binding?.uncertaintyRecyclerView?.viewTreeObserver?.removeOnGlobalLayoutListener(
                                this
                            )

                            // The views are measured. Now you can use their width and height.
                            if (layoutManager.findLastCompletelyVisibleItemPosition() !=
                                layoutManager.findLastVisibleItemPosition()
                            ) {
                                // This is a count, not a position: if the last visible chip is at
                                // 7 and the last fully visible is at 6, the count is 8, covering
                                // positions 0 to 7.
                                val lastCompletelyVisibleItemPosition: Int =
                                    layoutManager.findLastVisibleItemPosition() + 1
                                scrollChipsDelayed(
                                    adapter,
                                    lastCompletelyVisibleItemPosition,
                                    layoutManager
                                )
                            }
                        }
                    }
                })
        }
    }

    private fun bindAwkwardPauses(count: Int) {
        val activity: Context? = activity
        if (activity == null) return
        // Both strings receive the count as a format argument; only zero picks the success
        // wording.
        if (count == 0) {
            binding?.tvPause?.text =
                activity.resources.getString(R.string.confidence_awkward_pauses_success, count)
        } else {
            binding?.tvPause?.text =
                activity.resources.getString(R.string.confidence_awkward_pauses, count)
        }
    }

    private fun bindFillerPercentage(percentage: Float) {
        val activity: FragmentActivity? = activity
        if (activity == null) {
            return
        }

        var clampedPercentage = percentage

        // The bar's maximum is 1.5, so larger values are pinned to the end of the bar, while the
        // text still shows the real value.
        if (clampedPercentage > 1.5f) clampedPercentage = 1.5f

        val df = DecimalFormat("#.#")

        // The raw value decides the wording. For example, 2.37 formats as "2.4" in the text while
        // the bar sits at 1.5, and 0.04 formats as "0" but still uses the non-success string.
        if (percentage == 0f) {
            binding?.tvFiller?.text =
                activity.resources.getString(R.string.confidence_filler_success, df.format(percentage))
        } else {
            binding?.tvFiller?.text =
                activity.resources.getString(R.string.confidence_filler_percentage, df.format(percentage))
        }
        // Set ProgressBar
        binding?.progressFiller?.progress = clampedPercentage
        binding?.progressFiller?.max = 1.5f
        val filler = String.format(
            activity.resources.getString(R.string.percentage_float), df.format(percentage)
        )
        binding?.tvFillerProgress?.text = filler

        // Because only values above 1.5 are clamped, the clamped value is zero exactly when the
        // input is zero, giving green at zero and red otherwise.
        val color = if (clampedPercentage == 0f) {
            ContextCompat.getColor(activity, R.color.colorUFOGreen)
        } else {
            ContextCompat.getColor(activity, R.color.colorRadicalRed)
        }

        binding?.vFillerProgress?.setBackgroundColor(color)
        binding?.tvFillerProgress?.setTextColor(color)

        // At zero no listener is added, so the marker and label keep their laid-out positions.
        if (clampedPercentage > 0f) {
            binding?.progressFiller?.viewTreeObserver?.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The bar's size is read only after layout. Before that,
                        // positionForProgress would have no width to map onto.
                        val width = binding?.progressFiller?.width ?: 0
                        val height = binding?.progressFiller?.height ?: 0
                        if (width > 0 && height > 0) {
                            binding?.progressFiller?.viewTreeObserver?.removeOnGlobalLayoutListener(
                                this
                            )
                            // The views are measured. Now you can use their width and height.
                            val progressFiller = binding?.progressFiller?.positionForProgress(clampedPercentage) ?: 0f

                            // Move the marker to the progress position
                            val layoutParams =
                                binding?.vFillerProgress?.layoutParams as? ConstraintLayout.LayoutParams
                            // The value returned by positionForProgress is used directly as the
                            // marker's left margin in pixels.
                            layoutParams?.leftMargin = progressFiller.toInt()
                            binding?.vFillerProgress?.layoutParams = layoutParams

                            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                            paint.textSize =
                                activity.resources.getDimensionPixelSize(R.dimen._15ssp).toFloat()
                            // Measuring the label at the _15ssp text size gives its pixel width,
                            // which decides which side of the marker it goes on.
                            val tooltipLeftMargin = paint.measureText(filler)

                            val labelLayoutParams =
                                binding?.tvFillerProgress?.layoutParams as? ConstraintLayout.LayoutParams
                            // The label sits to the left of the marker when it fits, otherwise to
                            // the right. With the marker at 300 and a label 80 wide, the margin is
                            // 300 − 80 − 5sdp; with the marker at 50, it becomes 50 + 5sdp.
                            if (progressFiller > tooltipLeftMargin) {
                                labelLayoutParams?.leftMargin = (progressFiller - tooltipLeftMargin - activity.resources.getDimensionPixelOffset(
                                    R.dimen._5sdp
                                )).toInt()
                            } else {
                                labelLayoutParams?.leftMargin = (progressFiller + activity.resources.getDimensionPixelOffset(
                                    R.dimen._5sdp
                                )).toInt()
                            }
                            binding?.tvFillerProgress?.layoutParams = labelLayoutParams
                        }
                    }
                })
        }
    }

    private fun bindClickListeners() {
        // The info button shows the details view and the toggle hides it; neither handler uses the
        // clicked view.
        binding?.layoutTitle?.infoButton?.setOnClickListener {
            onInfoClicked(it)
        }

        binding?.layoutTitle?.toggleButton?.setOnClickListener {
            onToggleClicked(it)
        }

        binding?.btnViewTranscript?.setOnClickListener {
            onGoToTranscriptClicked(it)
        }
    }

    private fun onInfoClicked(view: View) {
        binding?.layoutTitle?.detailsView?.visibility = View.VISIBLE
    }

    private fun onToggleClicked(view: View) {
        binding?.layoutTitle?.detailsView?.visibility = View.GONE
    }

    private fun onGoToTranscriptClicked(view: View) {
        (activity as? ResultsHost)?.openDetails(SpeechSkill.Confidence, true)
    }

    private fun scrollChipsDelayed(adapter: PhraseAdapter, index: Int, layoutManager: ChipsLayoutManager) {
        // Posting to the main looper lets the check run on the UI thread after a layout pass has
        // applied the new count.
        val handler = Handler(Looper.getMainLooper())

        // Setting the adapter's item count to the given value limits how many chips the list
        // offers before the next check.
        adapter.itemCount = index
        // Retry with one chip fewer while the last chip is still cut off
        handler.postDelayed({
            // Each retry lowers the count by one, for example 8, then 7, then 6, and stops once
            // the last visible chip is also fully visible.
            if (layoutManager.findLastCompletelyVisibleItemPosition() !=
                layoutManager.findLastVisibleItemPosition()
            ) {
                scrollChipsDelayed(adapter, index - 1, layoutManager)
            }
        }, 50)
    }
}
