package com.elrerel.model.journey

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** An exercise of a journey unit. */
class Exercise : Serializable {
    /**
     * Null when the answer carries no id.
     */
    @SerializedName("id")
    var id: Int? = null
}
