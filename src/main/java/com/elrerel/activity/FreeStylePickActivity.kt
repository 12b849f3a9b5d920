/*
 * Offers a guided lesson for a given speech metric and, on confirmation, opens RecordActivity at
 * that lesson's first unfinished exercise. onCreate reads the metric, starts the asynchronous
 * lesson fetch, wires the buttons and resets a stored pick counter. The fetch callback fills in
 * lessonData, the title and the image, or closes the screen when no lesson comes back.
 */
package com.elrerel.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.binding.ActivityFreestylePickBinding
import com.elrerel.R
import com.elrerel.model.new_lesson.NewLessonData
import com.elrerel.utils.AnalyticsTracker2
import com.elrerel.utils.AppKeys
import com.elrerel.utils.AppPreferences
import com.elrerel.utils.SpeechMetric
import com.elrerel.utils.LessonProgressManager
import com.squareup.picasso.Picasso

class FreeStylePickActivity : AppCompatActivity() {

    private var binding: ActivityFreestylePickBinding? = null
    /**
     * Must be set by readUnitTypeExtra before setupLessonPicker uses it. The hard cast requires
     * the extra to be present as a SpeechMetric.
     */
    private lateinit var unitType: SpeechMetric
    private lateinit var lessonData: NewLessonData

    /**
     * The callback may arrive after the buttons are live; until then lessonData is unset, and a
     * tap on start is ignored.
     */
    private fun setupLessonPicker() = LessonProgressManager.fetchLessonByType(unitType) {
        if (it != null) {
            lessonData = it
            binding?.tvLessonName?.text = lessonData.title
            Picasso.get().load(it.img).placeholder(R.color.colorPlatinum).into(binding?.ivLesson)
        } else {
            finish()
        }
    }

    private fun readUnitTypeExtra() {
        unitType = intent.getSerializableExtra(AppKeys.freestylePickUnitKey) as SpeechMetric
    }

    private fun setupClickListeners() {
        binding?.btnNotNow?.setOnClickListener(this::onBackButtonClicked)
        binding?.btnStartLesson?.setOnClickListener(this::onContinueClicked)
    }

    private fun onBackButtonClicked(view: View) {
        AnalyticsTracker2.trackFreestyleGuidanceNo()
        finish()
    }

    private fun onContinueClicked(view: View) {
        if (!::lessonData.isInitialized) return
        AnalyticsTracker2.trackFreestyleGuidanceYes()
        // Falls back to the last exercise when all are completed, so a finished lesson reopens at
        // its end. The exercise list must not be empty, as last() throws on an empty list.
        val lessonExercise = lessonData.exerciseDatas.firstOrNull {
            !it.isCompleted
        } ?: lessonData.exerciseDatas.last()
        val intent = Intent(this, RecordActivity::class.java).apply {

            putExtra(AppKeys.exerciseIdExtra, lessonExercise.id)
            putExtra(AppKeys.titleExtra, lessonData.title)
            putExtra(AppKeys.lessonIdExtra, lessonData.id)

        }

        startActivity(intent)
        finish()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFreestylePickBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        readUnitTypeExtra()
        setupLessonPicker()
        setupClickListeners()
        // Resets the stored freestyle pick count to 0 each time this screen is created.
        AppPreferences.getInstance(this).putInt(AppKeys.freestyleRecordCountPickKey, 0)
    }

}
