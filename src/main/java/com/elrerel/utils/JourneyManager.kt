package com.elrerel.utils

import android.app.Activity
import app.api.ApiClient
import com.elrerel.model.journey.CurrentUnit
import com.elrerel.model.journey.Journey
import com.elrerel.model.journey.Units
import com.elrerel.model.user.UserData

object JourneyManager {

    private var journey: Journey? = null

    fun setJourney(journey: Journey?) {
        this.journey = journey
    }

    fun getActiveJourney(): Journey? {
        return journey
    }

    fun hasPendingJourney(): Boolean {

        // Zero when there is no active journey or no progress data.
        val completedJourneys: Int =  countCompletedJourneys()

        // Pending Journey = completed journeys more than zero and current journey is null.
        return completedJourneys > 0 && getActiveJourney()?.currentJourney == null
    }

    private fun countCompletedJourneys(): Int {
        return getActiveJourney()?.userProgress?.completedJourneys?.size ?: 0
    }

    fun getCurrentUnit(): CurrentUnit? {
        val userJourney = getActiveJourney()?.userProgress?.userJourney
        // If we manually selected one, return that.
        // Otherwise, return the default unit from the API.
        return userJourney?.selectedCurrentUnit ?: userJourney?.currentUnit
    }

    /**
     * Changes the current unit's list in place, so the stored journey shows the completion with no
     * refetch. Nothing is added if the list is null.
     */
    fun markExerciseCompleted(exerciseId: Int) {
        val unit = getCurrentUnit()

        if (unit != null) {

            val completedList = unit.exercisesCompleted

            if (completedList != null) {

                // Prevent duplicate entries
                if (!completedList.contains(exerciseId)) {

                    completedList.add(exerciseId)
                }
            }
        }

        // --- ANALYTICS: progress event when unit is fully completed ---
        val unitId = unit?.id

        if (unitId != null) {

            // Check if this unit met completion criteria
            val isUnitFullyCompleted = isUnitFullyCompleted(unitId)

            // Enter if Unit is completed
            if (isUnitFullyCompleted) {

                // Units from completed journeys (5 per journey)
                val totalUnitsCompleted = 5 * countCompletedJourneys()

                // Units completed in the current journey
                val completedUnits  = getActiveJourney()
                    ?.userProgress
                    ?.userJourney
                    ?.completedUnits

                // The completedUnits list may not yet hold the unit just finished, so it is added
                // once here. For example 3 listed units plus this new one, after 2 journeys, logs
                // 10 + 4 = 14.
                var increment = completedUnits?.size ?: 0

                // Add 1 if this specific unit was NOT completed before
                if (completedUnits?.contains(unitId) == false) {
                    increment += 1
                }

                AnalyticsTracker2.trackUserJourneyCompleteLesson(totalUnitsCompleted + increment)
            }
        }
    }

    fun clearJourney() {
        setJourney(null)
    }

    fun fetchJourney(activity: Activity, unitId: Int?, callback: ApiClient.ResponseCallback?) {

        // Wrap the callback to inject this selection logic after API success
        // Pass 'unitId' to the wrapper so it knows which unit to select
        val wrapperCallback = JourneyCallback(unitId,callback)

        // If unitId is null, we send empty string ""
        // Otherwise we send the id as text
        val idParam = if (unitId == null) "" else unitId.toString()

        // An empty string asks the server for no particular unit; JourneyCallback then keeps the
        // selection already in memory.
        ApiClient.getInstance().fetchJourney(activity, idParam, wrapperCallback)
    }

    /*
    * --- Find unit by selected unit?.id ---
    * unitId -> The id of the unit selected by the user
    * */
    private fun findUnitById(unitId: Int): Units? {
        return getActiveJourney()
            ?.currentJourney
            ?.units
            ?.firstOrNull { it.id == unitId }
    }


    /*
   * --- isUnitFullyCompleted ---
   * parameter unitId -> The id of the unit selected by the user
   * --- THE LOGIC BEHIND THIS FUNCTION is that:  ---
   * We run this method after user exercise completed.
   * It updates exercise completed already. Therefor
   *  - exercisesCompleted size includes the latest finished exercise
   *  - exercisesCompleted size = totalExercises -> unit is fully completed
   *
   *  Returns True if unit is completed
   * */
    private fun isUnitFullyCompleted(unitId: Int): Boolean {

        // Compares exercises of the unit found by id with the completed list of the current unit,
        // so the result is only meaningful when unitId is the current unit. If both sizes are null
        // (unit not found and no current unit), null == null gives true.
        val unit = findUnitById(unitId)

        val currentUnit = getCurrentUnit()

        val totalExercises = unit?.exercises?.size

        val exercisesCompleted = currentUnit?.exercisesCompleted?.size

        return totalExercises == exercisesCompleted
    }

