/*
 * Shows the energy part of a results screen, with pitch and volume ranges, Good/Medium/Bad
 * variation strips, two line charts and coaching text. Results come from a ViewModel owned by the
 * host activity. Each emission first stores the duration and then binds the energy details,
 * because the charts and the variation views read that duration. The binding exists only between
 * onCreateView and onDestroyView, and all view access goes through it with safe calls.
 */
package app.results

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.formatter.ValueFormatter
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat.getColor
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.github.mikephil.charting.charts.LineChart
import com.elrerel.R
import com.elrerel.model.result.Energy
import com.elrerel.view.CoachingFormatter
import app.binding.EnergyResultsBinding
import java.text.DecimalFormat
import java.text.Format
import viewmodels.ResultsViewModel

class EnergyFragment : Fragment() {

    companion object {
        fun newInstance() = EnergyFragment()
    }

    /**
     * Non-null only between onCreateView and onDestroyView, so writes made through safe calls
     * outside that window do nothing.
     */
    private var binding: EnergyResultsBinding? = null
    /**
     * Scoped to the host activity through ViewModelProvider, so every owner asking the same
     * activity gets the same instance.
     */
    private var viewModel: ResultsViewModel? = null
    /**
     * Recording length from the latest results. It is the x-axis maximum, it drives the label
     * formatter and it goes to every variation view. It is 0 until results arrive, or when results
     * carry none.
     */
    private var duration: Float = 0.0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the fragment has no activity yet, viewModel stays null and onViewCreated observes
        // nothing.
        viewModel = activity?.run {
            ViewModelProvider(this).get(ResultsViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = EnergyResultsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops updates when the view is destroyed. duration
        // must be assigned before bindEnergy, because the chart axes are configured from it.
        viewModel?.results?.observe(viewLifecycleOwner) {
            duration = it.duration ?: 0.0f
            bindEnergy(it.details?.energy)
        }
        // Listeners are attached once per created view, independent of whether results have
        // arrived.
        setClickListeners()
    }

    private fun bindEnergy(energy: Energy?) {
        activity?.let{
            binding?.titleLayout?.energyLabel?.text = it.resources.getString(R.string.energy)
            binding?.titleLayout?.energyScoreText?.text = String.format(it.resources.
                        getString(R.string.percentage_symbol), energy?.score)
            binding?.titleLayout?.energyTooltipText?.text = it.resources.getString(R.string.energy_tooltip)

            // The same default range list feeds both the pitch and the volume default range views.
            val defaultRangeArray = it.resources.getIntArray(R.array.colorDefaultRange)
            val defaultRangeList = defaultRangeArray.toCollection(ArrayList())

            val goodVariationColor = getColor(it, R.color.colorUFOGreen)
            val mediumVariationColor = getColor(it, R.color.colorUSCGold)
            val badVariationColor = getColor(it, R.color.colorRadicalRed)

            bindPitchRanges(energy, defaultRangeList)
            bindVolumeRanges(energy, defaultRangeList)

            // A missing variation list becomes an empty list, so every variation view receives
            // empty index lists.
            bindPitchVariations(energy?.pitch?.variation ?: ArrayList(),goodVariationColor,
                mediumVariationColor, badVariationColor)
            bindVolumeVariations(energy?.volume?.variation?: ArrayList(),goodVariationColor,
                mediumVariationColor, badVariationColor)

            // Missing statements fall back to an empty string, and the audio value may be passed
            // as null.
            binding?.coachingLayout?.coachingText?.text = CoachingFormatter
                .createSpannedStatement(it, energy?.coachingText?.statements ?: "",
                    energy?.coachingText?.audio)
            // LinkMovementMethod makes clickable spans in the coaching text respond to taps.
            binding?.coachingLayout?.coachingText?.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Each panel or tooltip is shown by one view and hidden only by its own close control.
     */
    private fun setClickListeners() {
        binding?.titleLayout?.showInfoButton?.setOnClickListener {
            binding?.titleLayout?.infoPanel?.visibility = View.VISIBLE
        }
        binding?.titleLayout?.hideInfoButton?.setOnClickListener {
            binding?.titleLayout?.infoPanel?.visibility = View.GONE
        }
        binding?.pitchRangeView?.setOnClickListener {
            binding?.pitchTooltipLayout?.visibility = View.VISIBLE
        }
        binding?.pitchTooltipCloseImage?.setOnClickListener{
            binding?.pitchTooltipLayout?.visibility = View.GONE
        }
        binding?.volumeRangeView?.setOnClickListener {
            binding?.volumeTooltipLayout?.visibility = View.VISIBLE
        }
        binding?.volumeTooltipCloseImage?.setOnClickListener {
            binding?.volumeTooltipLayout?.visibility = View.GONE
        }
    }

    private fun bindPitchRanges(energy: Energy?, defaultRangeList: ArrayList<Int>) {

        activity?.let {
            // Missing range data defaults to a range of 0 out of a total of 0.
            val pitchRange = energy?.pitch?.range?.range?: 0.0f
            val pitchTotalRange = energy?.pitch?.range?.totalPossible?: 0
            binding?.pitchRangeView?.setRangeProgress(it, pitchRange, pitchTotalRange)
            binding?.pitchDefaultRangeView?.setData(defaultRangeList)
        }
    }

    private fun bindVolumeRanges(energy: Energy?, defaultRangeList: ArrayList<Int>) {

        activity?.let {
            val volumeRange = energy?.volume?.range?.range ?: 0.0f
            val volumeTotalRange = energy?.volume?.range?.totalPossible ?: 0
            binding?.volumeRangeView?.setRangeProgress(it, volumeRange, volumeTotalRange)
            binding?.volumeDefaultRangeView?.setData(defaultRangeList)
        }
    }

    private fun bindPitchVariations(pitchVariations: ArrayList<String>,
            goodVariationColor: Int, mediumVariationColor: Int, badVariationColor: Int) {

        // Indexes are positions in the variation list. For ["good","Bad","Medium","GOOD"], Good
        // gives [0,3], Medium gives [2] and Bad gives [1]. Entries matching none of the three
        // types appear in no list.
        val goodVariations = filterVariations(pitchVariations, "Good")
        binding?.pitchGoodVariationView?.setVariations(goodVariations, goodVariationColor, duration)

        val mediumVariations = filterVariations(pitchVariations, "Medium")
        binding?.pitchMediumVariationView?.setVariations(mediumVariations, mediumVariationColor,
                                                            duration)

        val badVariations = filterVariations(pitchVariations, "Bad")
        binding?.pitchBadVariationView?.setVariations(badVariations, badVariationColor, duration)

        // The !! throws if binding is null. This path runs only from the observer, while the view
        // exists.
        val pitchChart = binding?.pitchChart!!
        configureXAxis(pitchChart)
        configureYAxis(pitchChart)
        // The data holds just the origin point, so the chart shows its axes and grid but no
        // visible line.
        pitchChart.setData(buildLineData())
    }

    private fun bindVolumeVariations(volumeVariations: ArrayList<String>,
            goodVariationColor: Int, mediumVariationColor: Int, badVariationColor: Int) {

        val goodVariations = filterVariations(volumeVariations, "Good")
        binding?.volumeGoodVariationView?.setVariations(goodVariations, goodVariationColor, duration)

        val mediumVariations = filterVariations(volumeVariations, "Medium")
        binding?.volumeMediumVariationView?.setVariations(mediumVariations, mediumVariationColor,
                                                            duration)

        val badVariations = filterVariations(volumeVariations, "Bad")
        binding?.volumeBadVariationView?.setVariations(badVariations, badVariationColor, duration)

        // Same chart setup as for pitch, with the x range again taken from duration.
        val volumeChart = binding?.volumeChart!!
        configureXAxis(volumeChart)
        configureYAxis(volumeChart)
        volumeChart.setData(buildLineData())
    }

    // Builds line data holding a single data set with only a point at the origin.
    private fun buildLineData(): LineData {
        val lineData = LineData()

        val entryList = ArrayList<Entry>()
        entryList.add(Entry(0f, 0f))

        val normLine = LineDataSet(entryList, "")
        normLine.setDrawValues(false)
        normLine.setDrawCircles(false)
        normLine.setDrawCircleHole(false)
        lineData.addDataSet(normLine)

        return lineData
    }

    // Returns the indexes of the variations equal to the given type, ignoring case
    private fun filterVariations(results: ArrayList<String>, variationType: String): ArrayList<Int> {

        // withIndex keeps each entry's original position, so the returned indexes refer back to
        // the unfiltered list.
        return ArrayList(
            results.withIndex().filter {
                    result ->
                result.value.equals(variationType, true)
            }.map {
                    result -> result.index
            }
        )
    }

    /**
     * Besides the x axis, this sets chart-wide options: no description, no legend, no scaling, no
     * borders and extra right padding.
     */
    private fun configureXAxis(resultsChart: LineChart) {
        resultsChart.getDescription().setEnabled(false)
        resultsChart.setScaleEnabled(false)
        resultsChart.setDrawBorders(false)
        resultsChart.setDrawGridBackground(false)
        resultsChart.setExtraRightOffset(30.0f)
        resultsChart.getLegend().setEnabled(false)

        activity?.let {
            // If the chart returns no x axis, the whole method returns and the formatter is never
            // set.
            val xAxis: XAxis = resultsChart.getXAxis() ?: return


            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
            xAxis.setDrawGridLines(true)
            xAxis.setDrawAxisLine(true)
            xAxis.setAvoidFirstLastClipping(true)

            xAxis.setAxisLineWidth(2f)
            xAxis.setAxisMinimum(0f)
            xAxis.setAxisMaximum(duration)
            xAxis.setGridLineWidth(1.3f)
            xAxis.setGridColor(getColor(it, R.color.colorRangeChart))
            xAxis.setAxisLineColor(getColor(it, R.color.colorRangeChart))
            // Forcing five labels places them evenly from 0 to duration. For duration 100 they
            // fall at 0, 25, 50, 75 and 100, and the formatter blanks 25 and 75.
            xAxis.setLabelCount(5, true)
            xAxis.setTextColor(getColor(it, R.color.colorRangeAxis))
            xAxis.setTextSize(12f)

            // Labels only the start, the middle (rounded down to five seconds) and the end
            xAxis.setValueFormatter(object : ValueFormatter() {

                override fun getFormattedValue(value: Float): String {
                    // Uses exact float comparison against the label positions, so only the start,
                    // middle and end get text.
                    return if (value == 0f || value == (duration / 2) || value == duration) {
                        var xValue = value.toInt()
                        if (value == duration / 2) {
                            // The middle is truncated to an integer and then floored to a multiple
                            // of five. For duration 125, the middle 62.5 becomes 62 and then 60.
                            xValue = kotlin.math.floor(Math.abs(xValue.toDouble() / 5)).toInt() * 5
                        }
                        // The branch is chosen on the raw value, not the rounded one. With
                        // duration 118, the middle 59 is rounded to 55 and shown with the seconds
                        // label.
                        if (value < 60f) {
                            // The formatter receives the integer xValue, so no decimal digits ever
                            // appear.
                            val df: Format = DecimalFormat("#.##")
                            String.format(
                                    it.resources.getString(R.string.result_graph_x_sec_label),
                                    df.format(xValue))
                        } else {
                            // For duration 125 the end label gets mins 2 and secs 5, while the
                            // middle 60 gets mins 1 and secs 0, which takes the minutes-only
                            // label.
                            val mins = xValue / 60
                            val secs = xValue % 60
                            if (secs > 0) {
                                String.format(
                                        it.resources.getString(R.string.result_graph_x_min_sec_label),
                                        mins, secs)
                            } else {
                                // secs is passed here even though it is always 0 in this branch.
                                String.format(
                                        it.resources.getString(R.string.result_graph_x_min_label),
                                        mins, secs)
                            }
                        }
                    } else {
                        ""
                    }
                }

            })
        }
    }

    private fun configureYAxis(resultsChart: LineChart) {
        // Only the left axis is drawn, and it carries the Low/High labels.
        resultsChart.getAxisRight().setEnabled(false)
        val yAxis: YAxis = resultsChart.getAxisLeft() ?: return

        // Two forced labels land exactly on the axis minimum and maximum, which is what
        // RangeLabelFormatter matches.
        yAxis.setLabelCount(2, true)
        yAxis.setDrawLabels(true)


        activity?.let {
            // The 0 and 230 given to the formatter are the same values passed to setAxisMinimum and
            // setAxisMaximum below, so change them together or the Low and High labels will not
            // appear.
            yAxis.setValueFormatter(RangeLabelFormatter(0f, it, 230f))
            yAxis.setDrawGridLines(false)

            yAxis.setAxisLineWidth(2f)
            yAxis.setAxisLineColor(getColor(it, R.color.colorRangeChart))
            yAxis.setTextColor(getColor(it, R.color.colorRangeAxis))
            yAxis.setTextSize(12f)
            yAxis.setAxisMinimum(0f)
            yAxis.setAxisMaximum(230f)
        }
    }

    /**
     * Labels only the exact minimum as Low and the exact maximum as High. Any other value gets an
     * empty string.
     */
    private class RangeLabelFormatter(val minValue: Float, val activity: FragmentActivity,
                                      val maxValue: Float): ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return when (value) {
                minValue -> activity.resources.getString(R.string.low)
                maxValue -> activity.resources.getString(R.string.high)
                else -> ""
            }
        }

    }

}
