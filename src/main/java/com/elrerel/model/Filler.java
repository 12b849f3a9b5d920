/*
 * Holds one filler word entry that Gson maps from the JSON keys ID, Word, Custom and Enabled. The
 * getters and setters read and write those fields without any checks.
 */
package com.elrerel.model;

import com.google.gson.annotations.SerializedName;

public class Filler {

    /**
     * A numeric id, unlike the string UID carried by PostFiller.
     */
    @SerializedName("ID")
    private int id;

    @SerializedName("Word")
    private String word;

    @SerializedName("Custom")
    private boolean custom;

    @SerializedName("Enabled")
    private boolean enabled;

    public int getId() {
        return id;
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

    public void setId(int id) {
        this.id = id;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
