/*
 * Gson-decoded word summary of top Words entries plus other and total counts; inside this package
 * the name shadows Kotlin's List.
 */
package com.elrerel.model.profile

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class List: Serializable {
    @SerializedName("top")

    lateinit var top: ArrayList<Words>

    @SerializedName("other")
    var other: Int = 0

    @SerializedName("total")
    var total: Int = 0
}
