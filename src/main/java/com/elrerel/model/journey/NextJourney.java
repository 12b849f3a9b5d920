/*
 * Summarises one entry in UserProgress's completed or next journey lists: an id, an image, a
 * completed flag and a NextJourneyProgress count. The flag is a primitive, so a missing key reads
 * false, while id, image and progress read null.
 */
package com.elrerel.model.journey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class NextJourney implements Serializable {

    /**
     * Here "completed" is a boolean. Inside NextJourneyProgress the same key holds an int count,
     * so the two types must not be mixed up.
     */
    @SerializedName("completed")
    private boolean completed;
    @SerializedName("id")
    private Integer id;
    @SerializedName("image")
    private String image;
    @SerializedName("progress")
    private NextJourneyProgress progress;

    public final boolean getCompleted() {
        return completed;
    }

    public final Integer getId() {
        return id;
    }

    public final String getImage() {
        return image;
    }

    public final NextJourneyProgress getProgress() {
        return progress;
    }

    public final void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setProgress(NextJourneyProgress progress) {
        this.progress = progress;
    }
}
