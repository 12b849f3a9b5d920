/*
 * Shows the freestyle practice screen, where two launch flags choose whether a suggested-topic
 * panel, a live pace line chart, or both are visible. The host activity registers this fragment as
 * its SpeedChartHost in onViewCreated and clears it in onDestroy, pushing speed readings through
 * onSpeedChanged. Each reading is clamped, appended as the next point on dataset 0, and mapped to
 * a speed-up, slow-down or doing-great hint. The view binding exists only between onCreateView and
 * onDestroyView, and every access goes through ?., so calls outside that window do nothing.
 * refreshChart re-seeds the chart and re-arms the skipping of leading zero readings.
 */
package app.freestyle

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.binding.RecordPracticeFreestyleBinding
import chart.PaceLineChartRenderer
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.elrerel.R
import com.elrerel.model.freestyle.FirebaseSuggestedTopic
import com.elrerel.utils.FirebaseConfigHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min
import record.RecordHostActivity
import record.SpeedChartHost

class PaceChartFragment : Fragment(), SpeedChartHost {

    companion object {
        private const val TOPIC_KEY = "is_topic"
        private const val RTPACE_KEY = "is_rtpace"

        /**
         * The flags go into the arguments bundle, which Android restores when it recreates the
         * fragment, and onCreate reads them back from there.
         */
        fun newInstance(isTopic: Boolean, isRtpace: Boolean): PaceChartFragment {
            val fragment = PaceChartFragment()
            val args = Bundle().apply {
                putBoolean(TOPIC_KEY, isTopic)
                putBoolean(RTPACE_KEY, isRtpace)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private var isTopic = false
    private var isRtpace = false
    private var topic: FirebaseSuggestedTopic? = null
    private var binding: RecordPracticeFreestyleBinding? = null
    /**
     * minSpeed is both the lower clamp in onSpeedChanged and the left axis minimum. yMax (290)
     * sits above the maxSpeed clamp (250), so even a clamped point leaves some space above it.
     */
    private var minSpeed = 0
    private val yMax = 290f
    private val maxSpeed = 250
    /**
     * Set true initially and by refreshChart, and cleared by the first positive reading.
     */
    private var firstSpeedUpdate = true

    /**
     * Dataset index 0 is the single series that every addEntry call targets: one white smoothed
     * line with no value labels or highlight lines.
     */
    private fun createDataSet(): LineDataSet {
        val set = LineDataSet(null, "")
        set.setAxisDependency(YAxis.AxisDependency.LEFT)
        set.setColor(Color.WHITE)
        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)
        set.setCircleColor(Color.WHITE)
        set.setLineWidth(2.5f)
        set.setCircleRadius(4f)
        set.setFillColor(Color.WHITE)
        set.setDrawValues(false)
        set.setDrawHighlightIndicators(false)
        set.setDrawHorizontalHighlightIndicator(false)
        return set
    }

    private fun bindRecordClick() {
        binding?.tvNew?.setOnClickListener {
            onRecordClick()
        }
    }

    private fun onRecordClick() {
        // Only react while the button is shown as enabled
        if (binding?.tvNew?.alpha == 1f) {
            loadSuggestedTopic()
        }
    }

    /**
     * A fresh LineData is built with one seed point at (0, 145), which lies inside the 100–160
     * doing-great band. Later readings continue at x = 1, 2, 3 and so on. This also replaces
     * whatever data the chart held before, and clears the hint text.
     */
    private fun updateChartData() {
        val lineData = LineData()

        if (lineData.getDataSetByIndex(0) == null) {
            lineData.addDataSet(createDataSet())
        }

        lineData.addEntry(Entry(0f, 145f), 0)

        binding?.rtPaceChart?.data = lineData
        binding?.rtPaceChart?.moveViewToX(lineData.getEntryCount().toFloat())
        binding?.tvSuggestion?.text = ""
    }

    private fun loadSuggestedTopic() {
        // getTopicId passes the id of the topic held so far, which is null before the first load.
        // If the callback yields no topic text, tvTopic is left unchanged.
        FirebaseConfigHelper.getSuggestedTopic(getTopicId()) { defaultTopic ->
            topic = defaultTopic
            topic?.topic?.also {
                var stringTopic = it
                // In topic-only mode the text is padded with newlines so it sits inside the
                // enlarged, centred topic panel set up in onViewCreated.
                if (isTopic && !isRtpace)
                    stringTopic = "\n $it \n \n"
                binding?.tvTopic?.text = stringTopic
            }
        }
    }

    private fun setupChart() {
        binding?.rtPaceChart?.apply {
            description.setEnabled(false)
            setScaleEnabled(false)
            setDrawBorders(false)
            setDrawGridBackground(false)

            // Left and top offsets are zero, and the right and bottom offsets reserve room taken
            // from dimension resources.
            setViewPortOffsets(
                0f,
                0f,
                this@PaceChartFragment.resources.getDimensionPixelSize(R.dimen._70sdp).toFloat(),
                this@PaceChartFragment.resources.getDimensionPixelSize(R.dimen._7sdp).toFloat()
            )

            legend.setEnabled(false)

            xAxis.setEnabled(false)

            axisLeft.apply {
                setDrawLabels(false)
                setAxisMaximum(yMax)
                setAxisMinimum(minSpeed.toFloat())
                setDrawGridLines(false)
                setAxisLineColor(Color.TRANSPARENT)
            }

            axisRight.setEnabled(false)

            // Assigning the renderer replaces the chart's default line drawing with
            // PaceLineChartRenderer for every later redraw.
            renderer = PaceLineChartRenderer(
                this,
                animator,
                viewPortHandler
            )
        }
        updateChartData()
    }

    /**
     * Null until loadSuggestedTopic has stored a topic that has an id.
     */
    override fun getTopicId(): Int? = topic?.id

    /**
     * Worked clamp: a reading of 300 gives min(250, 300) = 250, then max(0, 250) = 250, so the
     * hint is slow down. A later reading of -5 gives min(250, -5) = -5, then max(0, -5) = 0, so
     * the hint is speed up.
     */
    override fun onSpeedChanged(speed: Int) {
        if (!isRtpace) {
            return
        }
        // Skip zero readings until the first real speed value arrives
        if (firstSpeedUpdate && speed <= 0) {
            return
        }
        firstSpeedUpdate = false
        // Returns when the view is gone or the chart has not been given data yet.
        val lineData = binding?.rtPaceChart?.data ?: return

        val finalSpeed = max(
            minSpeed,
            min(maxSpeed, speed)
        )

        val set = lineData.getDataSetByIndex(0) ?: return

        // The x value is the entry count before the add, so after the seed at x 0 the points stay
        // consecutive.
        lineData.addEntry(
            Entry(
                set.entryCount.toFloat(),
                finalSpeed.toFloat()
            ),
            0
        )
        lineData.notifyDataChanged()

        binding?.rtPaceChart?.apply {
            notifyDataSetChanged()
            // Only the newest 20 x units are shown, and moveViewToX scrolls so the latest point is
            // in view.
            setVisibleXRangeMaximum(20f)
            moveViewToX(lineData.getEntryCount().toFloat())
        }

        // lifecycleScope follows the fragment, not its view, so binding may already be null here;
        // the ?. chain then skips the update.
        lifecycleScope.launch(Dispatchers.Main) {
            // Below 100 is too slow, above 160 too fast
            binding?.tvSuggestion?.text = when {
                finalSpeed < 100 -> activity?.resources?.getString(R.string.speed_up).orEmpty()
                finalSpeed > 160 -> activity?.resources?.getString(R.string.slow_down).orEmpty()
                else -> activity?.resources?.getString(R.string.doing_great).orEmpty()
            }
        }
    }

    /**
     * Dimming to 0.2 makes onRecordClick ignore taps, because it checks for an alpha of exactly 1.
     */
    override fun setRecordHighlighted(highlighted: Boolean) {
        if (highlighted) {
            binding?.tvNew?.alpha = 1f
        } else {
            binding?.tvNew?.alpha = 0.2f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isTopic = it.getBoolean(TOPIC_KEY)
            isRtpace = it.getBoolean(RTPACE_KEY)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RecordPracticeFreestyleBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Clears the registration made in onViewCreated so the activity stops sending readings to this
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        (activity as? RecordHostActivity)?.setSpeedChartHost(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, speed updates and topic callbacks find a null binding and change nothing.
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? RecordHostActivity)?.setSpeedChartHost(this)
        var infoText: String?

        if (isTopic) {
            loadSuggestedTopic()
            binding?.layoutTopic?.visibility = View.VISIBLE
        }

        if (isRtpace) {
            infoText = activity?.resources?.getString(R.string.practice_record_rtpace)
            binding?.ivParrot?.visibility = View.GONE
            if (!isTopic)
                binding?.layoutTopic?.visibility = View.GONE
            setupChart()
            binding?.rtPaceChart?.visibility = View.VISIBLE
            binding?.tvGraphTitle?.visibility = View.VISIBLE
            binding?.vYellowFast?.visibility = View.VISIBLE
            binding?.vYellowSlow?.visibility = View.VISIBLE
            binding?.vFast?.visibility = View.VISIBLE
            binding?.vGoodFast?.visibility = View.VISIBLE
            binding?.vGoodSlow?.visibility = View.VISIBLE
            binding?.vSlow?.visibility = View.VISIBLE
            binding?.tvSuggestion?.visibility = View.VISIBLE
        } else {
            infoText = activity?.resources?.getString(R.string.freestyle_record_info)
            binding?.rtPaceChart?.visibility = View.GONE
            binding?.tvGraphTitle?.visibility = View.GONE
            binding?.vYellowSlow?.visibility = View.GONE
            binding?.vYellowFast?.visibility = View.GONE
            binding?.vGoodFast?.visibility = View.GONE
            binding?.vGoodSlow?.visibility = View.GONE
            binding?.vSlow?.visibility = View.GONE
            binding?.vFast?.visibility = View.GONE
            binding?.tvSuggestion?.visibility = View.GONE
            binding?.ivParrot?.visibility = View.VISIBLE
        }

        binding?.tvFreeStyleInfo?.text = infoText.orEmpty()

        if (isTopic && !isRtpace) {
            binding?.layoutTopic?.visibility = View.VISIBLE
            binding?.ivParrot?.visibility = View.GONE
            binding?.ivParrotGiveTopic?.visibility = View.VISIBLE

            // The topic panel is constrained to all four parent edges, which centres it. The
            // margins and padding here are raw pixel values, not dimension resources.
            val params = binding?.layoutTopic?.layoutParams as? ConstraintLayout.LayoutParams

            params?.apply {
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                marginStart = 50
                marginEnd = 50
            }

            binding?.layoutTopic?.setPadding(30, 30, 30, 30)
            binding?.layoutTopic?.setLayoutParams(params)
        }
        bindRecordClick()
    }

    /**
     * When the chart has no data, as in non-pace mode, it returns before clear(). Otherwise the
     * chart is cleared and updateChartData puts back the single seed point.
     */
    override fun refreshChart() {
        firstSpeedUpdate = true
        val lineData = binding?.rtPaceChart?.data ?: return
        binding?.rtPaceChart?.clear()
        updateChartData()
    }
}
