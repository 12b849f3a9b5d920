/*
 * Gson-mapped serializable record of an energy rating and an integer range, defaulting to zero and
 * empty.
 */
package com.elrerel.model.result

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class EnergyTranscriptData : Serializable {

    @SerializedName("rating")
    var rating: Float = 0F

    @SerializedName("range")
    var range: ArrayList<Int> = ArrayList()

}
