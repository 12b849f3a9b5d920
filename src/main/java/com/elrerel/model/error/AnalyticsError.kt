/*
 * Carries an error message and numeric code, plus optional nullable request and network details.
 */
package com.elrerel.model.error

class AnalyticsError {
    lateinit var message: String
    var code: Int = 0
    var url: String? = null
    var sid: String? = null
    var signal: String? = null
    var connection: String? = null
    var networkType: String? = null
}
