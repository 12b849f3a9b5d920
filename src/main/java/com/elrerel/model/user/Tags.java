/*
 * Holds one feature flag read from JSON; as a primitive boolean, it is false when the useWebRTC
 * key is missing.
 */
package com.elrerel.model.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Tags implements Serializable
{
    @SerializedName("useWebRTC")
    private boolean useWebRTC;

    public final boolean getUseWebRTC() {
        return this.useWebRTC;
    }

    public final void setUseWebRTC(boolean useWebRTC) {
        this.useWebRTC = useWebRTC;
    }
}
