package com.elrerel.model.record

import com.google.gson.annotations.SerializedName

/** A recording's new title. */
class RecordTitleRequest {
    /**
     * Capitalised key. A null title is left out, as Gson skips nulls.
     */
    @SerializedName("Title")
    var title: String? = null
}
