/*
 * Models one unit: id, title, subtitle, image, a type string, a video-required flag and a list of
 * Exercise entries. Object fields read null when their key is missing, and the flag reads false.
 * The list is held by reference, so changes made through getExercises change this unit.
 */
package com.elrerel.model.journey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class Units implements Serializable {

    @SerializedName("exercises")
    private ArrayList<Exercise> exercises;
    @SerializedName("id")
    private Integer id;
    @SerializedName("image")
    private String image;
    /**
     * This key starts with a capital letter, unlike the others here. Gson matches keys
     * case-sensitively, so a payload key "isVideoRequired" would be ignored and the flag would
     * stay false.
     */
    @SerializedName("IsVideoRequired")
    private boolean isVideoRequired;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private String type;

    public final ArrayList<Exercise> getExercises() {
        return exercises;
    }

    public final Integer getId() {
        return id;
    }

    public final String getImage() {
        return image;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final String getTitle() {
        return title;
    }

    public final String getType() {
        return type;
    }

    /**
     * The accessors name the flag differently: isVideoRequired() reads it and setVideoRequired()
     * writes it.
     */
    public final boolean isVideoRequired() {
        return isVideoRequired;
    }

    public final void setExercises(ArrayList<Exercise> exercises) {
        this.exercises = exercises;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setVideoRequired(boolean videoRequired) {
        isVideoRequired = videoRequired;
    }
}
