/*
 * Gson-mapped serializable record pairing a words-per-minute value with an integer range list,
 * defaulting to zero and empty.
 */
package com.elrerel.model.result

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PaceTranscriptData : Serializable {

    @SerializedName("wpm")
    var wpm: Float = 0F

    @SerializedName("range")
    var range: ArrayList<Int> = ArrayList()

}
