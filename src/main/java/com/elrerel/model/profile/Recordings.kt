/*
 * Gson-decoded recording metadata in which all fields except sid are nullable, so keys missing
 * from the JSON read back as null.
 */
package com.elrerel.model.profile

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Recordings : Serializable {
    /**
     * Kept as the raw JSON string; no date parsing happens here.
     */
    @SerializedName("dateCreated")
    var dateCreated: String? = null

    @SerializedName("deleted")
    var deleted: Boolean? = null

    @SerializedName("duration")
    var duration: Float? = null

    @SerializedName("exerciseID")
    var exerciseID: Int? = null

    @SerializedName("hasManagerReview")
    var hasManagerReview: Boolean? = null

    @SerializedName("hasVideo")
    var hasVideo: Boolean? = null

    @SerializedName("public")
    var public: Boolean? = null

    /**
     * The only non-null field; if the JSON omits sid, reading it throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("sid")
    lateinit var sid: String

    @SerializedName("status")
    var status: String? = null

    @SerializedName("title")
    var title: String? = null
}
