/*
 * Holds a user's state in one journey: its id, the ids of completed units, the current unit from
 * the JSON, and a separately set selectedCurrentUnit. Both unit fields are CurrentUnit objects
 * kept by reference, so assigning one to the other makes them share state.
 */
package com.elrerel.model.journey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class UserJourney implements Serializable {

    @SerializedName("completedUnits")
    private ArrayList<Integer> completedUnits;
    @SerializedName("currentUnit")
    private CurrentUnit currentUnit;
    @SerializedName("id")
    private Integer id;
    private CurrentUnit selectedCurrentUnit;

    public final ArrayList<Integer> getCompletedUnits() {
        return completedUnits;
    }

    public final CurrentUnit getCurrentUnit() {
        return currentUnit;
    }

    public final Integer getId() {
        return id;
    }

    public final CurrentUnit getSelectedCurrentUnit() {
        return selectedCurrentUnit;
    }

    public final void setCompletedUnits(ArrayList<Integer> completedUnits) {
        this.completedUnits = completedUnits;
    }

    public final void setCurrentUnit(CurrentUnit currentUnit) {
        this.currentUnit = currentUnit;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setSelectedCurrentUnit(CurrentUnit selectedCurrentUnit) {
        this.selectedCurrentUnit = selectedCurrentUnit;
    }
}
