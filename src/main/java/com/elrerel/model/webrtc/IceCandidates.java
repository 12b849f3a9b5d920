/*
 * Holds one ICE candidate line and its media line index as exchanged in WebRTC signaling, mapped
 * by Gson.
 */
package com.elrerel.model.webrtc;

import com.google.gson.annotations.SerializedName;

public final class IceCandidates
{
    @SerializedName("candidate")
    private String candidate;

    /**
     * Boxed, so a missing key gives null rather than 0, which would name the first media section.
     */
    @SerializedName("sdpMLineIndex")
    private Integer sdpMLineIndex;

    public final String getCandidate()
    {
        return this.candidate;
    }

    public final Integer getSdpMLineIndex()
    {
        return sdpMLineIndex;
    }

    public final void setCandidate(String candidate)
    {
        this.candidate = candidate;
    }

    public final void setSdpMLineIndex(Integer sdpMLineIndex)
    {
        this.sdpMLineIndex = sdpMLineIndex;
    }
}
