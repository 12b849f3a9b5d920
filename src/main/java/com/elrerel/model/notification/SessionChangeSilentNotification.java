/*
 * Gson-mapped holder of a session change message carrying the session identifier, its status and a
 * type string, each bound to the JSON key of the same name.
 */
package com.elrerel.model.notification;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SessionChangeSilentNotification implements Serializable {

    /**
     * All three fields stay null until Gson or a setter fills them, and nothing here checks their
     * values.
     */
    @SerializedName("sessionID")
    private String sessionID;

    @SerializedName("status")
    private String status;

    @SerializedName("type")
    private String type;

    public SessionChangeSilentNotification() {
    }

    public final String getSessionID() {
        return this.sessionID;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getType() {
        return this.type;
    }

    public final void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
