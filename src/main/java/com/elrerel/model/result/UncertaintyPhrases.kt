/*
 * Gson-mapped uncertainty phrase and its count; reading phrase before it is set throws.
 */
package com.elrerel.model.result

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class UncertaintyPhrases : Serializable {

    @SerializedName("count")
    var count: Int = 0

    @SerializedName("phrase")
    lateinit var phrase: String

}
