package com.elrerel.model.downloadAudio

import com.google.gson.annotations.SerializedName

/** Where a session's recording can be streamed from. */
class DownloadAudioResponse {
    /**
     * Stays empty when the answer has no url key.
     */
    @SerializedName("url")
    var url: String = ""
}
