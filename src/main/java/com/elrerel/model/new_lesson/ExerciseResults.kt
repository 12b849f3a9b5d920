/*
 * Gson fills one exercise result from JSON; sid and title must be present, because reading an
 * unset lateinit field throws, while score and duration stay zero.
 */
package com.elrerel.model.new_lesson

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ExerciseResults : Serializable{
    @SerializedName("sid")
    lateinit var sid: String
    @SerializedName("title")
    lateinit var title: String

    @SerializedName("bestMetric")
    var bestMetric:String? = null

    @SerializedName("worstMetric")
    var worstMetric:String? = null

    @SerializedName("score")
    var score:Int = 0

    @SerializedName("duration")
    var duration:Float = 0F
}
