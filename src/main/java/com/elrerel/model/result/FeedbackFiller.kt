/*
 * Gson-mapped serializable record holding a nullable score and a list of FeedbackFillerGraph
 * entries that starts empty.
 */
package com.elrerel.model.result

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class FeedbackFiller : Serializable {

    @SerializedName("score")
    var score: Int? = null

    @SerializedName("graphData")
    var graphData: ArrayList<FeedbackFillerGraph> = ArrayList()

}
