/*
 * Holds a result summary: a title, a tip string and a list of ExerciseResults, read from the
 * lowercase keys "exercises", "tip" and "title".
 */
package com.elrerel.model.new_lesson;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class LessonResults implements Serializable
{
    /**
     * No initializer, so a missing "exercises" key leaves null. Check for null before iterating.
     */
    @SerializedName("exercises")
    private ArrayList<ExerciseResults> exercises;

    @SerializedName("tip")
    private String tip;

    @SerializedName("title")
    private String title;

    public final ArrayList<ExerciseResults> getExercises() {
        return this.exercises;
    }

    public final String getTip() {
        return this.tip;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setExercises(ArrayList<ExerciseResults> exercises) {
        this.exercises = exercises;
    }

    public final void setTip(String tip) {
        this.tip = tip;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
