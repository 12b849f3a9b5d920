/*
 * Gson-decoded repeated-word result: a word List plus the count of recordings in which repeats
 * appear.
 */
package com.elrerel.model.profile

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RepeatedWords : Serializable {
    @SerializedName("list")
    lateinit var list: List
    @SerializedName("recordingsAffected")
    var recordingsAffected: Int = 0
}
