/*
 * Shows the results of one journey unit. The unit, background image URL and unit position come
 * from the launching intent, and the lesson results are requested from ApiClient. Success and
 * error both end in onResultsReady, so the title and background appear even without results. The
 * tip and exercise list need a successful response.
 */
package com.elrerel.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.elrerel.R
import com.elrerel.model.journey.Units
import com.elrerel.model.new_lesson.LessonResults
import com.elrerel.utils.AnalyticsTracker2
import com.elrerel.utils.AppKeys
import com.elrerel.view.SpacingItemDecoration
import com.squareup.picasso.Picasso
import adapters.ExerciseResultsAdapter
import app.binding.JourneyResultBinding
import app.api.ApiClient

class JourneyResultActivity : AppCompatActivity() {

    private lateinit var binding: JourneyResultBinding
    private lateinit var units: Units
    private var lessonResults: LessonResults? = null
    private var imageUrl: String? = null
    private var unitPosition: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = JourneyResultBinding.inflate(layoutInflater)
        setContentView(binding.root)

        readIntentExtras()
        fetchLessonResults()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker2.trackCourseJourneyLessonResultScreen()
    }

    private fun readIntentExtras() {
        // The cast throws if the unit extra is missing or is not Units, and the position defaults
        // to 0.
        units = intent.getSerializableExtra(AppKeys.unitsKey) as Units
        imageUrl = intent.getStringExtra(AppKeys.bgImageKey)
        unitPosition = intent.getIntExtra(AppKeys.positionExtra, 0)
    }

    private fun fetchLessonResults() {
        // Without a unit id no request is made and onResultsReady never runs, so the container's
        // visibility stays as the layout set it.
        units.id?.let { unitId ->
            ApiClient.getInstance().fetchLessonResults(
                this,
                unitId.toInt(),
                object : ApiClient.ResponseCallback {
                    // On error lessonResults stays null, so only the background and title are
                    // filled.
                    override fun onError(o: Any?) = onResultsReady()
                    override fun onSuccess(o: Any?) {
                        lessonResults = o as LessonResults
                        onResultsReady()
                    }
                },
            )
        }
    }

    private fun onResultsReady() {
        // A missing or empty URL is replaced by the app_name string before loading.
        if (imageUrl.isNullOrEmpty()) imageUrl = getString(R.string.app_name)
        Picasso.get().load(imageUrl).into(binding.backgroundImage)

        binding.titleLabel?.text = getString(
            R.string.part_journey_results,
            unitPosition,
            units.title,
        )
        binding.tipLabel?.text = lessonResults?.tip

        // The list is built only when the results include exercises. Each request reaches this
        // point once, so the spacing decoration is added once.
        lessonResults?.exercises?.let { exercises ->
            val layoutManager = LinearLayoutManager(this)
            val adapter = ExerciseResultsAdapter(this, exercises)

            binding.recyclerView?.setHasFixedSize(true)
            binding.recyclerView?.layoutManager = layoutManager
            binding.recyclerView?.addItemDecoration(SpacingItemDecoration(this))
            binding.recyclerView?.adapter = adapter
        }

        binding.container?.visibility = View.VISIBLE
    }
}
