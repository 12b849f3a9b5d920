/*
 * Groups a user's progress: the user's journey, taken from the JSON key "journey", plus lists of
 * completed and next journeys, both made of NextJourney. Every field is null when its key is
 * missing, and each list is returned as the same instance that was set.
 */
package com.elrerel.model.journey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class UserProgress implements Serializable {

    @SerializedName("completedJourneys")
    private ArrayList<NextJourney> completedJourneys;
    @SerializedName("nextJourneys")
    private ArrayList<NextJourney> nextJourneys;
    /**
     * The field name differs from its key "journey". Keep the annotation when renaming the field,
     * or parsing will leave it null.
     */
    @SerializedName("journey")
    private UserJourney userJourney;

    public final ArrayList<NextJourney> getCompletedJourneys() {
        return completedJourneys;
    }

    public final ArrayList<NextJourney> getNextJourneys() {
        return nextJourneys;
    }

    public final UserJourney getUserJourney() {
        return userJourney;
    }

    public final void setCompletedJourneys(ArrayList<NextJourney> completedJourneys) {
        this.completedJourneys = completedJourneys;
    }

    public final void setNextJourneys(ArrayList<NextJourney> nextJourneys) {
        this.nextJourneys = nextJourneys;
    }

    public final void setUserJourney(UserJourney userJourney) {
        this.userJourney = userJourney;
    }
}
