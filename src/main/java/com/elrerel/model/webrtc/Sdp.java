/*
 * Pairs an SDP text with its type string, the two parts of a WebRTC session description, mapped by
 * Gson under the same key names.
 */
package com.elrerel.model.webrtc;

import com.google.gson.annotations.SerializedName;

public final class Sdp {

    @SerializedName("sdp")
    private String sdp;

    @SerializedName("type")
    private String type;

    public final String getSdp() {
        return this.sdp;
    }

    public final String getType() {
        return this.type;
    }

    public final void setSdp(String sdp) {
        this.sdp = sdp;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
