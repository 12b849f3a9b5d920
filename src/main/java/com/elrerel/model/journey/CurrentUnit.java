/*
 * Pairs a unit id with a list of completed exercise ids. Both fields stay null if their keys are
 * missing from the JSON.
 */
package com.elrerel.model.journey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class CurrentUnit implements Serializable {

    @SerializedName("exercisesCompleted")
    private ArrayList<Integer> exercisesCompleted;
    @SerializedName("id")
    private Integer id;

    public final ArrayList<Integer> getExercisesCompleted() {
        return exercisesCompleted;
    }

    public final Integer getId() {
        return id;
    }

    public final void setExercisesCompleted(ArrayList<Integer> exercisesCompleted) {
        this.exercisesCompleted = exercisesCompleted;
    }

    public final void setId(Integer id) {
        this.id = id;
    }
}
