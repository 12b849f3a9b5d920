/*
 * Tests JourneyManager and LessonProgressManager on small models built with Gson. journey() builds
 * three units, 11, 12 and 13, with 11 and 12 completed and a chosen current unit and set of
 * finished exercises. lessons() builds two lessons, and the second may be unlocked. Each test
 * hands the data to the manager first and then queries it through later calls. The lesson test
 * also awaits a completion that needs App.fresh() and App.signedIn() to have run.
 */
package com.elrerel.utils

import com.elrerel.model.journey.Journey
import com.elrerel.model.new_lesson.NewLessonData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import androidx.appcompat.app.AppCompatActivity
import testsupport.App
import testsupport.StandIns

/** The rules the journey and the lessons rest on: when a unit or lesson is done, what unlocks, where the user goes next. */
@RunWith(RobolectricTestRunner::class)
class LearningRulesTest {
    private val gson = Gson()

    /**
     * completedJourneys sets how many finished journeys are listed, with ids counting up from 5; 1
     * gives a single entry with id 5. done is pasted raw into exercisesCompleted, so "3, 4" yields
     * [3, 4].
     */
    private fun journey(completedJourneys: Int, currentUnit: Int, done: String) = gson.fromJson("""{
        "currentJourney": {"id": 1, "units": [{"id": 11, "exercises": [{"id": 1}]}, {"id": 12, "exercises": [{"id": 2}]},
          {"id": 13, "exercises": [{"id": 3}, {"id": 4}]}]},
        "userProgress": {"completedJourneys": [${List(completedJourneys) { "{\"id\": ${it + 5}}" }.joinToString()}], "nextJourneys": [],
          "journey": {"id": 1, "completedUnits": [11, 12], "currentUnit": {"id": $currentUnit, "exercisesCompleted": [$done]}}}}""", Journey::class.java)

    @Test
    fun aJourneysThirdUnitUnlocksOnlyOnceAllItsExercisesAreDoneInTheFirstJourney() {
        // Unit 13 has exercises 3 and 4; with only 3 done, it is still locked.
        JourneyManager.setJourney(journey(0, 13, "3"))
        assertFalse(JourneyManager.isThirdUnitUnlocked(13))
        // Marking 4 twice must leave a single entry, giving [3, 4].
        JourneyManager.markExerciseCompleted(4)
        JourneyManager.markExerciseCompleted(4)
        assertEquals(listOf(3, 4), JourneyManager.getCurrentUnit()!!.exercisesCompleted)
        assertTrue(JourneyManager.isThirdUnitUnlocked(13))
        // Unit 12 is not the third unit, so it does not count as unlocked here.
        assertFalse(JourneyManager.isThirdUnitUnlocked(12))
        assertEquals(13, JourneyManager.findUnitWithExercise(4)!!.id)

        JourneyManager.setJourney(journey(1, 13, "3, 4")) // a journey finished before: the rule no longer applies
        assertFalse(JourneyManager.isThirdUnitUnlocked(13))
        // hasPendingJourney is false while a currentJourney is set and turns true once that is
        // cleared to null.
        assertFalse(JourneyManager.hasPendingJourney())
        JourneyManager.getActiveJourney()!!.currentJourney = null
        assertTrue(JourneyManager.hasPendingJourney())
    }

    /**
     * Lesson 1 holds exercises 11, marked unlocked, and 12. Lesson 2 holds only 21, and its lock
     * follows secondUnlocked.
     */
    private fun lessons(secondUnlocked: Boolean): ArrayList<NewLessonData> = gson.fromJson("""[
        {"ID": 1, "Title": "A", "Unlocked": true, "Completed": false, "Exercises": [{"ID": 11, "Unlocked": true}, {"ID": 12}]},
        {"ID": 2, "Title": "B", "Unlocked": $secondUnlocked, "Completed": false, "Exercises": [{"ID": 21}]}]""",
        object : TypeToken<ArrayList<NewLessonData>>() {}.type)

    @Test
    fun aLessonLeadsToItsNextExerciseThenToAnUnlockedLessonAndCompletesWithItsLastExercise() {
        LessonProgressManager.setLessons(lessons(secondUnlocked = false))
        // After 11 the target is another exercise. After 12, the last one, there is none while
        // lesson 2 is locked, and LESSON_UNLOCKED once it is unlocked.
        assertEquals(ExerciseEventType.EXERCISE, LessonProgressManager.getNavigationTarget(1, 11))
        assertNull(LessonProgressManager.getNavigationTarget(1, 12))
        LessonProgressManager.setLessons(lessons(secondUnlocked = true))
        assertEquals(ExerciseEventType.LESSON_UNLOCKED, LessonProgressManager.getNavigationTarget(1, 12))

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        // Completing 11 answers true the first time and false on a repeat. Lesson 1 stays
        // incomplete because 12 remains.
        assertTrue(runBlocking { LessonProgressManager.completeExercise(activity, 11).await() })
        assertFalse(runBlocking { LessonProgressManager.completeExercise(activity, 11).await() })
        assertFalse(LessonProgressManager.isLessonCompleted(1))
        App.fresh() // the last exercise reloads the user's lessons
        App.signedIn()
        // The lesson is fetched before the last exercise is completed; its completed flag must
        // then be true on this same object.
        val lesson = LessonProgressManager.findLesson(1)!!
        val last = LessonProgressManager.completeExercise(activity, 12)
        // The last completion is waited on until it finishes; it must answer true.
        StandIns.await { last.isCompleted }
        assertTrue(runBlocking { last.await() } && lesson.completed)
    }
}
