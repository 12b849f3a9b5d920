/*
 * Shows the user's profile stats: a shimmer and web skeleton first, then insights, an
 * assessment-progress line chart with three tabs, and a list of recordings, all built from one
 * ProfileStats value. The stats come from a ProfileStatsViewModel scoped to the activity, and each
 * new value is stored in profileStats, redraws every section and tells the host activity to clear
 * its pending sessions. The click handlers and the tab methods read that stored value later, so
 * before the first value arrives they see nulls. The binding exists only between onCreateView and
 * onDestroyView, which is why each view access goes through a safe call.
 */
package app.profile

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import adapters.InsightsAdapter
import adapters.RecordingsAdapter
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.elrerel.R
import com.elrerel.activity.UserInsightsDetailsActivity
import com.elrerel.model.profile.ProfileStats
import com.elrerel.utils.AnalyticsTracker2
import com.elrerel.utils.AppKeys
import com.elrerel.utils.HtmlTemplate
import com.elrerel.utils.InsightsHelper
import com.elrerel.view.RecordingItemDecoration
import app.binding.ProfileBinding2
import com.elrerel.view.SpacingDecoration
import listeners.InsightsClickListener
import callbacks.ProfileHost
import viewmodels.ProfileStatsViewModel

/**
 * Implementing InsightsClickListener lets the InsightsAdapter built in showInsights send
 * filler-word taps back to onInsightClick.
 */
