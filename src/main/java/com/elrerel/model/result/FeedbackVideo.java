/*
 * Carries the video part of the feedback as parsed by Gson: a free-text analysis, a list of
 * Emotions entries, and a primary emotion name kept as a plain string.
 */
package com.elrerel.model.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class FeedbackVideo implements Serializable {
    @SerializedName("analysis")
    private String analysis;
    @SerializedName("emotions")
    private ArrayList<Emotions> emotions;
    /**
     * Kept as its own string rather than as a reference into the emotions list, so nothing in this
     * class keeps the two consistent.
     */
    @SerializedName("primaryEmotion")
    private String primaryEmotion;

    public final String getAnalysis() {
        return this.analysis;
    }

    public final ArrayList<Emotions> getEmotions() {
        return this.emotions;
    }

    public final String getPrimaryEmotion() {
        return this.primaryEmotion;
    }

    public final void setAnalysis(final String analysis) {
        this.analysis = analysis;
    }

    public final void setEmotions(final ArrayList<Emotions> emotions) {
        this.emotions = emotions;
    }

    public final void setPrimaryEmotion(final String primaryEmotion) {
        this.primaryEmotion = primaryEmotion;
    }
}
