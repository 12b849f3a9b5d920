/*
 * Gson-mapped transcript holding the full text, per-word start and end times, the words
 * themselves, and filler, energy and pace data lists. Only the text is nullable; every list starts
 * empty, so an omitted key reads as an empty list rather than null.
 */
package com.elrerel.model.result

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class TranscriptData : Serializable {

    @SerializedName("transcript")
    var transcript: String? = null

    /**
     * These are separate lists; this class does not tie endTimes, startTimes and words to equal
     * lengths, so check sizes before indexing across them.
     */
    @SerializedName("endTimes")
    var endTimes: ArrayList<Float> = ArrayList()

    @SerializedName("startTimes")
    var startTimes: ArrayList<Float> = ArrayList()

    @SerializedName("words")
    var words: ArrayList<String> = ArrayList()

    @SerializedName("fillerTranscriptData")
    var fillerTranscriptData: ArrayList<Int> = ArrayList()

    @SerializedName("energyTranscriptData")
    var energyTranscriptData: ArrayList<EnergyTranscriptData> = ArrayList()

    @SerializedName("paceTranscriptData")
    var paceTranscriptData: ArrayList<PaceTranscriptData> = ArrayList()

}
