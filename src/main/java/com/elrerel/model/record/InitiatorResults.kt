/*
 * Immutable result carrying ID, Title and the Initiator; RTMPURL and Errors may be null.
 */
package com.elrerel.model.record

data class InitiatorResults(
    val ID: String,
    val Title: String,
    val Initiator: Initiator,
    val RTMPURL: String?,
    val Errors: String?
)
