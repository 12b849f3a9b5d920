/*
 * Gson-mapped serializable result record carrying audio and video URLs, duration, transcript,
 * total score, an error string, and nested Details and Summary objects. These fields are nullable
 * and stay null when the JSON omits them, so callers must null-check each one.
 */
package com.elrerel.model.result

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class NewResults : Serializable {

    @SerializedName("audioFileURL")
    var audioFileURL: String? = null

    @SerializedName("details")
    var details: Details? = null

    @SerializedName("duration")
    var duration: Float? = null

    @SerializedName("error")
    var error: String? = null

    @SerializedName("summary")
    var summary: Summary? = null

    @SerializedName("totalScore")
    var totalScore: Int? = null

    @SerializedName("transcript")
    var transcript: String? = null

    @SerializedName("videoFileURL")
    var videoFileURL: String? = null

    /**
     * Unlike the other fields, this starts as an empty list instead of null.
     */
    @SerializedName("displayCategories")
    var displayCategories: ArrayList<String> = ArrayList()

}
