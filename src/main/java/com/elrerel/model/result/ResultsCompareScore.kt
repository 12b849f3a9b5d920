/*
 * Pairs an integer score with a SpeechMetric; type must be set before reading.
 */
package com.elrerel.model.result

import com.elrerel.utils.SpeechMetric

import java.io.Serializable

class ResultsCompareScore : Serializable {

    var score: Int = 0
    lateinit var type: SpeechMetric

}
