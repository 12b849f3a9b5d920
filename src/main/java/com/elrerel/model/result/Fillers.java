/*
 * Bundles filler-word feedback for Gson: a coaching text, a list of FillerWords entries, a numeric
 * score, and transcript highlight layers. Each layer is a TranscriptHighlightLayers object that
 * pairs a title with a list of TranscriptSegments, and each segment holds a start and an end
 * index. Parts are set and read independently through plain accessors.
 */
package com.elrerel.model.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class Fillers implements Serializable {
    @SerializedName("coachingText")
    private CoachingText coachingText;
    @SerializedName("fillerWords")
    private ArrayList<FillerWords> fillerWords;
    /**
     * A primitive int, so an absent score key leaves 0, which cannot be told apart from a real
     * score of zero.
     */
    @SerializedName("score")
    private int score;
    @SerializedName("transcriptHighlightLayers")
    private ArrayList<TranscriptHighlightLayers> transcriptHighlightLayers;

    public final CoachingText getCoachingText() {
        return this.coachingText;
    }

    public final ArrayList<FillerWords> getFillerWords() {
        return this.fillerWords;
    }

    public final int getScore() {
        return this.score;
    }

    public final ArrayList<TranscriptHighlightLayers> getTranscriptHighlightLayers() {
        return this.transcriptHighlightLayers;
    }

    public final void setCoachingText(final CoachingText coachingText) {
        this.coachingText = coachingText;
    }

    public final void setFillerWords(final ArrayList<FillerWords> fillerWords) {
        this.fillerWords = fillerWords;
    }

    public final void setScore(final int score) {
        this.score = score;
    }

    public final void setTranscriptHighlightLayers(final ArrayList<TranscriptHighlightLayers> transcriptHighlightLayers) {
        this.transcriptHighlightLayers = transcriptHighlightLayers;
    }
}
