/*
 * Gson-mapped user profile holding language, name and profession, bound to JSON keys that begin
 * with a capital letter.
 */
package com.elrerel.model.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Profile implements Serializable {

    /**
     * The SerializedName value is matched exactly, so a key written as "language" would not fill
     * this field.
     */
    @SerializedName("Language")
    private String language;

    @SerializedName("Name")
    private String name;

    @SerializedName("Profession")
    private String profession;

    public final String getLanguage() {
        return this.language;
    }

    public final String getName() {
        return this.name;
    }

    public final String getProfession() {
        return this.profession;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setProfession(String profession) {
        this.profession = profession;
    }
}
