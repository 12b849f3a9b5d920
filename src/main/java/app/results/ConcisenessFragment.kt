/*
 * Shows the conciseness part of a results screen, driven by the activity-scoped ResultsViewModel
 * whose results LiveData is observed once the view exists. Each emission stores the value in
 * results and rebuilds the title, four feedback sections and the coaching text in populateViews.
 * The repetition, unnecessary-word and passive-voice sections each fill a chip list and then hand
 * it to attachLayoutListener, which with revealChip lowers the adapter's item count until the last
 * visible chip fits. The sentence-length section sizes a progress bar from the distribution scale,
 * places the average label over it after layout, and picks a description from bucket counts.
 */
package app.results

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.elrerel.R
import com.elrerel.model.result.Conciseness
import com.elrerel.model.result.NewResults
import com.elrerel.utils.FeedbackCategory
import com.elrerel.utils.GeneralUtils
import com.elrerel.view.CoachingFormatter
import app.binding.ConcisenessResultsBinding
import adapters.UnitDetailsAdapter
import viewmodels.ResultsViewModel
import com.elrerel.view.SpacingDecoration

class ConcisenessFragment : Fragment() {

    /**
     * Scoped to the hosting activity, so it is the same instance any other fragment of that
     * activity gets for ResultsViewModel from a ViewModelProvider built on the activity.
     */
    private var viewModel: ResultsViewModel? = null
    /**
     * Latest emitted results; read by populateViews and also by bindUnnecessaryWords for the
     * filler words.
     */
    private var results: NewResults? = null
    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through safe calls, so
     * work that runs after the view is gone, such as a posted callback, touches no views.
     */
    private var binding: ConcisenessResultsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there is no activity here, viewModel stays null and onViewCreated never registers the
        // observer, so nothing is populated.
        viewModel = activity?.let { ViewModelProvider(it).get(ResultsViewModel::class.java) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ConcisenessResultsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner so observation ends with the view; LiveData also delivers its
        // current value when observation starts, so a recreated view is filled again at once.
        viewModel?.results?.observe(viewLifecycleOwner, {
            results = it
            populateViews()
        })
        // Registered once per created view and independent of whether results have arrived yet.
        bindClickListeners()
    }

