/*
 * Describes one journey: its id, title, theme, background image and ordered list of Units, each
 * holding its own exercises. Gson fills each field from the key named in its annotation, and any
 * key left out stays null, so check units and id before use. Every field type is Serializable, and
 * any field added later must be too.
 */
package com.elrerel.model.journey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class CurrentJourney implements Serializable {

    @SerializedName("backgroundCourseImage")
    private String backgroundCourseImage;
    @SerializedName("id")
    private Integer id;
    @SerializedName("theme")
    private String theme;
    @SerializedName("title")
    private String title;
    /**
     * The list is stored and returned as the same instance, so edits made through getUnits change
     * this object.
     */
    @SerializedName("units")
    private ArrayList<Units> units;

    public final String getBackgroundCourseImage() {
        return backgroundCourseImage;
    }

    public final Integer getId() {
        return id;
    }

    public final String getTheme() {
        return theme;
    }

    public final String getTitle() {
        return title;
    }

    public final ArrayList<Units> getUnits() {
        return units;
    }

    public final void setBackgroundCourseImage(String backgroundCourseImage) {
        this.backgroundCourseImage = backgroundCourseImage;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setTheme(String theme) {
        this.theme = theme;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUnits(ArrayList<Units> units) {
        this.units = units;
    }
}
