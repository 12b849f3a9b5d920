/*
 * Gson-mapped pitch record holding a nullable Range and a list of variation strings that starts
 * empty.
 */
package com.elrerel.model.result

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Pitch : Serializable {

    @SerializedName("range")
    var range: Range? = null

    @SerializedName("variation")
    var variation: ArrayList<String> = ArrayList()

}
