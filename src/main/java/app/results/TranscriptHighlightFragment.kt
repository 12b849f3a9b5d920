/*
 * Shows a speech transcript for one skill, read from the Serializable SpeechSkill argument, with
 * that skill's highlight segments drawn as text spans and a matching legend revealed. newInstance
 * stores the skill in the arguments bundle, onCreate reads it back and fetches the activity-scoped
 * ResultsViewModel, and onViewCreated observes its results so each new value goes through
 * onResultsChanged. That method picks the highlight layers for the skill and passes them to one
 * show function per skill. Each show function builds a SpannableStringBuilder, colors segments
 * according to the layer titles, then sets the text view and makes legend views visible. The view
 * binding is shared state that exists only between onCreateView and onDestroyView, so every view
 * write goes through a null-safe call.
 */
package app.results

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.FragmentTranscriptBinding
import viewmodels.ResultsViewModel
import com.elrerel.R
import com.elrerel.model.result.NewResults
import com.elrerel.model.result.TranscriptHighlightLayers
import com.elrerel.utils.SpeechSkill
import com.elrerel.view.CustomBackgroundSpan
import com.elrerel.view.PauseMarkerSpan

class TranscriptHighlightFragment : Fragment() {

    companion object {
        /**
         * The apply block runs on the new fragment, so unitTypeArg here is that instance's key,
         * the same one onCreate later reads back.
         */
        fun newInstance(unitType: SpeechSkill) = TranscriptHighlightFragment().apply {
            val bundle = Bundle().apply {
                putSerializable(unitTypeArg, unitType)
            }
            arguments = bundle
        }
    }

    /**
     * Key for the skill in the arguments bundle; it is an instance property, so newInstance
     * (through apply) and onCreate use the same value.
     */
    private val unitTypeArg = "unit_type"
    /**
     * Null when no argument was given or it was not a SpeechSkill; onResultsChanged then falls to
     * its else branches and shows the plain transcript.
     */
    private var unitType: SpeechSkill? = null

    /**
     * Non-null only while the view exists; every view access uses a safe call so work done after
     * the view is gone does nothing.
     */
    private var binding: FragmentTranscriptBinding? = null

    private var viewModel: ResultsViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast turns a missing or differently typed value into null instead of throwing.
        unitType = arguments?.getSerializable(unitTypeArg) as? SpeechSkill
        // Scoped to the hosting activity, so this fragment shares the same ResultsViewModel
        // instance with anything else scoped to that activity; null only when the fragment has no
        // activity yet.
        viewModel = activity?.let { ViewModelProvider(it).get(ResultsViewModel::class.java) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentTranscriptBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the destroyed view tree while the fragment instance itself
        // may live on, for example on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties the observer to the current view, so it is
        // dropped when the view is destroyed and registered again for the next one.
        viewModel?.results?.observe(viewLifecycleOwner) {
            onResultsChanged(it)
        }
    }

    /**
     * Works in two passes over unitType: the first picks the layer list for the skill, and for a
     * null or unlisted skill writes the raw transcript and hides the divider; the second pass
     * dispatches to the matching show function.
     */
    private fun onResultsChanged(results: NewResults?) {
        // A null result becomes an empty transcript, which every show function rejects before
        // touching any view.
        val transcript = results?.transcript ?: ""
        val transcriptHighlights = when (unitType) {
            SpeechSkill.Fillers -> {
                results?.details?.fillers?.transcriptHighlightLayers
            }
            SpeechSkill.Pace -> {
                results?.details?.pace?.transcriptHighlightLayers
            }
            SpeechSkill.Clarity -> {
                results?.details?.clarity?.transcriptHighlightLayers
            }
            SpeechSkill.Conciseness -> {
                results?.details?.conciseness?.transcriptHighlightLayers
            }
            SpeechSkill.Confidence -> {
                results?.details?.confidence?.transcriptHighlightLayers
            }
            SpeechSkill.Energy -> {
                results?.details?.energy?.transcriptHighlightLayers
            }
            else -> {
                // Show the raw transcript without highlights
                binding?.apply {
                    tvTranscript.text = transcript
                    // Only this plain-text case hides the divider; the show functions never change
                    // its visibility.
                    vDivider.visibility = View.GONE
                }
                // This null only completes the expression; the second when does nothing for this
                // case, so the raw text set above stays.
                null
            }
        }

        when (unitType) {
            SpeechSkill.Fillers -> {
                showFillersHighlights(transcript, transcriptHighlights)
            }
            SpeechSkill.Pace -> {
                showPaceHighlights(transcript, transcriptHighlights)
            }
            SpeechSkill.Clarity -> {
                showClarityHighlights(transcript, transcriptHighlights)
            }
            SpeechSkill.Conciseness -> {
                showConcisenessHighlights(transcript, transcriptHighlights)
            }
            SpeechSkill.Confidence -> {
                showConfidenceHighlights(transcript, transcriptHighlights)
            }
            SpeechSkill.Energy -> {
                showEnergyHighlights(transcript, transcriptHighlights)
            }
            else -> {}
        }
    }

