/*
 * Shows the screen between two exercises and decides where its start button leads. onCreate reads
 * the unit, exercise and record type from the intent, then takes either the journey path or the
 * lesson path. Each path works out nextExerciseId and its position in the unit, and passes the
 * titles, image and exercise ids to populateViews. onStartClicked later reads nextExerciseId: a
 * real id opens RecordActivity for that exercise, while -1 leads to the PMF survey screen or to
 * ActivityRouter, depending on an unlock check chosen by record type.
 */
package com.elrerel.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding.ActivityExerciseTransitionBinding
import adapters.JourneyAdapter
import com.elrerel.R
import com.elrerel.model.journey.Exercise
import com.elrerel.model.new_lesson.NewExerciseData
import com.elrerel.model.record.RecordType
import com.elrerel.utils.ActivityRouter
import com.elrerel.utils.AppKeys
import com.elrerel.utils.JourneyManager
import com.elrerel.utils.LessonProgressManager
import com.squareup.picasso.Picasso

class ExerciseTransitionActivity : AppCompatActivity() {

    private var binding: ActivityExerciseTransitionBinding? = null
    private var unitId: Int = -1
    private var exerciseId = -1
    private var recordType: RecordType? = null
    private var animateProgress: Boolean = false
    /**
     * Set by whichever load method runs. -1 means no exercise follows, which switches the start
     * button from opening an exercise to routing onward.
     */
    private var nextExerciseId = -1
    /**
     * Only the journey path sets this, so in the lesson path RecordActivity receives a null title.
     */
    private var unitTitle: String? = null

    /**
     * Missing extras leave -1 or false. A record type that is missing or is not a RecordType
     * leaves null, which onCreate treats as the lesson path.
     */
    private fun readIntentExtras() {
        unitId = intent.getIntExtra(AppKeys.lessonIdExtra, -1)
        exerciseId = intent.getIntExtra(AppKeys.exerciseIdExtra, -1)
        recordType = intent.getSerializableExtra(AppKeys.recordTypeExtra) as? RecordType
        animateProgress = intent.getBooleanExtra(AppKeys.isTransitionAnimationExtra, false)
    }

