/*
 * Groups a score with coaching text and a list of transcript highlight layers in one Gson-mapped
 * JSON object. The getters hand back the stored objects themselves, so edits to the returned list
 * change this instance.
 */
package com.elrerel.model.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class Clarity implements Serializable {

	@SerializedName("coachingText")
	private CoachingText coachingText;

	/**
	 * Primitive int, so a missing "score" key leaves 0, which cannot be told apart from a real
	 * score of 0.
	 */
	@SerializedName("score")
	private int score;

	@SerializedName("transcriptHighlightLayers")
	private ArrayList<TranscriptHighlightLayers> transcriptHighlightLayers;

	public final CoachingText getCoachingText() {
		return this.coachingText;
	}

	public final int getScore() {
		return score;
	}

	public final ArrayList<TranscriptHighlightLayers> getTranscriptHighlightLayers() {
		return this.transcriptHighlightLayers;
	}

	public final void setCoachingText(CoachingText coachingText) {
		this.coachingText = coachingText;
	}

	public final void setScore(int score) {
		this.score = score;
	}

	public final void setTranscriptHighlightLayers(ArrayList<TranscriptHighlightLayers> transcriptHighlightLayers) {
		this.transcriptHighlightLayers = transcriptHighlightLayers;
	}
}
