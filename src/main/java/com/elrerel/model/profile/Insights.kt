/*
 * Gson maps a profile-insights JSON object onto these properties by their SerializedName keys,
 * decoding nested objects into TooLongSentences, PassiveVoice, RepeatedWords and
 * FillersUnnecessaryWordsPhrases. The counters and mostCommonFillerWords keep their defaults when
 * a key is absent, while lateinit fields stay unset.
 */
package com.elrerel.model.profile

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class Insights : Serializable {
    @SerializedName("topConcisenessIssue")
    lateinit var topConcisenessIssue: String

    @SerializedName("mostCommonFillerWords")
    var mostCommonFillerWords: ArrayList<String> = ArrayList<String>()

    @SerializedName("numberOfSentences")
    var numberOfSentences: Int = 0

    @SerializedName("numberOfRecordings")
    var numberOfRecordings: Int = 0

    @SerializedName("tooLongSentences")
    lateinit var tooLongSentences: TooLongSentences

    @SerializedName("averageSentenceLength")
    var averageSentenceLength: Int = 0

    @SerializedName("passiveVoice")
    lateinit var passiveVoice: PassiveVoice

    @SerializedName("repeatedWords")
    lateinit var repeatedWords: RepeatedWords

    @SerializedName("unnecessaryWordsPhrases")
    lateinit var unnecessaryWordsPhrases: FillersUnnecessaryWordsPhrases

    /**
     * Shares its type with unnecessaryWordsPhrases, so both decode into a word List.
     */
    @SerializedName("fillers")
    lateinit var fillers: FillersUnnecessaryWordsPhrases

    /**
     * Reads every lateinit property, so it throws UninitializedPropertyAccessException when the
     * decoded JSON lacked any of them.
     */
    override fun toString(): String {
        return "Insights(topConcisenessIssue='$topConcisenessIssue', mostCommonFillerWords=$mostCommonFillerWords, numberOfSentences=$numberOfSentences, numberOfRecordings=$numberOfRecordings, tooLongSentences=$tooLongSentences, averageSentenceLength=$averageSentenceLength, passiveVoice=$passiveVoice, repeatedWords=$repeatedWords, unnecessaryWordsPhrases=$unnecessaryWordsPhrases, fillers=$fillers)"
    }
}