class ProfileFragment : Fragment(), InsightsClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so any call outside that window finds null
     * and does nothing to the views.
     */
    private var binding: ProfileBinding2? = null
    private var viewModel: ProfileStatsViewModel? = null
    /**
     * Kept so that updateRecordingStatus can refresh the list after it changes a recording's
     * status.
     */
    private var recordingsAdapter: RecordingsAdapter? = null

    /**
     * Comes from the arguments written by newInstance and is read in showRecordings after the
     * recordings are bound.
     */
    private var scrollToBottom = false
    /**
     * Holds the latest value from the stats observer and stays null until the first one arrives.
     */
    private var profileStats: ProfileStats? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            scrollToBottom = args.getBoolean(scrollBottomKey)
        }

        // Getting the view model through the activity means fragments of the same activity share
        // one instance; without an activity it stays null and onViewCreated observes nothing.
        viewModel = activity?.let{ ViewModelProvider(it).get(ProfileStatsViewModel::class.java) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ProfileBinding2.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding here releases the destroyed view hierarchy, and later callbacks
        // then no-op through the safe calls.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The skeleton is shown before observing so that it covers the screen until the first
        // stats value replaces it.
        loadSkeleton()

        val stats = viewModel?.stats
        if (stats != null) {
            // Observing with viewLifecycleOwner ties the observer to the view, so no updates reach
            // a binding that onDestroyView has cleared.
            stats.observe(viewLifecycleOwner) { stats ->
                profileStats = stats
                showProfileContent()
                // The host is told after the content is drawn, on every emission and not only the
                // first.
                notifyHostActivity()
            }
        }

        setupClickListeners()
    }

    private fun onConcisenessTabClick(v: View?) {
        AnalyticsTracker2.trackUserInsightsConcisenessTapped()
        showConcisenessTab()
    }

    private fun onFillersTabClick(v: View?) {
        AnalyticsTracker2.trackUserInsightsFillersTapped()
        showFillersTab()
    }

    private fun onPaceTabClick(v: View?) {
        AnalyticsTracker2.trackUserInsightsPaceTapped()
        selectPaceTab()
    }

    private fun onTopIssueClick(v: View?) {
        // Before stats arrive the key is null, and onInsightClick then only records analytics,
        // because InsightsHelper decides whether the key is known.
        onInsightClick(profileStats?.insights?.topConcisenessIssue)
    }

    private fun onInsightsDetailsClick(v: View?) {
        onInsightClick(InsightsHelper.getFillersKey())
    }

    private fun hideAssessmentHelp(v: View?) {
        binding?.layoutAPHelp?.visibility = View.GONE
    }

    private fun hideInsightsPanel(v: View?) {
        binding?.layoutInsightsHelp?.visibility = View.GONE
    }

    private fun showAssessmentHelp(v: View?) {
        AnalyticsTracker2.trackUserInsightsAssessmentProgressTooltipTapped()
        binding?.layoutAPHelp?.visibility = View.VISIBLE
    }

    private fun showInsightsPanel(v: View?) {
        AnalyticsTracker2.trackUserInsightsInsightTooltipTapped()
        binding?.layoutInsightsHelp?.visibility = View.VISIBLE
    }

    private fun onTopIssueClickAlt(v: View?) {
        onInsightClick(profileStats?.insights?.topConcisenessIssue)
    }

    /**
     * Both conciseness views and the common-words title open insight details, and the close and
     * help views toggle the two help panels.
     */
    private fun setupClickListeners() {
        binding?.tvTabConciseness?.setOnClickListener   { onConcisenessTabClick(it) }
        binding?.tvTabFillers?.setOnClickListener   { onFillersTabClick(it) }
        binding?.tvTabPace?.setOnClickListener   { onPaceTabClick(it) }
        binding?.ivAPClose?.setOnClickListener   { hideAssessmentHelp(it) }
        binding?.ivInsightsClose?.setOnClickListener   { hideInsightsPanel(it) }
        binding?.tvAssessmentHelp?.setOnClickListener   { showAssessmentHelp(it) }
        binding?.tvInsightsHelp?.setOnClickListener   { showInsightsPanel(it) }
        binding?.tvConcisenessTitle?.setOnClickListener   { onTopIssueClickAlt(it) }
        binding?.tvConcisenessValue?.setOnClickListener   { onTopIssueClick(it) }
        binding?.tvCommonWordsTitle?.setOnClickListener   { onInsightsDetailsClick(it) }
    }

    private fun loadSkeleton() {
        binding?.shimmerFrameLayout?.visibility = View.VISIBLE
        val skeletonHtml = HtmlTemplate.buildHtml(skeletonAsset)
        binding?.webView?.loadDataWithBaseURL(
            "file:///android_asset/",
            skeletonHtml,
            "text/html",
            "utf-8",
            null
        )
        binding?.shimmerFrameLayout?.startShimmer()
    }

    /**
     * Only a host that implements ProfileHost is notified; any other activity is skipped.
     */
    private fun notifyHostActivity() {
        (activity as? ProfileHost)?.clearPendingSessions()
    }

    /**
     * Analytics is recorded for every tap, with a null key sent as an empty string, but the
     * details screen opens only for keys InsightsHelper accepts.
     */
    override fun onInsightClick(key: String?) {
        val act = activity ?: return
        AnalyticsTracker2.trackUserInsightsDetails(key.orEmpty())
        if (InsightsHelper.isKnownKey(key)) {
            val intent = Intent(act, UserInsightsDetailsActivity::class.java)
            intent.putExtra(AppKeys.insightsKey, key)
            // The details screen gets the chosen key and the whole insights object from the
            // current stats.
            intent.putExtra(AppKeys.insightsExtra, profileStats?.insights)
            startActivity(intent)
        }
    }

    /**
     * The chosen tab gets white text and its own background and is disabled, so tapping it again
     * does nothing until another tab re-enables it through styleTab.
     */
    private fun selectPaceTab() {
        val activity = activity ?: return

        binding?.tvTabPace?.setTextColor(ContextCompat.getColor(activity,android.R.color.white))
        binding?.tvTabPace?.setBackgroundResource(R.drawable.bg_profile_tab_pace)
        binding?.tvTabPace?.setEnabled(false)

        binding?.tvAssessmentTitle?.text = profileStats?.assessmentProgress?.pace?.title
        binding?.tvChartDesc?.text = profileStats?.assessmentProgress?.pace?.description

        styleTab(activity, binding?.tvTabConciseness!!)
        styleTab(activity, binding?.tvTabFillers!!)

        // Pace uses the same 0 to 100 percent axis as conciseness, which differs from the fillers
        // axis.
        setupLeftAxis(activity)
        val color = ContextCompat.getColor(activity, R.color.colorUFOGreen)
        val values = profileStats?.assessmentProgress?.pace?.values
        drawChart(values, color)
    }

    /**
     * Returns a tab that is not selected to its default colour and background and enables it again
     * so it can be tapped.
     */
    private fun styleTab(ctx: Context, tv: TextView) {
        tv.setTextColor(ContextCompat.getColor(ctx, R.color.colorManateeLight))
        tv.setBackgroundResource(R.drawable.bg_profile_tab_default)
        tv.isEnabled = true
    }

    /**
     * Each value becomes a point at x = index + 1 with its fraction cut off, so [40.6, 55] becomes
     * (1, 40) and (2, 55). A null or empty list yields a data set with no points, which clears the
     * chart.
     */
    private fun drawChart(values: List<Number?>?, @ColorInt color: Int) {
        val entries = ArrayList<Entry>()
        if (values != null && !values.isEmpty()) {
            for (i in values.indices) {
                entries.add(Entry((i + 1).toFloat(), values[i]!!.toInt().toFloat()))
            }
        }
        val dataSet = LineDataSet(entries, "")
        dataSet.setLineWidth(1f)
        dataSet.setMode(LineDataSet.Mode.LINEAR)
        dataSet.setDrawValues(false)
        dataSet.setDrawCircles(false)
        dataSet.setDrawCircleHole(false)
        dataSet.setValueTextSize(10f)
        // The line itself is transparent, so only the filled area shows, in the tab's colour at
        // alpha 100 out of 255.
        dataSet.setColor(Color.TRANSPARENT)
        dataSet.setFillColor(color)
        dataSet.setFillAlpha(100)
        dataSet.setDrawFilled(true)
        dataSet.setDrawHighlightIndicators(false)
        val data = LineData(dataSet)
        binding?.chart?.data = (data)

        val lineData = binding?.chart?.data
        // Highlighting is switched off on the data object the chart now holds, so it has to come
        // after the data is assigned.
        lineData?.setHighlightEnabled(false)
        binding?.chart?.invalidate()
    }

    /**
     * Along with the 1 to 10 range and ten forced labels set in setupChart, this leaves text only
     * under 1, 5 and 10 and blanks the other ticks.
     */
    private class XAxisFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            if (value == 1f || value == 5f || value == 10f) {
                return value.toInt().toString()
            }
            return ""
        }
    }

    private class PercentAxisFormatter(private val context: Context) : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            // A zero tick is left blank so the origin has no label; any other value is passed as
            // an integer to the percentage string resource.
            return if (value==0f) "" else String.format(context.resources.getString(R.string.percentage_symbol),value.toInt())
        }
    }

    private class IntegerAxisFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return if (value==0f) "" else value.toInt().toString()
        }
    }

    /**
     * Sets the chart styling that does not depend on the tab, and is called before the first tab
     * draws.
     */
    private fun setupChart() {
        val activity = activity ?: return

        val axisColor = ContextCompat.getColor(activity,R.color.colorAshGrey)
        val gridColor = ContextCompat.getColor(activity,R.color.colorTimberwolf)

        binding?.chart?.description?.setEnabled(false)
        binding?.chart?.setScaleEnabled(false)
        binding?.chart?.setDrawBorders(false)
        binding?.chart?.setDrawGridBackground(false)
        binding?.chart?.legend?.setEnabled(false)
        binding?.chart?.axisRight?.setEnabled(false)

        val xAx: XAxis = binding?.chart?.xAxis ?: return
        xAx.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAx.setDrawGridLines(true)
        xAx.setDrawAxisLine(true)
        xAx.setAvoidFirstLastClipping(true)
        xAx.setTextColor(axisColor)
        xAx.setAxisLineColor(axisColor)
        xAx.setGridColor(gridColor)
        xAx.setAxisLineWidth(1.5f)
        xAx.setAxisMinimum(1f)
        xAx.setAxisMaximum(10f)
        // Forcing ten labels across 1 to 10 puts a tick on every whole number, one for each
        // possible point.
        xAx.setLabelCount(10, true)
        xAx.setValueFormatter(XAxisFormatter())
        val yAx = binding?.chart?.axisLeft
        yAx?.setDrawGridLines(false)
        yAx?.setDrawLabels(true)
        yAx?.setDrawAxisLine(false)
        yAx?.setAxisLineWidth(1.5f)
        yAx?.setTextColor(axisColor)
    }

    private fun setupLeftAxis(context: Context) {
        val yAx = binding?.chart?.axisLeft
        // Five forced labels over 0 to 100 land on 0, 25, 50, 75 and 100, and the formatter blanks
        // the 0.
        yAx?.setLabelCount(5, true)
        yAx?.setAxisMinimum(0f)
        yAx?.setAxisMaximum(100f)
        yAx?.setValueFormatter(PercentAxisFormatter(context))
    }

    private fun setupFillersAxis() {
        // A missing fillers list or an empty one (a null maxOrNull) falls back to 0, which
        // the branch below lifts to a top of 10.
        var max = (profileStats?.assessmentProgress?.fillers?.values?.maxOrNull() ?: 0)
        // the axis top is at least 10, above that the next even number past the value
        if (max > 10) {
            // For example 11 becomes 12, while 12 and 13 both become 14.
            max = if (max % 2 != 0 ) max + 1 else max + 2
        } else {
            max = 10
        }
        val yAx = binding?.chart?.axisLeft
        // With a top of 14 the six forced labels fall at 0, 2.8, 5.6, 8.4, 11.2 and 14, which
        // IntegerAxisFormatter shows as blank, 2, 5, 8, 11 and 14; with a top of 10 they are 0, 2,
        // 4, 6, 8 and 10.
        yAx?.setLabelCount(6, true)
        yAx?.setAxisMinimum(0f)
        yAx?.setAxisMaximum(max.toFloat())
        yAx?.setValueFormatter(IntegerAxisFormatter())
    }

    /**
     * Runs on every emission, so the conciseness tab is selected again whenever new stats arrive,
     * whichever tab was showing before.
     */
    private fun showAssessmentOrExplanation() {
        if (profileStats?.assessmentProgress != null) {
            setupChart()
            showConcisenessTab()
            binding?.layoutAssessmentProgress?.visibility = View.VISIBLE
            binding?.noLayoutAssessmentProgress?.visibility = View.GONE
        } else {
            binding?.tvNoAssessmentProgress?.text = profileStats?.noAssessmentProgressExplanation
            binding?.noLayoutAssessmentProgress?.visibility = View.VISIBLE
            binding?.layoutAssessmentProgress?.visibility = View.GONE
        }
    }

    /**
     * The skeleton is stopped and hidden first, and the scroll view is made visible only after all
     * three sections are filled.
     */
    private fun showProfileContent() {
        binding?.shimmerFrameLayout?.stopShimmer()
        binding?.shimmerFrameLayout?.visibility = View.GONE
        showInsights()
        showAssessmentOrExplanation()
        showRecordings()
        binding?.scrollView?.visibility = View.VISIBLE
    }

    private fun showInsights() {
        if (profileStats?.insights != null) {
            activity?.let { act ->
                val issueKey = profileStats?.insights?.topConcisenessIssue ?: ""
                val message = InsightsHelper.getTitle(act, issueKey)
                if (message.isNullOrEmpty()) {
                    binding?.tvConcisenessValue?.visibility = View.GONE
                } else {
                    binding?.tvConcisenessValue?.text = message
                    binding?.tvConcisenessValue?.visibility = View.VISIBLE
                }
                val fillers = profileStats?.insights?.mostCommonFillerWords
                if (fillers != null && !fillers.isEmpty()) {
                    // Only the first two filler words are shown as chips.
                    val top2 = profileStats?.insights?.mostCommonFillerWords?.take(2)
                    val adapter = InsightsAdapter(act, this, top2)

                    val manager = ChipsLayoutManager
                        .newBuilder(act)
                        .build()

                    binding?.fillerRecyclerView?.let { rv ->
                        if (rv.itemDecorationCount == 0) {
                            val spacingH = act.resources.getDimensionPixelOffset(R.dimen._5sdp)
                            val spacingV = act.resources.getDimensionPixelOffset(R.dimen._8sdp)
                            rv.addItemDecoration(
                                SpacingDecoration(spacingH, spacingV)
                            )
                        }
                    }

                    binding?.fillerRecyclerView?.setHasFixedSize(true)
                    binding?.fillerRecyclerView?.setLayoutManager(manager)
                    binding?.fillerRecyclerView?.setAdapter(adapter)
                    binding?.tvCommonWordsTitle?.visibility = View.VISIBLE
                    binding?.tvCommonWordsTitle?.visibility = View.VISIBLE
                    binding?.fillerRecyclerView?.visibility = View.VISIBLE
                } else {
                    binding?.tvCommonWordsTitle?.visibility = View.GONE
                    binding?.tvCommonWordsTitle?.visibility = View.GONE
                    binding?.fillerRecyclerView?.visibility = View.GONE
                }
            }
            binding?.layoutInsights?.visibility = View.VISIBLE
            binding?.noLayoutInsights?.visibility = View.GONE
        } else {
            binding?.tvNoInsights?.text = profileStats?.noInsightsExplanation
            binding?.noLayoutInsights?.visibility = View.VISIBLE
            binding?.layoutInsights?.visibility = View.GONE
        }
    }

    private fun showRecordings() {
        // Returns early when the fragment has no activity, since the adapter and decoration need
        // one.
        activity?:return
        val recordings = profileStats?.recordings?.recordings
        if (recordings == null || recordings.isEmpty()) {
            binding?.recordingRecyclerView?.visibility = View.GONE
            binding?.tvEmptyRecordings?.visibility = View.VISIBLE
        } else {
            recordings.let {recordings ->
                val layoutManager = LinearLayoutManager(activity,RecyclerView.VERTICAL, false)

                // When the server omits them, the total count falls back to the list size and the
                // limit falls back to 5, and both go to the adapter.
                val totalCount = profileStats?.recordings?.totalCount ?: recordings.size
                val limit = profileStats?.recordings?.limit ?: 5

                val adapter = activity?.let {
                    RecordingsAdapter(it,recordings, true,totalCount,limit) }
                recordingsAdapter = adapter
                binding?.recordingRecyclerView?.setHasFixedSize(true)
                binding?.recordingRecyclerView?.setLayoutManager(layoutManager)
                binding?.recordingRecyclerView?.setAdapter(adapter)
                binding?.recordingRecyclerView?.let { recyclerView ->
                    if (recyclerView.itemDecorationCount == 0) activity?.let { RecordingItemDecoration(it) }?.let {
                        recyclerView.addItemDecoration(it)
                    }
                }
                binding?.recordingRecyclerView?.visibility = View.VISIBLE
                binding?.tvEmptyRecordings?.visibility = View.GONE
                // The pending-session status is applied after the new adapter is attached, so the
                // refresh it triggers reaches the current adapter.
                updateRecordingStatus()

                // The scroll is posted so it runs after layout. Scrolling to the content's height
                // moves to the bottom once the content is laid out.
                if (scrollToBottom) {
                    binding?.scrollView?.post { smoothScrollToBottom() }
                }
            }
        }
    }

    private fun smoothScrollToBottom() {
        // Scrolling to the height of the scroll view's first child aims at the end of the content;
        // a missing child gives 0, which scrolls to the top.
        binding?.scrollView?.smoothScrollTo(0, binding?.scrollView?.getChildAt(0)?.height ?: 0)
    }

    private fun showConcisenessTab() {
        val activity = activity ?: return

        binding?.tvTabConciseness?.setTextColor(ContextCompat.getColor(activity,android.R.color.white))
        binding?.tvTabConciseness?.setBackgroundResource(R.drawable.bg_profile_tab_conciseness)
        binding?.tvTabConciseness?.setEnabled(false)

        binding?.tvAssessmentTitle?.text = profileStats?.assessmentProgress?.conciseness?.title
        binding?.tvChartDesc?.text = profileStats?.assessmentProgress?.conciseness?.description

        styleTab(activity, binding?.tvTabFillers!!)
        styleTab(activity, binding?.tvTabPace!!)

        setupLeftAxis(activity)
        val color = ContextCompat.getColor(activity, R.color.colorBondiBlue)
        drawChart(profileStats?.assessmentProgress?.conciseness?.values, color)
    }

    private fun showFillersTab() {
        val activity = activity ?: return

        binding?.tvTabFillers?.setTextColor(ContextCompat.getColor(activity,android.R.color.white))
        binding?.tvTabFillers?.setBackgroundResource(R.drawable.bg_profile_filler)
        binding?.tvTabFillers?.setEnabled(false)

        binding?.tvAssessmentTitle?.text = profileStats?.assessmentProgress?.fillers?.title
        binding?.tvChartDesc?.text = profileStats?.assessmentProgress?.fillers?.description

        styleTab(activity, binding?.tvTabConciseness!!)
        styleTab(activity, binding?.tvTabPace!!)

        setupFillersAxis()
        val color = ContextCompat.getColor(activity, R.color.colorLightSalmonPink)
        val values = profileStats?.assessmentProgress?.fillers?.values
        drawChart(values, color)
    }

    /**
     * Finds the first recording whose sid is in the host's pending session ids and sets its status
     * to AppKeys.newResultsExtra, changing the object held in profileStats itself. Only that first
     * match changes, and the adapter is refreshed even when nothing matches. It does nothing if
     * the host is not a ProfileHost or the list is empty.
     */
    fun updateRecordingStatus() {
        val host = activity as? ProfileHost ?: return
        val recordings = profileStats?.recordings?.recordings
        if (recordings != null && !recordings.isEmpty()) {
            val recording = recordings.firstOrNull {
                host.pendingSessionIds?.contains(it.sid) == true
            }
            recording?.let {
                it.status = AppKeys.newResultsExtra
            }
            recordingsAdapter?.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Argument key written by newInstance and read back in onCreate.
         */
        private const val scrollBottomKey = "is_scroll_bottom"

        private val skeletonAsset = "skeleton_profile.png"

        @JvmStatic
        fun newInstance(isScrollBottom : Boolean): ProfileFragment {
            return ProfileFragment ().apply {
                arguments = Bundle().apply {
                    putBoolean(scrollBottomKey, isScrollBottom)
                }
            }
        }
    }
}