    private fun populateViews() {
        activity?.let {
            binding?.titleLayout?.titleText?.text = it.resources.getString(R.string.conciseness)
            // The score is passed as the single format argument of the percentage string resource.
            binding?.titleLayout?.percentageText?.text = String.format(it.resources.getString(R.string.percentage_symbol), results?.details?.conciseness?.score)
            binding?.titleLayout?.tooltipText?.text = it.resources.getString(R.string.conciseness_tooltip)

            val conciseness = results?.details?.conciseness

            // The four sections are independent; each shows either its empty placeholder or its
            // content, so an emission with fewer items correctly swaps views back.
            bindRepetition(conciseness)
            bindUnnecessaryWords(conciseness)
            bindPassiveVoice(conciseness)
            bindSentenceLengths(conciseness)

            // Missing statements fall back to an empty string, while the audio value is passed
            // through as is and may be null.
            val coachingText = results?.details?.conciseness?.coachingText?.statements ?: ""
            binding?.coachingLayout?.coachingText?.text = CoachingFormatter.createSpannedStatement(it, coachingText, results?.details?.conciseness?.coachingText?.audio)
            // A LinkMovementMethod is what lets clickable spans in the formatted text react to
            // taps.
            binding?.coachingLayout?.coachingText?.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun bindRepetition(conciseness: Conciseness?) {
        activity?.let {
            // A null or empty list shows the placeholder, hides the chips, the sentence caption
            // and the progress bar, and returns before any adapter is created.
            if (conciseness?.repetition?.repeatedWords.isNullOrEmpty()) {
                binding?.emptyRepeatedText?.visibility = View.VISIBLE
                binding?.repeatedList?.visibility = View.GONE
                binding?.sentenceRepeatedText?.visibility = View.GONE
                binding?.sentenceProgress?.visibility = View.GONE
                return@let
            }

            binding?.emptyRepeatedText?.visibility = View.GONE
            binding?.repeatedList?.visibility = View.VISIBLE
            binding?.sentenceRepeatedText?.visibility = View.VISIBLE
            binding?.sentenceProgress?.visibility = View.VISIBLE

            // Shows affected sentences against total sentences, e.g. 3 of 10; either missing value
            // becomes 0.
            binding?.sentenceProgress?.progress = conciseness?.repetition?.affectedSentences?.toFloat() ?: 0F
            binding?.sentenceProgress?.max = conciseness?.totalSentences?.toFloat() ?: 0F

            // The host must be an AppCompatActivity here, since the cast throws otherwise.
            val activity = it as AppCompatActivity
            // Repetition chips get null as the third adapter argument, unlike the
            // unnecessary-words list.
            val adapter = UnitDetailsAdapter(activity, conciseness?.repetition?.repeatedWords ?: arrayListOf(), null, FeedbackCategory.Repetition)
            val manager = ChipsLayoutManager.newBuilder(it).build()
            binding?.repeatedList?.setHasFixedSize(true)
            binding?.repeatedList?.layoutManager = manager
            binding?.repeatedList?.adapter = adapter
            // populateViews runs on every emission, so the spacing is added only while the list
            // has no decoration; without this check spacing would stack up on each update.
            if (binding?.repeatedList?.itemDecorationCount == 0) {
                binding?.repeatedList?.addItemDecoration(SpacingDecoration(activity.resources.getDimensionPixelOffset(R.dimen._5sdp), activity.resources.getDimensionPixelOffset(R.dimen._8sdp)))
            }
            // A new adapter and manager are built on each call, and the listener captures exactly
            // this pair.
            attachLayoutListener(binding?.repeatedList, manager, adapter)
        }
    }

    private fun bindUnnecessaryWords(conciseness: Conciseness?) {
        activity?.let {
            if (conciseness?.directness?.unnecessaryWordsAndPhrases.isNullOrEmpty()) {
                binding?.emptyUnnecessaryText?.visibility = View.VISIBLE
                binding?.unnecessaryList?.visibility = View.GONE
                return@let
            }

            binding?.emptyUnnecessaryText?.visibility = View.GONE
            binding?.unnecessaryList?.visibility = View.VISIBLE

            val activity = it as AppCompatActivity
            // The third argument is the list of filler words taken from the fillers section, or
            // null when that section is absent.
            val adapter = UnitDetailsAdapter(activity, conciseness?.directness?.unnecessaryWordsAndPhrases ?: arrayListOf(), results?.details?.fillers?.fillerWords?.map { filler -> filler.word }, FeedbackCategory.Directness)
            val manager = ChipsLayoutManager.newBuilder(it).build()
            binding?.unnecessaryList?.setHasFixedSize(true)
            binding?.unnecessaryList?.layoutManager = manager
            binding?.unnecessaryList?.adapter = adapter
            if (binding?.unnecessaryList?.itemDecorationCount == 0) {
                binding?.unnecessaryList?.addItemDecoration(SpacingDecoration(activity.resources.getDimensionPixelOffset(R.dimen._5sdp), activity.resources.getDimensionPixelOffset(R.dimen._8sdp)))
            }
            attachLayoutListener(binding?.unnecessaryList, manager, adapter)
        }
    }

    private fun bindPassiveVoice(conciseness: Conciseness?) {
        activity?.let {
            val passivePhrases = conciseness?.directness?.passiveVoicePhrases
            // After this check passivePhrases is smart-cast to non-null, so it is passed to the
            // adapter without a fallback.
            if (passivePhrases.isNullOrEmpty()) {
                binding?.emptyPassiveText?.visibility = View.VISIBLE
                binding?.passiveVoiceList?.visibility = View.GONE
                return@let
            }

            binding?.emptyPassiveText?.visibility = View.GONE
            binding?.passiveVoiceList?.visibility = View.VISIBLE

            val activity = it as AppCompatActivity
            val adapter = UnitDetailsAdapter(activity, passivePhrases, null, FeedbackCategory.Directness)
            val manager = ChipsLayoutManager.newBuilder(it).build()
            binding?.passiveVoiceList?.setHasFixedSize(true)
            binding?.passiveVoiceList?.layoutManager = manager
            binding?.passiveVoiceList?.adapter = adapter
            if (binding?.passiveVoiceList?.itemDecorationCount == 0) {
                binding?.passiveVoiceList?.addItemDecoration(SpacingDecoration(activity.resources.getDimensionPixelOffset(R.dimen._5sdp), activity.resources.getDimensionPixelOffset(R.dimen._8sdp)))
            }
            attachLayoutListener(binding?.passiveVoiceList, manager, adapter)
        }
    }

    private fun bindSentenceLengths(conciseness: Conciseness?) {
        activity?.let {
            val distribution = conciseness?.sentenceLengthDistribution
            // With no distribution the sentence-length views keep whatever they already show.
            if (distribution == null) {
                return@let
            }

            // Bar maximum is ((last - first) + last) times 1.3; for scale [10, 20] that is (10 +
            // 20) * 1.3 = 39.
            val maxBarProgress = (((distribution.scale?.last()?.toFloat() ?: 0F) - (distribution.scale?.first()?.toFloat() ?: 0F)) + (distribution.scale?.last()?.toFloat() ?: 0F)) * 1.3F
            // For scale [10, 20] this gives progress 10, buffered progress 10 and max 39.
            binding?.averageProgress?.progress = distribution.scale?.first()?.toFloat() ?: 0F
            binding?.averageProgress?.bufferedProgress = (distribution.scale?.last()?.toFloat() ?: 0F) - (distribution.scale?.first()?.toFloat() ?: 0F)
            binding?.averageProgress?.max = maxBarProgress

            val averageLength = distribution.averageLength ?: 0
            val averageText = it.resources.getString(R.string.words_count, averageLength)
            // Below the first scale value picks the first color, up to and including the last
            // value the second, above it the third; with scale [10, 20] an average of 15 gets the
            // second.
            val averageTextColor = when {
                averageLength < (distribution.scale?.first() ?: 0) -> ContextCompat.getColor(it, R.color.colorUFOGreen)
                averageLength <= (distribution.scale?.last() ?: 0) -> ContextCompat.getColor(it, R.color.colorUSCGold)
                else -> ContextCompat.getColor(it, R.color.colorRadicalRed)
            }
            // Spans cover as many leading characters as the number has digits, e.g. 2 for 15, so
            // they fit the number only when the formatted string starts with it.
            val spanText = averageLength.toString()
            val spannableAverageText = SpannableString(averageText)
            spannableAverageText.setSpan(RelativeSizeSpan(1.2f), 0, spanText.length, 0)
            spannableAverageText.setSpan(StyleSpan(Typeface.BOLD), 0, spanText.length, 0)
            spannableAverageText.setSpan(ForegroundColorSpan(averageTextColor), 0, spanText.length, 0)
            binding?.averageWordsText?.text = spannableAverageText
            binding?.averageWordsText?.visibility = View.VISIBLE
            binding?.averageDownImage?.visibility = View.VISIBLE
            // Width and height are zero until measured; the listener removes itself on the first
            // sized layout so the label is positioned once per bind.
            binding?.averageProgress?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    var width = binding?.averageProgress?.width ?: 0
                    var height = binding?.averageProgress?.height ?: 0
                    if (width > 0 && height > 0) {
                        binding?.averageProgress?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        // Clamps the average to the bar maximum, e.g. 45 with max 39 becomes 39,
                        // then converts it to a pixel offset used as the label's left margin.
                        var averageInfoBarPosition = if (averageLength > maxBarProgress) maxBarProgress.toInt() else averageLength
                        val margin = binding?.averageProgress?.positionForProgress(averageInfoBarPosition)
                        var averageLayoutParams = binding?.averageWordsText?.layoutParams
                        averageLayoutParams = averageLayoutParams as? ConstraintLayout.LayoutParams
                        averageLayoutParams?.leftMargin = margin?.toInt() ?: it.resources.getDimensionPixelSize(R.dimen._7sdp)
                        binding?.averageWordsText?.layoutParams = averageLayoutParams
                    }
                }

            })

            // Smallest scale value, or 0, used as the threshold shown in every description.
            val minimum = distribution.scale?.firstOrNull() ?: 0
            // firstBucketCount is the first entry of values, a sentence count compared against
            // totalSentences. It is not averageLength.
            val firstBucketCount = distribution.values?.firstOrNull() ?: 0
            // Single-sentence case: good when it falls in the first bucket, bad when in the last,
            // medium otherwise.
            if (conciseness?.totalSentences == 1) {
                val max = distribution.scale?.lastOrNull() ?: 0
                val lastBucketCount = distribution.values?.lastOrNull() ?: 0
                if (firstBucketCount > 0) {
                    binding?.averageSentenceDescription?.text = it.resources.getString(R.string.average_sentence_description_1_good, minimum)
                } else if (lastBucketCount > 0) {
                    binding?.averageSentenceDescription?.text = it.resources.getString(R.string.average_sentence_description_1_bad, max)
                } else {
                    binding?.averageSentenceDescription?.text = it.resources.getString(R.string.average_sentence_description_1_medium, minimum)
                }
            } else if (firstBucketCount == conciseness?.totalSentences) {
                binding?.averageSentenceDescription?.text = GeneralUtils.fromHtml(it.resources.getString(R.string.average_sentence_description_success, firstBucketCount, minimum))
            } else {
                // Sentences outside the first bucket, e.g. total 10 with 7 in the first bucket
                // gives 3, shown as 3 of 10.
                val small = (conciseness?.totalSentences ?: 0) - firstBucketCount
                binding?.averageSentenceDescription?.text = GeneralUtils.fromHtml(it.resources.getString(R.string.average_sentence_description, small, conciseness?.totalSentences ?: 0, minimum))
            }
        }
    }

    private fun attachLayoutListener(view: RecyclerView?, manager: ChipsLayoutManager, adapter: UnitDetailsAdapter) {
        view?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val width = view.width
                val height = view.height

                //  Waits until the list has a size, then, if the last visible chip is cut off,
                //  starts adjusting how many chips the adapter shows
                if (width > 0 && height > 0) {
                    view.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    // A last completely visible position differing from the last visible one means
                    // the final shown chip is clipped; the starting count is last visible plus
                    // one, so it includes that chip.
                    if (manager.findLastCompletelyVisibleItemPosition() != manager.findLastVisibleItemPosition()) {
                        revealChip(adapter, manager.findLastVisibleItemPosition() + 1, manager)
                    }
                }
            }
        })

    }

    // Sets the adapter's item count, then keeps lowering it every 50 ms while the last visible chip is only partly shown
    private fun revealChip(adapter: UnitDetailsAdapter, position: Int, manager: ChipsLayoutManager) {
        // A fresh main-thread Handler is created on every step of the recursion.
        val handler = Handler(Looper.getMainLooper())

        adapter.setItemCount(position)
        // The 50 ms delay lets the list lay out with the new count before the clipping test runs
        // again; each repeat lowers the count by one, e.g. 8, then 7, until the test fails.
        handler.postDelayed({
            if (manager.findLastCompletelyVisibleItemPosition() != manager.findLastVisibleItemPosition())
                revealChip(adapter, position - 1, manager)
        }, 50)

    }

    private fun bindClickListeners() {
        // Both buttons only switch detailsView between visible and gone; the clicked view passed
        // along is not read.
        binding?.titleLayout?.showButton?.setOnClickListener { showDetails(it) }
        binding?.titleLayout?.hideButton?.setOnClickListener { hideDetails(it) }
    }

    private fun showDetails(view: View) {
        binding?.titleLayout?.detailsView?.visibility = View.VISIBLE
    }

    private fun hideDetails(view: View) {
        binding?.titleLayout?.detailsView?.visibility = View.GONE
    }

    companion object {
        /**
         * Takes no arguments and sets no arguments bundle; all data comes from the shared view
         * model.
         */
        fun newInstance(): ConcisenessFragment {
            return ConcisenessFragment()
        }
    }
}
