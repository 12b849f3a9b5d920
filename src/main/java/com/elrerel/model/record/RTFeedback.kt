package com.elrerel.model.record

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A live message from the recording socket; Type tells which kind it is. */
open class RTFeedback : Serializable {
    /**
     * Uses the capitalised "Type" key. Null when a message has none.
     */
    @SerializedName("Type")
    var type: String? = null
}
