/*
 * Gson-mapped filler word and its occurrence count; reading word before it is set throws.
 */
package com.elrerel.model.result

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class FillerWords : Serializable {

    @SerializedName("occurrences")
    var occurrences: Int = 0

    @SerializedName("word")
    lateinit var word: String

}