    /*
* --- findUnitWithExercise ---
* Searches current journey units to find which unit contains the exerciseId
* */
    fun findUnitWithExercise(exerciseId: Int): Units? {
        return getActiveJourney()
            ?.currentJourney
            ?.units
            ?.firstOrNull { unit ->
                // Check if ANY exercise in this unit has the matching ID
                unit.exercises?.any { it.id == exerciseId } == true
            }
    }

    /**
     * Returns true if the 2nd unit should be unlocked.
     * @param currentUnitIdCompleted The ID of the unit that was just finished
     */

    fun isSecondUnitUnlocked(activity: Activity, currentUnitIdCompleted: Int): Boolean {

        // Check if user has opted in for the PMF survey
        val optedIn = AppPreferences.getInstance(activity)
            .getBoolean(AppKeys.pmfitSurveyOptedKey)!!

        // Check if Firebase config enables PMF survey feature
        val isPmfSurveyEnabled = FirebaseConfigHelper.isPmfitSurveyEnabled

        // If opted in or not enabled in config, then unlocking doesn't apply
        if (optedIn || !isPmfSurveyEnabled) return false

        // Only applies to first journey (completed journeys count == 0)
        if (countCompletedJourneys() > 0) return false

        // Get list of units in the current journey
        val units = getActiveJourney()
            ?.currentJourney
            ?.units
            ?: return false

        // Find the index of the unit that was just completed
        val currentIndex = units.indexOfFirst { it.id == currentUnitIdCompleted }

        // Both conditions must be satisfied:

        // 1. The completed unit must be the 2nd unit in the journey (index 1)
        val isSecondUnit = currentIndex + 1 == 2

        // 2. The 2nd unit must be fully completed (all exercises completed)
        val isCurrentUnitCompleted = isUnitFullyCompleted(currentUnitIdCompleted)

        // Unlock 2nd unit only if entire unit completed
        return isSecondUnit && isCurrentUnitCompleted
    }


    /**
     * Unlike isSecondUnitUnlocked, this ignores the survey opt-in and remote config.
     */
    fun isThirdUnitUnlocked(currentUnitIdCompleted: Int): Boolean {

        // No survey dependency here.
        // If user completed 0 journeys, this logic is enabled.
        val noJourneyCompleted = countCompletedJourneys() <= 0

        // If logic disabled (a journey already completed), don't apply unlocking
        if (!noJourneyCompleted) return false

        // Fetch units from current active journey
        val units = getActiveJourney()
            ?.currentJourney
            ?.units
            ?: return false

        // Find index of unit that user just completed
        val currentIndex = units.indexOfFirst { it.id == currentUnitIdCompleted }

        // 1. Must be 3rd unit (index 2)
        val isThirdUnit = currentIndex + 1 == 3

        // 2. The 3rd unit itself must be completed
        val isCurrentUnitCompleted = isUnitFullyCompleted(currentUnitIdCompleted)

        // Both conditions must be true
        return isThirdUnit && isCurrentUnitCompleted
    }

    /**
     * Returns whether the journey feature is enabled for the user's current team.
     */
    fun isJourneyEnabledForTeam(activity: Activity): Boolean {

        // Fetch stored UserData from preferences
        val userData = AppPreferences.getInstance(activity)
            .getObject(AppKeys.userDataKey, UserData::class.java)
            ?: return false

        // A team with no journeyEnabled value defaults to enabled; only missing stored user data
        // returns false.
        return userData.currentTeam?.journeyEnabled ?: true
    }

    /**
     * Handles the result after the API call finishes and forwards it to the original callback.
     */

    class JourneyCallback(
        private val requestedId: Int?,          // The ID we asked for
        private val callback: ApiClient.ResponseCallback? // The original listener
    ) : ApiClient.ResponseCallback {
        override fun onSuccess(obj: Any?) {
            val newJourney = obj as? Journey
            // Captured before setJourney runs, so the saved selection is read from the journey in
            // memory before it is replaced.
            val currentJourney = journey

            // --- LOGIC: SELECT THE CORRECT UNIT IN USER PROGRESS ---
            // If we already have a journey in memory, and NO specific unit was requested,
            // we PRESERVE the user's manually selected unit.
            if (currentJourney != null && requestedId == null) {

                // Get the user's selected unit from the current active journey
                val savedUnitSelection =
                    journey
                        ?.userProgress
                        ?.userJourney
                        ?.selectedCurrentUnit

                // Restore the selection to the new journey object
                // We navigate deep into the hierarchy: userProgress -> userJourney -> selectedCurrentUnit
                newJourney?.userProgress?.userJourney?.selectedCurrentUnit = savedUnitSelection

                // Update the Memory Variable
                setJourney(newJourney)
            }

            // Update the Memory Variable
            else setJourney(newJourney)

            // Pass the Response Success to original caller
            callback?.onSuccess(obj)
        }

        override fun onError(obj:Any?) {
            // Errors leave the journey in memory unchanged.
            callback?.onError(obj)
        }
    }
}