    private fun bindClickListeners() {
        binding?.btnQuit?.setOnClickListener(this::onBackClicked)
        binding?.btnNext?.setOnClickListener(this::onStartClicked)
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onStartClicked(view: View) {

        if (nextExerciseId != -1) {
            val intent = Intent(this, RecordActivity::class.java).apply {

                putExtra(AppKeys.lessonIdExtra, unitId)
                putExtra(AppKeys.exerciseIdExtra, nextExerciseId)
                putExtra(AppKeys.titleExtra, unitTitle)
                putExtra(AppKeys.recordTypeExtra, recordType)

            }

            startActivity(intent)
            // Finishing keeps this transition screen out of the back stack, so pressing back from
            // the exercise does not return here.
            finish()
        } else if (if (recordType == RecordType.JOURNEY_EXERCISE) JourneyManager.isSecondUnitUnlocked(this, unitId)
            else LessonProgressManager.isFreestyleUnlocked(this, exerciseId)) {
            // The last exercise done at the PMF survey's point (remote config PMFITSurvey_Enabled, not yet opted)
            startActivity(Intent(this, PMFITActivity::class.java))
            finish()
        } else {

            ActivityRouter.routeFromIntent(this)

        }

    }


    private fun populateViews(
        title: String?,
        subtitle: String?,
        lessonImage: String?,
        nextExerciseIndex: Int,
        exerciseIds: List<Int>?,
        completedExerciseIds: List<Int>?,
    ) {

        binding?.tvDayTitle?.text = title
        if (!subtitle.isNullOrEmpty()) {
            binding?.tvDaySubtitle?.text = subtitle
            binding?.tvDaySubtitle?.visibility = View.VISIBLE
        } else {
            binding?.tvDaySubtitle?.visibility = View.GONE
        }

        val image = if (lessonImage.isNullOrEmpty()) getString(
            R.string.app_name
        ) else lessonImage
        Picasso.get().load(image).placeholder(R.color.colorPlatinum).into(binding?.ivLesson)

        // The string gets a 1-based number, so nextExerciseIndex 2 shows as exercise 3. -1 means
        // nothing is left and shows good_job instead.
        if (nextExerciseIndex != -1) {
            binding?.btnNext?.text = getString(R.string.start_exercise, 1 + nextExerciseIndex)
        } else {
            binding?.btnNext?.text = getString(R.string.good_job)
        }


        // A two-row horizontal staggered grid.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)

        // The adapter receives every exercise id, the completed ids, the current exerciseId and
        // the animation flag from the intent, plus separate item and title layouts.
        val adapter = JourneyAdapter(
            this,
            exerciseIds,
            completedExerciseIds,
            animateProgress,
            exerciseId,
            R.layout.item_exercise_transition,
            R.layout.item_exercise_transition_title
        )
        binding?.recyclerView?.setHasFixedSize(true)
        binding?.recyclerView?.layoutManager = layoutManager
        binding?.recyclerView?.adapter = adapter
    }

    private fun loadJourneyExercises() {
        val journey = JourneyManager.getActiveJourney()?.currentJourney
        val units = journey?.units
        val unit = JourneyManager.getCurrentUnit()
        val lesson = units?.find { it.id == unitId }
        unitTitle = lesson?.title
        // The 1-based position of this unit among the journey's units, or null when there is no
        // current unit or unit list. With 5 units and unitId at index 2, part_journey gets 3 and
        // 5, and the lesson title moves to the subtitle. An unknown unitId gives 0, since
        // indexOfFirst returns -1.
        val unitIndex: Int? = if (unit == null || units == null) null else 1 + units.indexOfFirst { it.id == unitId }
        val title = if (unitIndex != null) {
            getString(R.string.part_journey, unitIndex, units?.size)
        } else {
            lesson?.title ?: ""
        }
        val subTitle = if (unitIndex != null) {
            lesson?.title
        } else {
            null
        }

        // Adds the exercise just finished to the unit's completed list before the counts below are
        // compared, so finishing the last open exercise makes the sizes match. A null list is left
        // as is, because contains then yields null, not false.
        if (unit?.exercisesCompleted?.contains(exerciseId) == false) {
            unit.exercisesCompleted?.add(exerciseId)
        }

        val exercises = lesson?.exercises
        val completedExerciseIds = unit?.exercisesCompleted

        val nextExercise: Exercise?

        // When every exercise is completed, continue with the one following the current exercise
        val nextExerciseIndex = if (exercises?.size == completedExerciseIds?.size) {
            val followingIndex = (exercises?.indexOfFirst {
                it.id == exerciseId
            } ?: -1) + 1
            // Past the last exercise, or when exercises is null, nextExerciseId stays -1 and the
            // start button routes onward instead of opening another exercise.
            if (followingIndex == (exercises?.size ?: -1)) {
                nextExerciseId = -1
                -1
            } else {
                nextExerciseId = exercises?.get(followingIndex)?.id ?: -1
                followingIndex
            }
        } else {
            // Takes the first exercise in list order whose id is not yet in the completed list. A
            // null completed list matches nothing, which leaves nextExerciseId at -1.
            nextExercise = exercises?.firstOrNull {
                unit?.exercisesCompleted?.contains(it.id) == false
            }
            nextExerciseId = nextExercise?.id ?: -1
            exercises?.indexOfFirst {
                it.id == nextExerciseId
            } ?: -1
        }

        populateViews(
            title = title,
            subtitle = subTitle,
            lesson?.image,
            nextExerciseIndex,
            exercises?.mapNotNull { it.id },
            unit?.exercisesCompleted
        )
    }

    private fun loadLessonExercises() {
        val lesson = LessonProgressManager.findLesson(unitId)
        val isCompleted = LessonProgressManager.isLessonCompleted(unitId)

        val exerciseDatas = lesson?.exerciseDatas

        val nextExercise: NewExerciseData?

        // A completed lesson continues with the exercise following the current one
        val nextExerciseIndex = if (isCompleted) {
            val nextExerciseIndex2 = (exerciseDatas?.indexOfFirst {
                it.id == exerciseId
            } ?: -1) + 1
            if (nextExerciseIndex2 == (exerciseDatas?.size ?: -1)) {
                nextExerciseId = -1
                -1
            } else {
                nextExerciseId = exerciseDatas?.get(nextExerciseIndex2)?.id ?: -1
                nextExerciseIndex2
            }
        } else {

            // The current exercise is skipped explicitly, because this method does not update its
            // isCompleted flag.
            nextExercise = exerciseDatas?.firstOrNull {
                !it.isCompleted && it.id != exerciseId
            }
            nextExerciseId = nextExercise?.id ?: -1
            exerciseDatas?.indexOfFirst {
                it.id == nextExerciseId
            } ?: -1
        }


        populateViews(
            title = lesson?.title,
            subtitle = null,
            lesson?.img,
            nextExerciseIndex,
            exerciseDatas?.map { it.id },
            exerciseDatas?.filter {
                it.isCompleted
            }?.map {
                it.id
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExerciseTransitionBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        readIntentExtras()
        bindClickListeners()

        // Runs after readIntentExtras because both load methods depend on unitId, exerciseId and
        // recordType.
        if (recordType == RecordType.JOURNEY_EXERCISE) {
            loadJourneyExercises()
        } else {
            loadLessonExercises()
        }

    }

}
