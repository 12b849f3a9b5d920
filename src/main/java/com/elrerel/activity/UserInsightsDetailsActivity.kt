/*
 * Shows the details of one insight. The key and the Insights object from the launching intent
 * select, through InsightsHelper, the title and its colors, the coaching text, an optional donut
 * chart of top words with a legend list, and an optional progress section. onCreate must set both
 * fields before bindViews runs, because every later method reads them. The chart views are made
 * visible only when the helper returns a non-empty word list. The progress views are made visible
 * only when the helper reports the key as known.
 */
package com.elrerel.activity

import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import adapters.InsightsLegendAdapter
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.UserInsightsDetailsBinding
import com.elrerel.R
import com.elrerel.model.profile.Insights
import com.elrerel.model.profile.Words
import com.elrerel.utils.AppKeys
import com.elrerel.utils.InsightsHelper
import com.elrerel.view.SpacingItemDecoration2

class UserInsightsDetailsActivity : AppCompatActivity() {
    private lateinit var binding: UserInsightsDetailsBinding

    /**
     * Chooses which insight is shown. It is read once in onCreate and then passed to every
     * InsightsHelper call.
     */
    private lateinit var mInsightsKey: String

    private lateinit var mInsights: Insights

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserInsightsDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra becomes an empty string through orEmpty, so startsWith and the helper
        // calls always receive a non-null key.
        mInsightsKey =
            intent.getStringExtra(AppKeys.insightsKey)
                .orEmpty()

        // The extra must be present and be an Insights, because a null or another type makes this
        // cast throw before any view is bound.
        mInsights =
            intent.getSerializableExtra(AppKeys.insightsExtra)
                    as Insights

