/*
 * Groups six separate feedback parts into one serializable container, each part a nested
 * Gson-mapped object stored under its own JSON key. Each part is set and read on its own through
 * its getter and setter, and no method relates one part to another. A part whose key is missing
 * from the parsed JSON stays null, so callers should check each getter's result before use.
 */
package com.elrerel.model.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class FeedbackUnits implements Serializable {
    @SerializedName("clarity")
    private FeedbackClarity clarity;
    @SerializedName("energy")
    private FeedbackEnergy energy;
    @SerializedName("filler")
    private FeedbackFiller filler;
    @SerializedName("pace")
    private FeedbackPace pace;
    @SerializedName("pause")
    private FeedbackPause pause;
    /**
     * Holds the video part, which FeedbackVideo fills with an analysis text, an emotion list and a
     * primary emotion name.
     */
    @SerializedName("video")
    private FeedbackVideo video;

    public final FeedbackClarity getClarity() {
        return this.clarity;
    }

    public final FeedbackEnergy getEnergy() {
        return this.energy;
    }

    public final FeedbackFiller getFiller() {
        return this.filler;
    }

    public final FeedbackPace getPace() {
        return this.pace;
    }

    public final FeedbackPause getPause() {
        return this.pause;
    }

    public final FeedbackVideo getVideo() {
        return this.video;
    }

    public final void setClarity(final FeedbackClarity clarity) {
        this.clarity = clarity;
    }

    public final void setEnergy(final FeedbackEnergy energy) {
        this.energy = energy;
    }

    public final void setFiller(final FeedbackFiller filler) {
        this.filler = filler;
    }

    public final void setPace(final FeedbackPace pace) {
        this.pace = pace;
    }

    public final void setPause(final FeedbackPause pause) {
        this.pause = pause;
    }

    public final void setVideo(final FeedbackVideo video) {
        this.video = video;
    }
}