    /**
     * Paints every segment of every layer in one filler color and bold, whatever the layer title,
     * then labels the high legend with the first layer's title or the default filler string. A
     * null list still passes the guard, giving an uncolored transcript with the legend shown.
     */
    private fun showFillersHighlights(
        transcript: String?,
        transcriptHighlights: ArrayList<TranscriptHighlightLayers>?
    ) {
        // The let is inline, so the bare return below leaves the whole function, not just the
        // lambda.
        activity?.let { activity ->
            if (transcript.isNullOrEmpty() || (transcriptHighlights != null && transcriptHighlights.isEmpty()))
                return

            val spannableString = SpannableStringBuilder(transcript)

            // Color for Filler Words
            val fillerColor = ContextCompat.getColor(activity, R.color.colorRadicalRed)

            transcriptHighlights?.forEach { layer ->
                layer.segments?.forEach {
                    val maxLength = spannableString.length
                    val span = ForegroundColorSpan(fillerColor)
                    // Only the end is clamped: with a 20-character transcript, a segment 15..25 is
                    // painted as 15..20. The start must still lie in 0..min, or setSpan throws
                    // IndexOutOfBoundsException.
                    val min = Math.min(it.endIndex, maxLength)
                    // INCLUSIVE_INCLUSIVE means text inserted at either edge of the segment later
                    // would be taken into the span.
                    spannableString.setSpan(span, it.startIndex, min, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        it.startIndex,
                        min,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            }

            // Assigning a new builder replaces whatever spans the text view showed from an earlier
            // result.
            binding?.tvTranscript?.text = spannableString

            val filler = transcriptHighlights?.firstOrNull()
            // A null list or a null title on the first layer falls back to the localized filler
            // string.
            val fillerWordTitle = filler?.title ?: activity.resources.getString(R.string.filler_word)
            binding?.tvLabelHigh?.text = fillerWordTitle
            binding?.tvLabelHigh?.visibility = View.VISIBLE
            binding?.viewHigh?.visibility = View.VISIBLE
        }
    }

    /**
     * Chooses a color per layer by matching its title, ignoring case, against four localized
     * strings. Variation layers become background highlights and the slow and fast layers become
     * colored bold text. Only the slow-pace legend view is made visible afterwards.
     */
    private fun showPaceHighlights(
        transcript: String?,
        transcriptHighlights: ArrayList<TranscriptHighlightLayers>?
    ) {
        activity?.let { activity ->
            if (transcript.isNullOrEmpty() || (transcriptHighlights != null && transcriptHighlights.isEmpty()))
                return

            val spannableString = SpannableStringBuilder(transcript)

            // Color for Too Slow
            val tooSlowColor = ContextCompat.getColor(activity, R.color.colorSelectiveYellow)

            // Color for Too Fast
            val tooFastColor = ContextCompat.getColor(activity, R.color.colorRadicalRed)

            // Color for High Variation
            val highVariationColor = ContextCompat.getColor(activity, R.color.colorAlphaGreen)

            // Color for Low Variation
            val lowVariationColor = ContextCompat.getColor(activity, R.color.colorLightRed4)


            transcriptHighlights?.forEach { layer ->

                val color = when {
                    // Titles are compared with resource strings, so a layer gets a color only when
                    // its title equals the text for the current locale, ignoring case.
                    layer.title?.equals(activity.resources.getString(R.string.too_slow), ignoreCase = true) == true -> {
                        tooSlowColor
                    }

                    layer.title?.equals(activity.resources.getString(R.string.too_fast), ignoreCase = true) == true -> {
                        tooFastColor
                    }

                    layer.title?.equals(activity.resources.getString(R.string.high_variation), ignoreCase = true) == true -> {
                        highVariationColor
                    }

                    layer.title?.equals(activity.resources.getString(R.string.low_variation), ignoreCase = true) == true -> {
                        lowVariationColor
                    }

                    else -> {
                        0
                    }
                }

                // Zero is the no-match marker, so layers with a null or unknown title are skipped;
                // a color resource whose value is itself 0 would be skipped the same way.
                if (color == 0) // skipping layers without a known title
                    return@forEach

                layer.segments?.forEach {
                    val maxLength = spannableString.length
                    // Segments whose endIndex reaches or passes the text length are dropped
                    // entirely instead of clamped; for a 20-character text a segment ending at 20
                    // is skipped, so min always equals endIndex inside this block.
                    if (spannableString.length > it.endIndex) {
                        val min = Math.min(it.endIndex, maxLength)
                        // This check uses exact, case-sensitive equality while the color was
                        // picked ignoring case, so a title that differs only in case falls to the
                        // last branch and gets the variation color as bold foreground text.
                        if (layer.title != null && layer?.title == activity.resources.getString(R.string.high_variation)) {
                            val span = BackgroundColorSpan(color)
                            spannableString.setSpan(
                                span,
                                it.startIndex,
                                min,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                        } else if (layer.title != null && layer?.title == activity.resources.getString(R.string.low_variation)) {
                            // Same background treatment as high variation; only the color differs.
                            val backgroundColorSpan = BackgroundColorSpan(color);
                            spannableString.setSpan(
                                backgroundColorSpan,
                                it.startIndex,
                                min,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                        } else {
                            // Too-slow and too-fast segments get color plus bold so they stand out
                            // from the background-highlighted variation segments.
                            val span = ForegroundColorSpan(color)
                            spannableString.setSpan(
                                span,
                                it.startIndex,
                                min,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )

                            spannableString.setSpan(
                                StyleSpan(Typeface.BOLD),
                                it.startIndex,
                                min,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                        }
                    }
                }
            }

            binding?.tvTranscript?.text = spannableString
            binding?.apply {
                // No pace legend label text is set here; only this one legend view is revealed.
                viewPaceSlow.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Uses one yellow color for every layer, whatever its title, and sets the low legend to the
     * first layer's title or the default unclear-words string.
     */
    private fun showClarityHighlights(
        transcript: String?,
        transcriptHighlights: ArrayList<TranscriptHighlightLayers>?
    ) {
        activity?.let { activity ->
            if (transcript.isNullOrEmpty() || (transcriptHighlights != null && transcriptHighlights.isEmpty()))
                return

            val spannableString = SpannableStringBuilder(transcript)

            // Color for Unclear Words
            val unclearWordColor = ContextCompat.getColor(activity, R.color.colorSelectiveYellow)


            transcriptHighlights?.forEach { layer ->

                layer.segments?.forEach {
                    val maxLength = spannableString.length
                    // Same clamping as the filler path: the end is capped at the text length, and
                    // the start must not be past it.
                    val min = Math.min(it.endIndex, maxLength)
                    val span = ForegroundColorSpan(unclearWordColor)
                    spannableString.setSpan(span, it.startIndex, min, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        it.startIndex,
                        min,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            }



            binding?.tvTranscript?.text = spannableString

            // The legend follows the first layer's title only; titles of later layers are not
            // shown.
            val legendText = transcriptHighlights?.firstOrNull()?.title ?: activity.resources.getString(R.string.unclear_words)

            binding?.apply {
                tvLabelLow.text = legendText
                tvLabelLow.visibility = View.VISIBLE
                viewLow.visibility = View.VISIBLE
            }

        }
    }

    /**
     * Maps four titles to colors: long sentences get a plain BackgroundColorSpan, passive voice a
     * CustomBackgroundSpan, and repetition and unnecessary words colored bold text; unknown titles
     * are skipped. The legend is fixed text, not taken from the layers.
     */
    private fun showConcisenessHighlights(
        transcript: String?,
        transcriptHighlights: ArrayList<TranscriptHighlightLayers>?
    ) {
        activity?.let { activity ->
            if (transcript.isNullOrEmpty() || (transcriptHighlights != null && transcriptHighlights.isEmpty()))
                return

            val spannableString = SpannableStringBuilder(transcript)

            // Color for Repetition
            val repetitionColor = ContextCompat.getColor(activity, R.color.colorSelectiveYellow)

            // Color for Unnecessary Words
            val unnecessaryWordsColor = ContextCompat.getColor(activity, R.color.colorRadicalRed)

            // Color for Passive Voice %
            val passiveVoiceColor = ContextCompat.getColor(activity, R.color.colorUSCGold)

            // Color for Long Sentence
            val longSentenceColor = ContextCompat.getColor(activity, R.color.colorLightRed4)


            transcriptHighlights?.forEach { layer ->

                val color = when {
                    layer.title?.equals(activity.resources.getString(R.string.repetition), ignoreCase = true) == true -> {
                        repetitionColor
                    }

                    layer.title?.equals(activity.resources.getString(R.string.unnecessary_words), ignoreCase = true) == true -> {
                        unnecessaryWordsColor
                    }

                    layer.title?.equals(activity.resources.getString(R.string.passive_voice_percentage), ignoreCase = true) == true -> {
                        passiveVoiceColor
                    }

                    layer.title?.equals(activity.resources.getString(R.string.long_sentence), ignoreCase = true) == true -> {
                        longSentenceColor
                    }

                    else -> {
                        0
                    }
                }

                // Layers whose title matched none of the four strings keep color 0 and are
                // skipped.
                if (color == 0)
                    return@forEach

                layer.segments?.forEach {
                    val maxLength = spannableString.length
                    val min = Math.min(it.endIndex, maxLength)
                    // Exact equality, so the two background styles need the title to match the
                    // resource string case for case; otherwise the layer falls to bold foreground
                    // text in its color.
                    if (layer.title != null && layer.title == activity.resources.getString(R.string.long_sentence)) {
                        val backgroundColorSpan = BackgroundColorSpan(color);
                        spannableString.setSpan(
                            backgroundColorSpan,
                            it.startIndex,
                            min,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    } else if (layer.title != null && layer.title == activity.resources.getString(R.string.passive_voice_percentage)) {
                        // Passive voice uses CustomBackgroundSpan rather than the standard
                        // background span, so its look comes from that class.
                        val backgroundColorSpan = CustomBackgroundSpan(color);
                        spannableString.setSpan(
                            backgroundColorSpan,
                            it.startIndex,
                            min,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    } else {
                        val span = ForegroundColorSpan(color)
                        spannableString.setSpan(span, it.startIndex, min, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                        spannableString.setSpan(
                            StyleSpan(Typeface.BOLD),
                            it.startIndex,
                            min,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                }
            }
            binding?.tvTranscript?.text = spannableString

            // Settings legend text
            val spannablePassiveVoice = SpannableStringBuilder(activity.resources.getString(R.string.passive_voice_percentage))
            // The legend label carries the same CustomBackgroundSpan as the passive-voice
            // segments, so the label itself shows that style.
            spannablePassiveVoice.setSpan(
                CustomBackgroundSpan(passiveVoiceColor),
                0, spannablePassiveVoice.length, 0
            )

            binding?.apply {
                tvLabelPassiveVoice.text = spannablePassiveVoice
                tvLabelPassiveVoice.visibility = View.VISIBLE
                viewPassiveVoice.visibility = View.VISIBLE

                // Legend texts come straight from resources, so they stay the same regardless of
                // which layers the result contains.
                tvLabelHigh.text = activity.resources.getString(R.string.unnecessary_words)
                tvLabelHigh.visibility = View.VISIBLE
                viewHigh.visibility = View.VISIBLE

                tvLabelLow.text = activity.resources.getString(R.string.repetition)
                tvLabelLow.visibility = View.VISIBLE
                viewLow.visibility = View.VISIBLE
            }

        }

    }

    /**
     * Uses two passes over one builder: first it colors filler and uncertainty layers in bold,
     * then it inserts a one-character marker at the start of each awkward-pause segment and
     * attaches a PauseMarkerSpan to it. The first-pass spans are set before any insert, and the
     * builder shifts them as text is inserted.
     */
    private fun showConfidenceHighlights(
        transcript: String?,
        transcriptHighlights: ArrayList<TranscriptHighlightLayers>?
    ) {
        activity?.let { activity ->
            if (transcript.isNullOrEmpty() || (transcriptHighlights != null && transcriptHighlights.isEmpty()))
                return

            val spannableString = SpannableStringBuilder(transcript)

            // Color for Fillers
            val fillersColor = ContextCompat.getColor(activity, R.color.colorRadicalRed)

            // Color for Uncertainty
            val uncertaintyColor = ContextCompat.getColor(activity, R.color.colorSelectiveYellow)

            transcriptHighlights?.forEach { layer ->

                val color = when {
                    layer.title?.equals(activity.resources.getString(R.string.filler), ignoreCase = true) == true -> {
                        fillersColor
                    }

                    layer.title?.equals(activity.resources.getString(R.string.uncertainty), ignoreCase = true) == true -> {
                        uncertaintyColor
                    }

                    else -> {
                        0
                    }
                }

                // Awkward-pause layers also map to 0 here, so this pass leaves them to the marker
                // pass below.
                if (color == 0)
                    return@forEach

                layer.segments?.forEach {
                    val maxLength = spannableString.length
                    val min = Math.min(it.endIndex, maxLength)
                    // Setting multiple color spans on same placement of span
                    val span = ForegroundColorSpan(color)
                    spannableString.setSpan(span, it.startIndex, min, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        it.startIndex,
                        min,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            }

            // Starting pause related logics here
            val pausesSegments = transcriptHighlights?.map { layer ->
                layer.segments?.filter {
                    // The predicate depends only on the layer title, not on the segment, so each
                    // layer maps to either all of its segments or an empty list; a layer with null
                    // segments maps to null.
                    layer.title?.equals(activity.resources.getString(R.string.awkward_pause), ignoreCase = true) == true
                }
            }

            pausesSegments?.forEach {
                // Null and empty lists from non-pause layers are skipped here.
                it?.let { segments ->
                    if (segments.isNotEmpty()) {
                        // These resources are loaded once for each pause layer, not once for each
                        // segment.
                        val pauseColor = ContextCompat.getColor(activity, R.color.colorLightSalmonPink)
                        val pauseFontSize = activity.resources.getDimensionPixelSize(R.dimen._10ssp)
                        val pauseTopMargin = activity.resources.getDimensionPixelSize(R.dimen._9sdp)
                        val pauseMarkerCorner = activity.resources.getDimensionPixelSize(R.dimen._2sdp)
                        // Counts markers already inserted for this layer; it restarts at zero for
                        // each layer, so offsets take into account only the markers from the same
                        // layer.
                        var insertedCount = 0
                        segments.forEach { segment ->
                            val i = segment.startIndex + insertedCount
                            val pauseMarkerSpan =
                                PauseMarkerSpan(pauseColor, pauseFontSize.toFloat(), pauseMarkerCorner.toFloat(), pauseTopMargin)
                            insertedCount += 1

                            // Because the first-pass spans are INCLUSIVE_INCLUSIVE, a marker
                            // inserted exactly at one of their edges is taken into that span.
                            spannableString.insert(i, "O") // placeholder character for the pause marker
                            // The span covers only the inserted character at i.
                            spannableString.setSpan(
                                pauseMarkerSpan,
                                i,
                                i + 1, // Inclusive
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                        }
                    }

                }
            }

            // The builder now holds one extra character per pause marker, so it is longer than the
            // raw transcript.
            binding?.tvTranscript?.text = spannableString

            binding?.apply {
                tvLabelHigh.text = activity.resources.getString(R.string.filler)
                tvLabelHigh.visibility = View.VISIBLE
                viewHigh.visibility = View.VISIBLE

                tvLabelLow.text = activity.resources.getString(R.string.uncertainty)
                tvLabelLow.visibility = View.VISIBLE
                viewLow.visibility = View.VISIBLE

                // The pause legend is shown even when no awkward-pause layer was present.
                tvLabelPause.text = activity.resources.getString(R.string.awkward_pause)
                tvLabelPause.visibility = View.VISIBLE
                viewPause.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Colors high-variation layers in bold with the energy color and draws low-variation layers
     * with CustomBackgroundSpan. In the legend, the low slot shows the high-variation text with an
     * energy-colored swatch, and the high slot shows the low-variation text with its own
     * background span and no separate swatch.
     */
    private fun showEnergyHighlights(
        transcript: String?,
        transcriptHighlights: ArrayList<TranscriptHighlightLayers>?
    ) {
        activity?.let { activity ->
            if (transcript.isNullOrEmpty() || (transcriptHighlights != null && transcriptHighlights.isEmpty()))
                return

            val spannableString = SpannableStringBuilder(transcript)

            // Color for Energetic
            val energyColor = ContextCompat.getColor(activity, R.color.colorUFOGreen)

            // Color for Monotone
            val monoToneColor = ContextCompat.getColor(activity, R.color.colorRadicalRed)

            transcriptHighlights?.forEach { layer ->

                val color = when {
                    layer.title?.equals(activity.resources.getString(R.string.high_variation), ignoreCase = true) == true -> {
                        energyColor
                    }

                    layer.title?.equals(activity.resources.getString(R.string.low_variation), ignoreCase = true) == true -> {
                        monoToneColor
                    }

                    else -> {
                        0
                    }
                }
                // Layers other than the two variation titles are skipped.
                if (color == 0)
                    return@forEach

                layer.segments?.forEach {
                    val maxLength = spannableString.length
                    val min = Math.min(it.endIndex, maxLength)
                    // This branch matches ignoring case, so it agrees with the way the color was
                    // chosen above.
                    if (layer.title != null && layer.title?.equals(activity.resources.getString(R.string.low_variation), ignoreCase = true) == true) {
                        val span = CustomBackgroundSpan(color)
                        // INCLUSIVE_EXCLUSIVE keeps text inserted at the segment's end outside the
                        // background; nothing is inserted later in this function, so the choice
                        // has no visible effect here.
                        spannableString.setSpan(
                            span,
                            it.startIndex,
                            min,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        // Energetic segments get colored bold text, not a background.
                        val span = ForegroundColorSpan(color)
                        spannableString.setSpan(span, it.startIndex, min, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                        spannableString.setSpan(
                            StyleSpan(Typeface.BOLD),
                            it.startIndex,
                            min,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                }
            }


            // Settings legend text
            val spannableLowVariation = SpannableStringBuilder(activity.resources.getString(R.string.low_variation))
            // The label is styled with the same span as the monotone segments, so the text itself
            // works as the legend swatch.
            spannableLowVariation.setSpan(
                CustomBackgroundSpan(monoToneColor),
                0, spannableLowVariation.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )

            binding?.tvTranscript?.text = spannableString
            binding?.apply {
                tvLabelLow.text = activity.resources.getString(R.string.high_variation)
                tvLabelLow.visibility = View.VISIBLE
                // The swatch is recolored in code to the energy color rather than keeping the
                // color it has in the layout.
                viewLow.setBackgroundColor(energyColor)
                viewLow.visibility = View.VISIBLE

                tvLabelHigh.text = spannableLowVariation
                tvLabelHigh.visibility = View.VISIBLE

                // The separate swatch is hidden because the label next to it already carries the
                // background span.
                viewHigh.visibility = View.GONE
            }
        }
    }


}
