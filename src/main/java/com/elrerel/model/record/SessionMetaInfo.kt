/*
 * Session options: the Initiator, nullable feature flags, and Format and useWebRTC, which default
 * to RecordFormat.opus's string form and false.
 */
package com.elrerel.model.record

data class SessionMetaInfo(
    var Initiator: Initiator,
    val RealTimeFillers: Boolean?,
    val RealTimePace: Boolean?,
    val Feedback: Boolean?,
    val NewResults: Boolean?,
    var Format: String? = RecordFormat.opus.toString(),
    var useWebRTC: Boolean? = false
)
