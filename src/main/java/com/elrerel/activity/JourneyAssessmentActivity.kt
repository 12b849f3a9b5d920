/*
 * Shows a journey unit's assessment. The unit comes as a serialized extra, and its id fetches a
 * LessonAssessment whose questions fill a pager that is tied to an indicator. The button opens the
 * assessment's recorded session in ResultSummaryActivity as a previous record, and only an
 * assessment that carries a session id shows it. Question pages report their laid-out height
 * through AssessmentHost, and the pager grows to the tallest one.
 */
package com.elrerel.activity

import adapters.AssessmentPagerAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.api.ApiClient
import app.api.ErrorPresenter
import app.binding.JourneyAssessmentBinding
import com.elrerel.R
import com.elrerel.model.journey.LessonAssessment
import com.elrerel.model.journey.Units
import com.elrerel.utils.AppKeys
import com.squareup.picasso.Picasso
import host.AssessmentHost

/**
 * A journey's assessment unit: the user's answers to its questions, one page each, from the
 * backend, and from there the assessment's recorded session.
 */
class JourneyAssessmentActivity : AppCompatActivity(), AssessmentHost {

    private lateinit var binding: JourneyAssessmentBinding
    private lateinit var units: Units
    private var assessment: LessonAssessment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = JourneyAssessmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This is not a safe cast, so a caller that leaves out the extra makes it throw.
        units = intent.getSerializableExtra(AppKeys.unitsKey) as Units
        val imageUrl = intent.getStringExtra(AppKeys.bgImageKey)
        if (!imageUrl.isNullOrEmpty()) Picasso.get().load(imageUrl).into(binding.backgroundImage)
        binding.title.text = getString(R.string.part_journey_results, intent.getIntExtra(AppKeys.positionExtra, 0), units.title)
        binding.button.setOnClickListener { openSession() }
        fetchAssessment()
    }

    private fun fetchAssessment() {
        // With no unit id nothing is fetched, and the pager stays without pages.
        units.id?.let { unitId ->
            ApiClient.getInstance().fetchLessonAssessment(this, unitId.toInt(), object : ApiClient.ResponseCallback {
                override fun onSuccess(o: Any?) {
                    // A response of another type leaves assessment null. The pager then gets null
                    // questions, and the button is hidden.
                    assessment = o as? LessonAssessment
                    binding.pager.adapter = AssessmentPagerAdapter(this@JourneyAssessmentActivity, assessment?.questions, supportFragmentManager)
                    binding.indicator.setupWithViewPager(binding.pager)
                    binding.button.visibility = if (assessment?.assessmentSid.isNullOrEmpty()) View.GONE else View.VISIBLE
                }

                override fun onError(o: Any?) {
                    ErrorPresenter(this@JourneyAssessmentActivity, o).showError()
                }
            })
        }
    }

    private fun openSession() {
        startActivity(Intent(this, ResultSummaryActivity::class.java).apply {
            putExtra(AppKeys.sessionIdExtra, assessment?.assessmentSid)
            putExtra(AppKeys.isPreviousRecordExtra, true)
        })
    }

    /** Sizes the pager to the page's content, which each question page reports once laid out. */
    override fun onContentHeightMeasured(height: Int) {
        val params = binding.pager.layoutParams
        // The pager only grows: pages that report 400 and then 300 leave it at 400. If it starts
        // at MATCH_PARENT or WRAP_CONTENT, which are negative, the first positive report replaces
        // that value.
        if (height > params.height) {
            params.height = height
            binding.pager.layoutParams = params
        }
    }
}
