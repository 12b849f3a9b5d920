/*
 * Holds a resource string and a remote session description; Gson builds the nested Sdp from the
 * remoteDescription object and leaves null if that key is absent.
 */
package com.elrerel.model.webrtc;

import com.google.gson.annotations.SerializedName;

public final class Session
{
    @SerializedName("remoteDescription")
    private Sdp remoteDescription;

    @SerializedName("resource")
    private String resource;

    public final Sdp getRemoteDescription()
    {
        return remoteDescription;
    }

    public final String getResource()
    {
        return resource;
    }

    public final void setRemoteDescription(Sdp remoteDescription)
    {
        this.remoteDescription = remoteDescription;
    }

    public final void setResource(String resource)
    {
        this.resource = resource;
    }
}
