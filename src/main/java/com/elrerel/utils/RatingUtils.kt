package com.elrerel.utils

import android.content.Context

object RatingUtils {
    /** Results seen between two rating prompts. */
    private const val RESULTS_PER_PROMPT = 3

    /**
     * Counts the results the user has finished; a user who hasn't reviewed the app is due a
     * prompt once the count reaches RESULTS_PER_PROMPT (the store page resets it).
     */
    fun shouldPromptRating(context: Context): Boolean {
        val preferences = AppPreferences.getInstance(context)
        // A user who has reviewed is never prompted, and the count stops growing.
        if (preferences.getBoolean(AppKeys.isUserReviewedKey)) return false
        val count = preferences.getInt(AppKeys.userLessonCountKey, 0) + 1
        preferences.putInt(AppKeys.userLessonCountKey, count)
        // Each call counts one result: with 3, the third call returns true, and so does every
        // later one until the count is reset.
        return count >= RESULTS_PER_PROMPT
    }
}
