/*
 * Pairs a journey's content with the user's progress. currentJourney holds the units and
 * exercises. userProgress holds the user's journey and the lists of completed and next journeys.
 * Either is null when its key is absent.
 */
package com.elrerel.model.journey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Journey implements Serializable {

    @SerializedName("currentJourney")
    private CurrentJourney currentJourney;
    @SerializedName("userProgress")
    private UserProgress userProgress;

    public final CurrentJourney getCurrentJourney() {
        return currentJourney;
    }

    public final UserProgress getUserProgress() {
        return userProgress;
    }

    public final void setCurrentJourney(CurrentJourney currentJourney) {
        this.currentJourney = currentJourney;
    }

    public final void setUserProgress(UserProgress userProgress) {
        this.userProgress = userProgress;
    }
}
