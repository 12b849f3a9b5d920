/*
 * Holds a relay and a token read from JSON through Gson; being Serializable with only String
 * fields, an instance can be passed whole through Java serialization, for example inside an Intent
 * extra.
 */
package com.elrerel.model.sso;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class EnterpriseResponse implements Serializable {

    @SerializedName("Relay")
    private String relay;

    @SerializedName("Token")
    private String token;

    public final String getRelay() {
        return this.relay;
    }

    public final String getToken() {
        return this.token;
    }

    public final void setRelay(String relay) {
        this.relay = relay;
    }

    public final void setToken(String token) {
        this.token = token;
    }
}
