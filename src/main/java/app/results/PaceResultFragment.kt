/*
 * Shows one pace result screen, driven by the results LiveData of a ResultsViewModel scoped to the
 * host activity. Each emission stores the duration and pace in fields, then rebinds the title, the
 * three variation views, the line chart, the average pace bar and the coaching text from those
 * fields. The binding exists only between onCreateView and onDestroyView, and the observer is tied
 * to the view lifecycle. Placing the average marker waits until the pace bar has been laid out.
 * Button listeners toggle the range info panel or ask the host activity to open the pace details.
 */
package app.results

import viewmodels.ResultsViewModel
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.github.mikephil.charting.charts.LineChart
import com.elrerel.R
import kotlin.math.absoluteValue

class PaceResultFragment : Fragment() {

    /**
     * Null outside the view lifecycle, so every access goes through safe calls.
     */
    private var binding: app.binding.FragmentPaceResultsBinding? = null
    private var viewModel: ResultsViewModel? = null
    /**
     * Total length used as the chart's X-axis maximum and for its labels; it stays 0 until results
     * arrive.
     */
    private var duration: Float = 0.0f
    private var pace: com.elrerel.model.result.Pace? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this fragment reads the same ViewModel instance as anything
        // else in that activity that asks for it.
        viewModel = activity?.let {
            androidx.lifecycle.ViewModelProvider(it).get(ResultsViewModel::class.java) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = app.binding.FragmentPaceResultsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, before
        // binding is cleared.
        viewModel?.results?.observe(viewLifecycleOwner, Observer {
            onResultsLoaded(it)
        })

        setupClickListeners()
    }

