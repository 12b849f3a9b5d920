/*
 * Holds a coaching summary parsed by Gson: one best Category, a list of Category entries to work
 * on, and a coaching text. Filler keeps a list of these under its Summary key.
 */
package com.elrerel.model.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class Summary implements Serializable {

    @SerializedName("bestCategory")
    private Category bestCategory;
    /**
     * Null rather than an empty list when the key is missing, because it has no initializer,
     * unlike the lists in Filler.
     */
    @SerializedName("categoriesToWorkOn")
    private ArrayList<Category> categoriesToWorkOn;
    @SerializedName("coachingText")
    private String coachingText;

    public final Category getBestCategory() {
        return this.bestCategory;
    }

    public final ArrayList<Category> getCategoriesToWorkOn() {
        return this.categoriesToWorkOn;
    }

    public final String getCoachingText() {
        return this.coachingText;
    }

    public final void setBestCategory(final Category bestCategory) {
        this.bestCategory = bestCategory;
    }

    public final void setCategoriesToWorkOn(final ArrayList<Category> categoriesToWorkOn) {
        this.categoriesToWorkOn = categoriesToWorkOn;
    }

    public final void setCoachingText(final String coachingText) {
        this.coachingText = coachingText;
    }
}
