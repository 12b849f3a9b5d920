/*
 * Uses the same Word, Custom and Enabled keys as Filler but carries a string UID in place of the
 * numeric ID. Gson therefore maps the keys UID, Word, Custom and Enabled. The two booleans are
 * primitives and default to false.
 */
package com.elrerel.model;

import com.google.gson.annotations.SerializedName;

public class PostFiller {

    @SerializedName("UID")
    private String uid;

    @SerializedName("Word")
    private String word;

    @SerializedName("Custom")
    private boolean custom;

    @SerializedName("Enabled")
    private boolean enabled;

    public String getUid() {
        return uid;
    }

    public String getWord() {
        return word;
    }

    public boolean isCustom() {
        return custom;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