    private fun bindResults() {
        // Without an activity there are no resources to read, so nothing is bound.
        val context = activity ?: return

        binding?.titleLayout?.tvTitle?.text = context.resources.getString(R.string.pace)
        binding?.titleLayout?.tvPercentage?.text =
            String.format(context.resources.getString(R.string.percentage_symbol), pace?.score)
        binding?.titleLayout?.tvTooltip?.text = context.resources.getString(R.string.pace_tooltip)

        val goodColor = androidx.core.content.ContextCompat.getColor(context, R.color.colorUFOGreen)
        val mediumColor = androidx.core.content.ContextCompat.getColor(context, R.color.colorUSCGold)
        val badColor = androidx.core.content.ContextCompat.getColor(context, R.color.colorRadicalRed)
        // Missing variations become an empty list, so all three variation views still get a call
        // with a total of 0.
        bindVariations(pace?.variation ?: arrayListOf(), goodColor, mediumColor, badColor)

        // populate pace bar
        binding?.vPaceAverage?.setData(
            context.resources.getIntArray(R.array.colorPaceRange).toCollection(arrayListOf()))
        // Width and height are 0 until layout runs, so the listener waits for a pass with a real
        // size. It then removes itself so the marker is placed once per bind. The bar is treated
        // as six equal sections.
        binding?.vPaceAverage?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val width = binding?.vPaceAverage?.width ?: 0
                val height = binding?.vPaceAverage?.height ?: 0
                if (width > 0 && height > 0) {
                    binding?.vPaceAverage?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    placeAverageMarker(width / 6f)
                }
            }
        })

        // populate coaching text
        val coachingText = pace?.coachingText?.statements ?: ""
        binding?.coachingLayout?.tvCoachingText?.text = com.elrerel.view.CoachingFormatter.createSpannedStatement(
            requireActivity(),
            coachingText,
            pace?.coachingText?.audio
        )
        // Needed for clickable spans in the formatted statement to react to taps.
        binding?.coachingLayout?.tvCoachingText?.movementMethod = android.text.method.LinkMovementMethod.getInstance()
    }

    private fun setupClickListeners() {
        binding?.titleLayout?.btnShowRangeInfo?.setOnClickListener { showRangeInfo() }
        binding?.titleLayout?.btnHideRangeInfo?.setOnClickListener { hideRangeInfo() }
        binding?.btnViewTranscript?.setOnClickListener { openPaceInfo() }
    }

    /**
     * Null results give a duration of 0 and a null pace, and the screen is still rebound with
     * those defaults.
     */
    private fun onResultsLoaded(results: com.elrerel.model.result.NewResults?) {
        duration = results?.duration ?: 0.0f
        pace = results?.details?.pace

        bindResults()
    }

    /*
        Pace Bar Chart
    */

    private fun placeAverageMarker(sectionWidth: Float) {
        val context = activity ?: return

        // The average is truncated to an Int, so 140.9 becomes 140; no pace gives 0.
        val avg: Int = pace?.avg?.toInt() ?: 0
        val avgText = context.resources.getString(R.string.average_pace_count, avg)
        // Red when the average is 109 or lower, or 191 or higher. Gold for 110–134 and 166–190.
        // Green for 135–165. For example, 120 is gold and 150 is green.
        val color = when {
            avg <= 109 || avg >= 191 -> {
                androidx.core.content.ContextCompat.getColor(context, R.color.colorRadicalRed)
            }
            (avg in 110..134) ||
                    (avg in 166..190) -> {
                androidx.core.content.ContextCompat.getColor(context, R.color.colorUSCGold)
            }
            else -> {
                androidx.core.content.ContextCompat.getColor(context, R.color.colorUFOGreen)
            }
        }
        val highlightedText = avg.toString()
        val ss = android.text.SpannableString(avgText)
        // The spans cover as many leading characters as the number has digits, for example 3 for
        // 140.
        ss.setSpan(android.text.style.RelativeSizeSpan(1.2f), 0, highlightedText.length, 0)
        ss.setSpan(android.text.style.StyleSpan(android.graphics.Typeface.BOLD), 0, highlightedText.length, 0)
        ss.setSpan(android.text.style.ForegroundColorSpan(color), 0, highlightedText.length, 0)
        binding?.tvWpm?.text = ss

        // calculate progress
        val avgWpm = if (avg > 250) 250 else if (avg < 30) 30 else avg
        // Each range maps linearly onto its own section. With a sectionWidth of 100, an average of
        // 140 gives (140−135)×100/15 + 200 ≈ 233.3. An average of 30 gives 0, and 250 gives 600.
        val progress = when (avgWpm) {
            in Int.MIN_VALUE..109 -> {
                (30.let { if (avgWpm < it) it else avgWpm } - 30) * sectionWidth / 79
            }
            in 110..134 -> {
                (avgWpm - 110) * sectionWidth / 24 + sectionWidth
            }
            in 135..150 -> {
                (avgWpm - 135) * sectionWidth / 15 + sectionWidth * 2
            }
            in 151..165 -> {
                (avgWpm - 151) * sectionWidth / 14 + sectionWidth * 3
            }
            in 166..190 -> {
                (avgWpm - 166) * sectionWidth / 24 + sectionWidth * 4
            }
            in 191..250 -> {
                (avgWpm - 191) * sectionWidth / 59 + sectionWidth * 5
            }
            else -> 0f
        }
        // place the avg indicator
        val layoutParams = binding?.tvWpm?.layoutParams as ConstraintLayout.LayoutParams
        // The offset is truncated to whole pixels and shifted by a fixed dimension, so 233.3
        // becomes 233 plus that margin.
        layoutParams.leftMargin = progress.toInt() + context.resources.getDimensionPixelSize(R.dimen._8sdp)
        binding?.tvWpm?.layoutParams = layoutParams
    }

    /*
        Coaching Info
    */

    private fun openPaceInfo() {
        val activity = activity
        // Only a host implementing ResultsHost can open the details; any other host makes the tap
        // do nothing.
        if (activity != null && activity is listeners.ResultsHost) {

            activity.openDetails(
                com.elrerel.utils.SpeechSkill.Pace, true)
        }
    }

    /*
        Range Info
    */

    private fun showRangeInfo() {
        binding?.titleLayout?.rangeInfoView?.visibility = View.VISIBLE
    }

    private fun hideRangeInfo() {
        binding?.titleLayout?.rangeInfoView?.visibility = View.GONE
    }

    /*
        Variations Chart
    */

    private fun bindVariations(variations: ArrayList<String>, goodColor: Int, mediumColor: Int, badColor: Int) {
        // Each view gets the indices that match its level plus the total count, so it can place
        // them against the full length of the list.
        binding?.vPaceGoodVariationView?.setVariations(filterVariations(variations, "Good"), goodColor, variations.size)
        binding?.vPaceMediumVariationView?.setVariations(filterVariations(variations, "Medium"), mediumColor, variations.size)
        binding?.vPaceBadVariationView?.setVariations(filterVariations(variations, "Bad"), badColor, variations.size)

        // render Chart
        binding?.paceChart!!.styleXAxis()
        binding?.paceChart!!.styleYAxis()
        binding?.paceChart?.data = buildChartData()
    }

    /**
     * Although this is an extension on LineChart, it reads the fragment's activity and duration
     * fields. If there is no activity, the chart-level settings above are still applied but the X
     * axis is left unstyled.
     */
    private fun LineChart.styleXAxis() {
        description.setEnabled(false)
        setScaleEnabled(false)
        setDrawBorders(false)
        setDrawGridBackground(false)
        setExtraRightOffset(30f)
        legend.setEnabled(false)
        val context = activity ?: return

        xAxis?.apply {
            setPosition(XAxis.XAxisPosition.BOTTOM)
            setDrawGridLines(true)
            setDrawAxisLine(true)
            setAvoidFirstLastClipping(true)
            setAxisLineWidth(2f)
            setAxisMinimum(0f)
            setAxisMaximum(duration)
            setGridLineWidth(1.3f)
            setGridColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorRangeChart))
            setAxisLineColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorRangeChart))
            // Forcing 5 evenly spaced labels puts them at 0, a quarter, a half, three quarters and
            // all of the duration. The formatter gives text only to 0, the half and the end, using
            // exact float matches.
            setLabelCount(5, true)
            setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorRangeAxis))
            setTextSize(12f)
            setValueFormatter(object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return if (value == 0f || value == (duration / 2) || value == duration) {
                        var fValue = value.toInt()
                        if (value == (duration / 2)) {
                            // The midpoint label is rounded down to a multiple of 5. For a
                            // duration of 130, the half is 65, which stays 65. For a duration of
                            // 47, the half is 23.5, which becomes 23 and then 20.
                            fValue = 5 * Math.floor((fValue.toDouble() / 5).absoluteValue).toInt()
                        }

                        // The check uses the raw float value. For example, 65 is formatted with
                        // the minute and second label as 1 and 5, and 120 uses the minute-only
                        // label with 2.
                        if (value < 60) {
                            val decimalFormat = java.text.DecimalFormat("#.##")
                            val resGraphXSecLabel = context.resources.getString(R.string.result_graph_x_sec_label)
                            return java.lang.String.format(resGraphXSecLabel, decimalFormat.format(fValue))

                        } else {
                            val minutes = fValue / 60
                            val seconds = fValue % 60
                            if (seconds > 0) {
                                val resGraphXMinSecLabel = context.resources.getString(R.string.result_graph_x_min_sec_label)
                                java.lang.String.format(resGraphXMinSecLabel, minutes, seconds)
                            } else {
                                val resGraphXMinLabel = context.resources.getString(R.string.result_graph_x_min_label)
                                java.lang.String.format(resGraphXMinLabel, minutes, seconds)
                            }
                        }
                    } else ""
                }
            })
        }
    }

    private fun LineChart.styleYAxis() {
        axisRight.setEnabled(false)

        axisLeft?.apply {
            // Two forced labels land exactly at the axis bounds 0 and 230, which
            // RangeLabelFormatter turns into the low and high strings.
            setLabelCount(2, true)
            setDrawLabels(true)
            val context = activity ?: return
            setValueFormatter(RangeLabelFormatter(0f, context, 230f))
            setDrawGridLines(false)
            setAxisLineWidth(2f)
            setAxisLineColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorRangeChart))
            setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorRangeAxis))
            setTextSize(12f)
            setAxisMinimum(0f)
            setAxisMaximum(230f)
        }
    }

    /**
     * Builds a single data set holding one entry at the origin, with values and circles hidden, so
     * nothing is drawn on it. Axes and grid still show.
     */
    private fun buildChartData() : LineData {
        val data = LineData()

        val values = ArrayList<Entry>()
        values.add(Entry(0f, 0f))

        val d = LineDataSet(values, "")
        d.setDrawValues(false)
        d.setDrawCircles(false)
        d.setDrawCircleHole(false)
        data.addDataSet(d)

        return data
    }

    // Range Formatter
    class RangeLabelFormatter(private val low: Float, private val activity: androidx.fragment.app.FragmentActivity, private val high: Float) : ValueFormatter() {
        /**
         * Only exact matches with low or high produce text; every other position gets an empty
         * label.
         */
        override fun getFormattedValue(v: Float): String {
            return when (v) {
                low -> activity.resources.getString(R.string.low)
                high -> activity.resources.getString(R.string.high)
                else -> ""
            }
        }
    }

    // Indices of the variations whose level matches
    private fun filterVariations(variations: ArrayList<String>, level: String): java.util.ArrayList<Int> {
        // Matching ignores case. For example, ["Good","bad","Good"] filtered on "Bad" gives [1],
        // and on "Good" gives [0, 2].
        return ArrayList(variations.withIndex()
            .filter { it.value.equals(level, ignoreCase = true) }
            .map { it.index })
    }

    companion object {
        fun newInstance(): PaceResultFragment {
            return PaceResultFragment()
        }
    }
}