        bindViews()
    }

    private fun bindViews() {
        // The prefix match ignores case, so any key that starts with the fillers key gets the
        // fixed filler-words title and white-on-salmon colors. Every other key gets the helper's
        // title and its own colors.
        val isFillers =
            mInsightsKey.startsWith(InsightsHelper.getFillersKey(), ignoreCase = true)

        if (isFillers) {
            binding.tvTitle.text = resources.getString(R.string.most_common_filler_words)
            binding.tvTitle.setTextColor(ContextCompat.getColor(this, android.R.color.white))
            binding.tvTitle.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorLightSalmonPink
                )
            )
        } else {
            binding.tvTitle.text =
                InsightsHelper.getTitle(this, mInsightsKey)
                    .orEmpty()
            binding.tvTitle.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorOraiDarkText
                )
            )
            binding.tvTitle.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorFlavescentLight
                )
            )
        }

        binding.tvCoachingDescription.text =
            InsightsHelper.getCoachingText(this, mInsightsKey, mInsights)
                .orEmpty()

        val topWords = InsightsHelper.getTopWords(
            context = this,
            key = mInsightsKey,
            insights = mInsights
        )

        // Using ?. together with == true treats a null list the same as an empty one, so in both
        // cases the chart is never set up.
        if (topWords?.isNotEmpty() == true) {
            setupPieChart(topWords)
        }

        if (InsightsHelper.isKnownKey(mInsightsKey)) {
            bindProgressViews()
        }
    }

    /**
     * Fills the progress section from helper values for the current key, then makes it visible.
     * Sentence-length keys also get an average marker placed above the bar.
     */
    private fun bindProgressViews() {

        // This score is used only to pick the progress title text.
        val percentage =
            InsightsHelper.getPercentage(
                key = mInsightsKey,
                insights = mInsights
            )

        binding.tvProgressDescription.text =
            InsightsHelper.getProgressText(this, mInsightsKey, mInsights)
                .orEmpty()

        binding.tvProgressTitle.text =
            InsightsHelper.getProgressDescription(
                context = this,
                key = mInsightsKey,
                score = percentage
            )

        // The bar's max is the total count and its progress is the affected count, so the bar
        // compares affected items with all items, for example 5 of 20. Both counts are converted
        // to Float for the view.
        binding.progress.max =
            InsightsHelper.getTotalCount(
                key = mInsightsKey,
                insights = mInsights
            ).toFloat()

        binding.progress.progress =
            InsightsHelper.getAffectedCount(
                key = mInsightsKey,
                insights = mInsights
            ).toFloat()

        binding.progress.reachedBarColor =
            InsightsHelper.getBarColor(context = this, key = mInsightsKey)

        binding.progress.unreachedBarColor =
            InsightsHelper.getAccentColor(context = this, key = mInsightsKey)


        binding.progress.maxTextOptions =
            InsightsHelper.getSortOrder(mInsightsKey)

        binding.progress.maxProgressTextColor =
            InsightsHelper.getTextColor(
                this,
                mInsightsKey
            )

        // Only sentence-length insights show the average label, arrow and average bar. For other
        // keys these views are left unchanged.
        if (InsightsHelper.isSentenceLengthKey(mInsightsKey)) {
            val average =
                mInsights.averageSentenceLength

            val averageText =
                resources.getString(
                    R.string.words_count,
                    average
                )

            // The spans cover only the first avgString.length characters, which are meant to be
            // the number at the start of the formatted text. For an average of 14 that is
            // characters 0 and 1.
            val avgString = average.toString()

            val spannable = SpannableString(averageText)
            spannable.setSpan(
                RelativeSizeSpan(1.2f), 0,
                avgString.length, 0
            )
            spannable.setSpan(
                StyleSpan(Typeface.BOLD), 0,
                avgString.length, 0
            )
            // The number is colored by InsightsHelper according to the average itself, not by the
            // bar color.
            spannable.setSpan(
                ForegroundColorSpan(
                    InsightsHelper.getScoreColor(
                        this,
                        mInsights.averageSentenceLength
                    )
                ),
                0,
                avgString.length,
                0
            )

            binding.tvAverageWords.text = spannable
            binding.tvAverageWords.visibility = View.VISIBLE
            binding.ivAverageDown.visibility = View.VISIBLE
            binding.averageBar.visibility = View.VISIBLE

            // Once the bar is laid out, move the average label to the matching position on it.
            binding.progress.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener is removed first so it runs only once. A global layout fires on
                    // every layout pass, and the layoutParams change below triggers another pass.
                    binding.progress.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // The position can be null because of the ?. below. In that case the label
                    // falls back to a fixed _7sdp left margin.
                    val progressFor =
                        binding.progress.positionForProgress(mInsights.averageSentenceLength)
                    val layoutParams =
                        binding.tvAverageWords.layoutParams as? ConstraintLayout.LayoutParams
                    layoutParams?.leftMargin = progressFor?.toInt()
                        ?: resources.getDimensionPixelSize(R.dimen._7sdp)
                    binding.tvAverageWords.layoutParams = layoutParams
                }
            })
        }

        binding.vProgressDivider.visibility = View.VISIBLE
        binding.tvProgressTitle.visibility = View.VISIBLE
        binding.tvProgressDescription.visibility = View.VISIBLE
        binding.progress.visibility = View.VISIBLE
    }

    /**
     * Sets up the donut chart and the legend list from the same word list, color list and total,
     * then makes the chart area visible.
     */
    private fun setupPieChart(topWords: ArrayList<Words>) {

        binding.tvChartTitle.text =
            InsightsHelper.getChartTitle(this, mInsightsKey)
                .orEmpty()

        binding.chart.setCenterTextTypeface(
            ResourcesCompat.getFont(
                this,
                R.font.lato
            )
        )

        binding.chart.setCenterTextColor(
            ContextCompat.getColor(
                this,
                R.color.colorDarkGray
            )
        )

        binding.chart.setCenterTextSize(14f)

        // The total of all word counts is shown in the chart center and is also passed to the
        // legend adapter.
        var total = 0
        for (word in topWords) {
            total += word.count
        }

        val countLabel =
            InsightsHelper.getCountLabel(this, mInsightsKey, total)
        val countText = total.toString()
        val countSpan = SpannableString(countLabel)

        // Only the leading digits are enlarged and colored. For a total of 37 that is the first 2
        // characters of the helper's label, provided the label starts with the number.
        countSpan.setSpan(
            RelativeSizeSpan(1.3f), 0,
            countText.length, 0
        )
        countSpan.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this,
                    R.color.colorOraiDarkText
                )
            ),
            0,
            countText.length,
            0
        )

        binding.chart.centerText = countSpan
        binding.chart.setDrawCenterText(true)
        binding.chart.isDrawHoleEnabled = true
        binding.chart.setHoleColor(Color.WHITE)
        binding.chart.holeRadius = 65f
        // Percent values are turned on, but BlankValueFormatter below makes every slice label
        // empty, so only the colored slices show.
        binding.chart.setUsePercentValues(true)
        binding.chart.description.isEnabled = false
        binding.chart.rotationAngle = 0f
        binding.chart.legend.isEnabled = false
        binding.chart.setDrawEntryLabels(false)

        val entries = ArrayList<PieEntry>()
        // Slice i takes topWords[i]'s count as its value and the word as its label, in list order.
        for (i in topWords.indices) {
            entries.add(
                PieEntry(
                    topWords[i].count.toFloat(),
                    topWords[i].word
                )
            )
        }

        // The same color list goes to the data set and to the legend adapter, so the legend can
        // use the slice colors for its rows.
        val colorList = resources.getIntArray(R.array.colorInsightsChart).toCollection(ArrayList<Int>())

        val dataSet = PieDataSet(entries, "").apply {
            setColors(colorList)
        }

        binding.chart.data = PieData(dataSet).apply {
            setValueFormatter(BlankValueFormatter())
        }

        val listAdapter = InsightsLegendAdapter(
            this,
            colorList,
            topWords,
            total
        )
        val linearLayoutManager =
            LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
            )


        binding.legendRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = linearLayoutManager
            adapter = listAdapter

            // This guard stops a second spacing decoration from being added if the list already
            // has one.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    SpacingItemDecoration2(
                        resources.getDimensionPixelSize(R.dimen._3sdp)
                    )
                )
            }
        }

        binding.layoutChart.visibility = View.VISIBLE
        binding.vChartDivider.visibility = View.VISIBLE
        binding.tvChartTitle.visibility = View.VISIBLE
    }

    // Hides the value labels on the pie slices.
    private class BlankValueFormatter : ValueFormatter() {

        override fun getFormattedValue(value: Float): String {
            return ""
        }
    }
}
