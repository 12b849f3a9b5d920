/*
 * Gson-mapped description of one assessment measure: a title, a description text and a list of
 * integer values.
 */
package com.elrerel.model.profile;

import kotlin.collections.CollectionsKt;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class AssessmentProgressType implements Serializable {

    @SerializedName("description")
    private String description;

    @SerializedName("title")
    private String title;

    @SerializedName("values")
    private ArrayList<Integer> values;

    /**
     * The values list starts as 1 through 10, so a new object already has ten entries before any
     * JSON is read; a "values" key in the JSON replaces that default.
     */
    public AssessmentProgressType() {
        this.values = CollectionsKt.arrayListOf(new Integer[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10});
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it alter this object.
     */
    public final ArrayList<Integer> getValues() {
        return this.values;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setValues(ArrayList<Integer> values) {
        this.values = values;
    }

    public String toString() {
        return "AssessmentProgressType(title=" + this.title + ", description=" + this.description + ", values=" + this.values + ")";
    }
}
