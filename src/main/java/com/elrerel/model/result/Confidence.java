/*
 * Holds a score, coaching text, highlight layers, a pause count, a filler-word percentage and a
 * list of uncertainty phrases, each bound by Gson to the key of the same name. The class mixes
 * boxed and primitive number types, and that choice decides what a missing key turns into.
 */
package com.elrerel.model.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class Confidence implements Serializable {

	/**
	 * Boxed Integer, so it stays null when "awkwardPausesCount" is absent; null here means no
	 * value was sent, not zero pauses.
	 */
	@SerializedName("awkwardPausesCount")
	private Integer awkwardPausesCount;

	@SerializedName("coachingText")
	private CoachingText coachingText;

	/**
	 * Boxed Float kept exactly as parsed; nothing here checks its range or scale.
	 */
	@SerializedName("fillerWordPercentage")
	private Float fillerWordPercentage;

	/**
	 * Unlike the boxed fields above, the score is a primitive int and reads as 0 when missing.
	 */
	@SerializedName("score")
	private int score;

	@SerializedName("transcriptHighlightLayers")
	private ArrayList<TranscriptHighlightLayers> transcriptHighlightLayers;

	@SerializedName("uncertaintyPhrases")
	private ArrayList<UncertaintyPhrases> uncertaintyPhrases;

	public final Integer getAwkwardPausesCount() {
		return this.awkwardPausesCount;
	}

	public final CoachingText getCoachingText() {
		return this.coachingText;
	}

	public final Float getFillerWordPercentage() {
		return this.fillerWordPercentage;
	}

	public final int getScore() {
		return this.score;
	}

	public final ArrayList<TranscriptHighlightLayers> getTranscriptHighlightLayers() {
		return this.transcriptHighlightLayers;
	}

	public final ArrayList<UncertaintyPhrases> getUncertaintyPhrases() {
		return this.uncertaintyPhrases;
	}

	public final void setAwkwardPausesCount(Integer awkwardPausesCount) {
		this.awkwardPausesCount = awkwardPausesCount;
	}

	public final void setCoachingText(CoachingText coachingText) {
		this.coachingText = coachingText;
	}

	public final void setFillerWordPercentage(Float fillerWordPercentage) {
		this.fillerWordPercentage = fillerWordPercentage;
	}

	public final void setScore(int score) {
		this.score = score;
	}

	public final void setTranscriptHighlightLayers(ArrayList<TranscriptHighlightLayers> transcriptHighlightLayers) {
		this.transcriptHighlightLayers = transcriptHighlightLayers;
	}

	public final void setUncertaintyPhrases(ArrayList<UncertaintyPhrases> uncertaintyPhrases) {
		this.uncertaintyPhrases = uncertaintyPhrases;
	}
}
