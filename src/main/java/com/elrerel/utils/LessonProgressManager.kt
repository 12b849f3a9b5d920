/*
 * Keeps a process-wide list of lessons and their exercises in a singleton, and answers lookup,
 * completion and navigation questions against it. loadLessons fetches lessons through ApiClient
 * and replaces the list on success. completeExercise marks an exercise done; when that finishes
 * its lesson, it waits for a reload before resolving. The freestyle and recommendation helpers
 * read preferences or FirebaseConfigHelper, report through callbacks and return null at once.
 * Lookups find nothing until setLessons or loadLessons has supplied data.
 */
package com.elrerel.utils

import android.app.Activity
import app.api.ApiClient
import com.elrerel.app.MyApplication
import com.elrerel.model.new_lesson.NewExerciseData
import com.elrerel.model.new_lesson.NewLessonData
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object LessonProgressManager {

    private var currentLessonId: Int? = null

    private var lessons = ArrayList<NewLessonData>()

    /**
     * A non-null argument becomes the stored list itself, so later changes through either
     * reference are shared. Null empties the current list in place.
     */
    fun setLessons(lessons: ArrayList<NewLessonData>?) {
        if (lessons != null) {
            this.lessons = lessons
        } else {
            this.lessons.clear()
        }
    }

    /**
     * Returns the live list, so callers' mutations change this object's state.
     */
    fun getLessonsList(): ArrayList<NewLessonData> = lessons

    fun findLesson(lessonId: Int): NewLessonData? {
        return lessons.firstOrNull { it.id == lessonId }
    }

    /**
     * Matches exercise ids and returns the lesson holding that exercise.
     */
    fun findLessonContaining(exerciseId: Int): NewLessonData? {
        return lessons.firstOrNull { lesson ->
            lesson.exerciseDatas.any { it.id == exerciseId }
        }
    }

    fun findExercise(
        lessonId: Int,
        exerciseId: Int
    ): NewExerciseData? {
        return findLesson(lessonId)?.exerciseDatas?.firstOrNull { it.id == exerciseId }
    }

    // Resolves to true when the exercise was not completed before this call.
    fun completeExercise(activity: Activity, exerciseId: Int): Deferred<Boolean> = GlobalScope.async {
        // Rendezvous channel: receive below suspends until one of the reload callbacks sends the
        // result.
        val channel = Channel<Boolean>()

        val lesson = findLessonContaining(exerciseId)
        val exercise = lesson?.exerciseDatas?.firstOrNull { it.id == exerciseId }

        // Computed before the flag is set, so repeat calls resolve false. Repeat calls on an
        // already finished lesson still trigger another reload, because allCompleted stays true.
        val completed = exercise?.isCompleted != true
        exercise?.isCompleted = true

        val allCompleted = lesson?.exerciseDatas?.all { it.isCompleted } == true

        if (lesson != null && allCompleted) {
            currentLessonId = lesson.id
            // Wait until the lessons have been reloaded, whatever the outcome
            loadLessons(activity, object : ApiClient.ResponseCallback {
                override fun onError(error: Any?) {
                    // launch is needed because send suspends and the callback is not a suspend
                    // function.
                    launch { channel.send(completed) }
                }

                override fun onSuccess(data: Any?) {
                    launch { channel.send(completed) }
                }
            })
            // Set on the lesson object found before the reload, not on any object the reload puts
            // in the list.
            lesson.completed = true
            return@async channel.receive()
        }
        completed
    }

    private fun getNextExerciseId(
        lessonId: Int,
        currentExerciseId: Int
    ): Int {
        val lesson = findLesson(lessonId)
        // Example: exercise ids [5, 7] with current 7 gives index 1, getOrNull(2) is null, so the
        // result is -1. An unknown lesson or exercise also gives -1.
        val index = lesson?.exerciseDatas?.indexOfFirst { it.id == currentExerciseId } ?: -1
        if (index == -1) return -1
        return lesson?.exerciseDatas?.getOrNull(index + 1)?.id ?: -1
    }

    private fun isNextLessonUnlocked(lessonId: Int): Boolean {
        val index = lessons.indexOfFirst { it.id == lessonId }
        val nextLesson = lessons.getOrNull(index + 1)
        return nextLesson?.unlocked == true
    }

    fun loadLessons(activity: Activity, callback: ApiClient.ResponseCallback?) {
        ApiClient.getInstance().fetchLessons(
            activity,
            object : ApiClient.ResponseCallback {
                override fun onError(error: Any?) {
                    callback?.onError(error)
                }

                @Suppress("UNCHECKED_CAST")
                override fun onSuccess(data: Any?) {
                    // Only an ArrayList payload replaces the list, and the unchecked cast does not
                    // verify element types. Other payloads leave the list as it was, but onSuccess
                    // is still forwarded.
                    if (data != null && data is ArrayList<*>) {
                        setLessons(data as ArrayList<NewLessonData>)
                    }
                    callback?.onSuccess(data)
                }
            }
        )
    }

    fun checkFreestyleEligibility(
        onEligible: (ExerciseEventType?) -> Unit
    ): ExerciseEventType? {
        val pref = AppPreferences.getInstance(MyApplication.getInstance())
        // The counter is incremented and persisted on every call, before the frequency is known.
        // With a frequency of 3, the third and later calls report FREESTYLE_PICK.
        var count = pref.getInt(AppKeys.freestyleRecordCountPickKey, 0)
        count++
        pref.putInt(AppKeys.freestyleRecordCountPickKey, count)
        FirebaseConfigHelper.getRecommendFrequency { recommendFrequency ->
            if (recommendFrequency != null) {
                if (count >= recommendFrequency) {
                    onEligible(ExerciseEventType.FREESTYLE_PICK)
                } else {
                    onEligible(null)
                }
            } else {
                onEligible(null)
            }
        }
        return null
    }

    fun isFreestyleUnlocked(activity: Activity, exerciseId: Int): Boolean {
        val pref = AppPreferences.getInstance(activity)
        val isPmfitSurveyOpted = pref.getBoolean(AppKeys.pmfitSurveyOptedKey)
        val isFeatureEnabled = FirebaseConfigHelper.isPmfitSurveyEnabled

        if (isPmfitSurveyOpted!!) return false
        if (!isFeatureEnabled) return false

        val completedCount = lessons.count { it.completed }
        // At least three lessons in the current list must be flagged completed.
        if (completedCount < 3) return false

        val lesson = findLessonContaining(exerciseId)
        val lessonIndex = lessons.indexOf(lesson)
        // Only the third lesson (index 2) qualifies, looked up by exerciseId.
        if (lessonIndex != 2) return false

        val currentLesson = lessons[lessonIndex]
        val exerciseIndex =
            currentLesson.exerciseDatas.indexOfFirst { it.id == exerciseId }

        // True only when the exercise is the last one of the lesson at index 2.
        return exerciseIndex == currentLesson.exerciseDatas.lastIndex
    }

    fun getNavigationTarget(lessonId: Int, exerciseId: Int): ExerciseEventType? {

        // A following exercise in the same lesson takes priority over moving on to the next
        // lesson.
        if (getNextExerciseId(lessonId, exerciseId) != -1) {
            return ExerciseEventType.EXERCISE
        }

        if (isNextLessonUnlocked(lessonId)) {
            return ExerciseEventType.LESSON_UNLOCKED
        }
        return null
    }

    fun fetchLessonByType(
        type: SpeechMetric,
        event: (NewLessonData?) -> Unit
    ): NewLessonData? {
        // When ids is null, event is never called. When no stored lesson matches the ids, it
        // receives null.
        FirebaseConfigHelper.getRecommendedLessonIds(type) { ids ->
            if (ids != null) {
                val filteredLessons =
                    lessons.filter { ids.contains(it.id) }
                // Prefer a random unfinished lesson, else any random recommended one
                val newLesson =
                    filteredLessons.filter { it.completed == false }.shuffled().firstOrNull()
                        ?: filteredLessons.shuffled().firstOrNull()
                event(newLesson)
            }
        }
        return null
    }

    fun isLessonCompleted(lessonId: Int): Boolean {
        return findLesson(lessonId)?.completed == true
    }

    fun clearLessons() {
        // Clears in place, so any list obtained from getLessonsList or passed to setLessons is
        // emptied too.
        lessons.clear()
    }
}
