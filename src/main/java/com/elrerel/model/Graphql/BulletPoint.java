/*
 * Holds one line of plan text and whether it is enabled, read by Gson from the keys text and
 * enabled. Because enabled is a Boolean, it is null when that key is absent.
 */
package com.elrerel.model.Graphql;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class BulletPoint implements Serializable {

    @SerializedName("text")
    private String text;
    @SerializedName("enabled")
    private Boolean enabled;

    public final Boolean getEnabled() {
        return this.enabled;
    }

    public final String getText() {
        return this.text;
    }

    public final void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public final void setText(String text) {
        this.text = text;
    }
}
