/*
 * Keeps the current daily exercise list in process memory and answers questions about it, such as
 * finding an exercise by id or whether any are done or pending. The list arrives through
 * fetchDailyActivity, whose wrapping callback stores it before passing the response on, so a fetch
 * must complete before the query methods see data. markClosed saves a flag and today's
 * day-month-year string in preferences, and isClosedToday reads that record back and combines it
 * with the pending-exercise check.
 */
package com.elrerel.utils

import android.app.Activity
import app.api.ApiClient
import com.elrerel.model.new_lesson.DailyActivity
import com.elrerel.model.new_lesson.DailyActivityEvent
import com.elrerel.model.new_lesson.NewExerciseData
import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DailyActivityManager {
    /**
     * Null until setExercises runs; while it is null, findExercise returns null and both
     * has-checks return false.
     */
    private var exercises: List<NewExerciseData>? = null

    /**
     * Day-level pattern in the device locale and time zone, so two formatted strings are equal
     * when both times fall on the same local calendar day.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

    fun markExerciseCompleted(exerciseId: Int) {
        val exercise = findExercise(exerciseId)
        if (exercise != null) exercise.isCompleted = true
    }

    fun markClosed(activity: Activity) {
        val timeStamp = Timestamp(System.currentTimeMillis())
        val date = Date(timeStamp.time)
        val dateString = dateFormat.format(date)
        val userClosedEvent = DailyActivityEvent()
        userClosedEvent.isUserClosed = true
        userClosedEvent.setUserClosedDate(dateString)
        AppPreferences.getInstance(activity)
            .putObject(AppKeys.dailyExerciseUserClosedKey, userClosedEvent)
    }

    fun fetchDailyActivity(activity: Activity, responseCallback: ApiClient.ResponseCallback?) {
        ApiClient.getInstance()
            .fetchDailyActivity(activity, DailyActivityCallback(responseCallback))
    }

    /**
     * Returns true only when an exercise is still incomplete and there is no closed record for the
     * current day; a missing record, a false flag or an earlier date all give true.
     */
    fun isClosedToday(activity: Activity): Boolean {
        val activityEvent =
            AppPreferences.getInstance(activity)
                .getObject(AppKeys.dailyExerciseUserClosedKey, DailyActivityEvent::class.java)
        // Check to see if incomplete exercises are available.
        if (hasIncompleteExercise()) {
            // Compare userClosedEvent to current date.
            if (activityEvent != null && activityEvent.isUserClosed) {
                val timeStamp = Timestamp(System.currentTimeMillis())
                val date = Date(timeStamp.time)
                if (activityEvent.userClosedDate != null && activityEvent.userClosedDate!!
                        .compareTo(dateFormat.format(date)) == 0
                ) return false
            }
            return true
        }
        return false
    }

    fun findExercise(exerciseId: Int): NewExerciseData? {
        var exercise: NewExerciseData? = null
        if (exercises != null) {
            for (e in exercises!!) {
                if (e.id == exerciseId) {
                    exercise = e
                    break
                }
            }
        }
        return exercise
    }

    fun hasCompletedExercise(): Boolean {
        if (exercises == null) return false
        var hasCompletedExercise = false
        for (exercise in exercises!!) {
            if (exercise.isCompleted) {
                hasCompletedExercise = true
                break
            }
        }
        return hasCompletedExercise
    }

    fun hasIncompleteExercise(): Boolean {
        if (exercises == null) return false
        var hasIncompleteExercise = false
        for (exercise in exercises!!) {
            if (!exercise.isCompleted) {
                hasIncompleteExercise = true
                break
            }
        }
        return hasIncompleteExercise
    }

    fun getExercises(): List<NewExerciseData>? {
        return exercises
    }

    fun setExercises(exercises: List<NewExerciseData>?) {
        this.exercises = exercises
    }

    /**
     * Stores the list before notifying the caller, so the caller's onSuccess already sees the new
     * state through the query methods.
     */
    class DailyActivityCallback(private val responseCallback: ApiClient.ResponseCallback?) :
        ApiClient.ResponseCallback {
        override fun onSuccess(responseObj: Any?) {
            // A response of any other type casts to null and clears the stored list rather than
            // keeping the previous one.
            val dailyActivity: DailyActivity? = responseObj as? DailyActivity
            setExercises(dailyActivity?.dailyActivity)
            responseCallback?.onSuccess(responseObj)
        }

        override fun onError(errorObj: Any?) {
            responseCallback?.onError(errorObj)
        }
    }
}
