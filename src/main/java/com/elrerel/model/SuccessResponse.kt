package com.elrerel.model

import com.google.gson.annotations.SerializedName

/** The backend's plain answer; description carries a team name or an upload's status. */
class SuccessResponse {
    /**
     * Gson also accepts the capitalised "Description" key.
     */
    @SerializedName("description", alternate = ["Description"])
    var description: String? = null
}
