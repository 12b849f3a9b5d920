/*
 * Gson-mapped serializable user profile holding identity, onboarding and rating flags, usage
 * counters, subscription, enterprise and team membership. Identity strings default to empty, flags
 * to false and counters to zero, while optional details stay null when the JSON omits them.
 */
package com.elrerel.model.user

import com.google.gson.annotations.SerializedName
import com.elrerel.model.Graphql.Subscription

import java.io.Serializable

class UserData : Serializable {

    /**
     * Empty-string defaults mean a missing uid, name or email reads as empty text, not null.
     */
    @SerializedName("uid")
    var uid: String = ""

    @SerializedName("name")
    var name: String = ""

    @SerializedName("email")
    var email: String = ""

    @SerializedName("language")
    var language: String? = null

    @SerializedName("doneJourneyOnboarding")
    var doneJourneyOnboarding: Boolean = false

    @SerializedName("currentTeam")
    var currentTeam: Teams? = null

    @SerializedName("appOpened")
    var appOpened: Int = 0

    @SerializedName("hasUsedUpFreeTrial")
    var hasUsedUpFreeTrial: Boolean = false

    @SerializedName("didRating")
    var didRating: Boolean = false

    @SerializedName("referralCode")
    var referralCode: String? = null

    @SerializedName("useWebRTC")
    var useWebRTC: Boolean = false

    @SerializedName("userRecordings")
    var userRecordings: Int = 0

    @SerializedName("userLibraryPracticeRecordings")
    var userLibraryPracticeRecordings: Int = 0

    /**
     * The JSON key newUser maps to isNewUser, so renaming must keep the annotation.
     */
    @SerializedName("newUser")
    var isNewUser: Boolean = false

    @SerializedName("subscription")
    var subscription: Subscription? = null

    @SerializedName("enterpriseName")
    var enterpriseName: String? = null

    /**
     * Both the array and its elements are nullable, so each Teams entry needs a null check; this
     * is separate from currentTeam.
     */
    @SerializedName("teams")
    var teams: Array<Teams?>? = null

    @SerializedName("provider")
    var provider: String? = null

}
