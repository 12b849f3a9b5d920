/*
 * Pairs an initiator Type string with an optional numeric ID that may be null.
 */
package com.elrerel.model.record

class Initiator(val Type: String, val ID: Int?)
