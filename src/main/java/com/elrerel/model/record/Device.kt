/*
 * Holds mutable app version and OS strings describing the client device.
 */
package com.elrerel.model.record

class Device(var appVersion: String, var OS: String)
