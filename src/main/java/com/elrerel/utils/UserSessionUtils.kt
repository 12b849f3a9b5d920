package com.elrerel.utils

import android.app.Activity
import com.elrerel.model.user.Teams
import com.elrerel.model.user.UserData

/**
 * Helpers that read and rewrite the UserData stored under AppKeys.userDataKey; all but
 * mergeStoredUserData cast to a non-null UserData and throw if nothing is stored.
 */
object UserSessionUtils {

    fun getCurrentTeamId(activity: Activity): String {
        val data =
            AppPreferences.getInstance(activity).getObject(AppKeys.userDataKey, UserData::class.java) as UserData
        // Yields an empty string when no current team is set.
        return data.currentTeam?.id?.toString().orEmpty()
    }

    fun hasActivePlan(activity: Activity): Boolean {
        val data =
            AppPreferences.getInstance(activity).getObject(AppKeys.userDataKey, UserData::class.java) as UserData
        // True only for a plan whose name matches AppKeys.enterprisePlanLabel, case ignored; a
        // missing subscription or plan gives false.
        return data.subscription?.currentPlan?.name?.equals(AppKeys.enterprisePlanLabel, ignoreCase = true) == true
    }

    fun mergeStoredUserData(activity: Activity, userData: UserData) {
        val storedUserData =
            AppPreferences.getInstance(activity).getObject(AppKeys.userDataKey, UserData::class.java)

        // Locally tracked values survive a refresh of the user profile.
        userData.didRating = storedUserData?.didRating ?: false
        userData.userRecordings = storedUserData?.userRecordings ?: 0
        userData.userLibraryPracticeRecordings =
            storedUserData?.userLibraryPracticeRecordings ?: 0
        userData.appOpened = storedUserData?.appOpened ?: 0
        userData.referralCode = storedUserData?.referralCode

        // A previously chosen team is kept; otherwise the first team of the new data is used, or
        // none if that team list is empty.
        userData.currentTeam = if (storedUserData?.currentTeam == null) {
            userData.teams?.firstOrNull()
        } else {
            storedUserData.currentTeam
        }

        // Overwrites the stored copy with the incoming object, so any other stored field not
        // carried over above is lost.
        AppPreferences.getInstance(activity).putObject(AppKeys.userDataKey, userData)
    }

    fun setCurrentTeam(activity: Activity, team: Teams) {
        val storedUserData =
            AppPreferences.getInstance(activity).getObject(AppKeys.userDataKey, UserData::class.java) as UserData
        storedUserData.currentTeam = team
        AppPreferences.getInstance(activity).putObject(AppKeys.userDataKey, storedUserData)
    }

    fun incrementAppOpened(activity: Activity): UserData {
        val storedUserData =
            AppPreferences.getInstance(activity).getObject(AppKeys.userDataKey, UserData::class.java) as UserData
        // Read-modify-write with no locking; two concurrent callers can lose an increment.
        storedUserData.appOpened = storedUserData.appOpened + 1
        AppPreferences.getInstance(activity).putObject(AppKeys.userDataKey, storedUserData)
        return storedUserData
    }
}
