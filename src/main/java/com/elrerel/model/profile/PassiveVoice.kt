/*
 * Gson-decoded passive-voice result with the phrases found and the count of affected recordings,
 * which default to empty and zero when absent.
 */
package com.elrerel.model.profile

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class PassiveVoice : Serializable {
    @SerializedName("phrases")
    var phrases: ArrayList<String> = ArrayList<String>()

    @SerializedName("recordingsAffected")
    var recordingsAffected: Int = 0
}
