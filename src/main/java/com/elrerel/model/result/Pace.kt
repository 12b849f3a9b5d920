/*
 * Gson-mapped pace record with an average, score, optional coaching text and highlight layers,
 * plus a variation list.
 */
package com.elrerel.model.result

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Pace : Serializable {

    @SerializedName("avg")
    var avg: Float = 0F

    @SerializedName("coachingText")
    var coachingText: CoachingText? = null

    @SerializedName("score")
    var score: Int = 0

    @SerializedName("transcriptHighlightLayers")
    var transcriptHighlightLayers: ArrayList<TranscriptHighlightLayers>? = null

    /**
     * The Kotlin name variation differs from its JSON key variationGraph, so renaming must keep
     * the annotation.
     */
    @SerializedName("variationGraph")
    var variation: ArrayList<String> = ArrayList()

}
