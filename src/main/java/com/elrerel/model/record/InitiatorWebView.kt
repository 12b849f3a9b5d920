/*
 * Mutable holder of server URL, User, Device and exercise ID; lateinit fields must be assigned
 * before any read.
 */
package com.elrerel.model.record

class InitiatorWebView {
    lateinit var serverURL: String
    lateinit var user: User
    lateinit var device: Device
    var exerciseID: Int = 0
}
