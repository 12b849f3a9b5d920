/*
 * Carries the two values of a session reply, which Gson fills from JSON by key.
 */
package com.elrerel.model.session;

import com.google.gson.annotations.SerializedName;

public class SessionResponse
{
    @SerializedName("ExpiresIn")
    private int expiresIn;

    /**
     * Read from the JSON key SID; a reply without it leaves null, while a missing ExpiresIn leaves
     * 0.
     */
    @SerializedName("SID")
    private String sessionId;

    public int getExpiresIn()
    {
        return this.expiresIn;
    }

    public String getSessionId()
    {
        return this.sessionId;
    }

    public void setExpiresIn(int expiresIn)
    {
        this.expiresIn = expiresIn;
    }

    public void setSessionId(String sessionId)
    {
        this.sessionId = sessionId;
    }
}
