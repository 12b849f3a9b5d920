/*
 * Gathers a score and a total sentence count with coaching text, nested directness, repetition and
 * sentence-length-distribution objects, and transcript highlight layers. Gson fills every field
 * from the key of the same name. The class adds no logic, so each getter returns exactly what was
 * parsed or last set.
 */
package com.elrerel.model.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class Conciseness implements Serializable {

	@SerializedName("coachingText")
	private CoachingText coachingText;

	@SerializedName("directness")
	private Directness directness;

	@SerializedName("repetition")
	private Repetition repetition;

	/**
	 * Both ints in this class read as 0 when their keys are absent, while every object-typed field
	 * stays null, so callers need to check the nested objects before dereferencing them.
	 */
	@SerializedName("score")
	private int score;

	@SerializedName("sentenceLengthDistribution")
	private SentenceLengthDistribution sentenceLengthDistribution;

	/**
	 * Stored independently of sentenceLengthDistribution; nothing here keeps the two consistent.
	 */
	@SerializedName("totalSentences")
	private int totalSentences;

	/**
	 * The getter returns this list itself, not a copy, so edits through it change this object.
	 */
	@SerializedName("transcriptHighlightLayers")
	private ArrayList<TranscriptHighlightLayers> transcriptHighlightLayers;

	public final CoachingText getCoachingText() {
		return this.coachingText;
	}

	public final Directness getDirectness() {
		return this.directness;
	}

	public final Repetition getRepetition() {
		return this.repetition;
	}

	public final int getScore() {
		return this.score;
	}

	public final SentenceLengthDistribution getSentenceLengthDistribution() {
		return this.sentenceLengthDistribution;
	}

	public final int getTotalSentences() {
		return this.totalSentences;
	}

	public final ArrayList<TranscriptHighlightLayers> getTranscriptHighlightLayers() {
		return this.transcriptHighlightLayers;
	}

	public final void setCoachingText(CoachingText coachingText) {
		this.coachingText = coachingText;
	}

	public final void setDirectness(Directness directness) {
		this.directness = directness;
	}

	public final void setRepetition(Repetition repetition) {
		this.repetition = repetition;
	}

	public final void setScore(int score) {
		this.score = score;
	}

	public final void setSentenceLengthDistribution(SentenceLengthDistribution sentenceLengthDistribution) {
		this.sentenceLengthDistribution = sentenceLengthDistribution;
	}

	public final void setTotalSentences(int totalSentences) {
		this.totalSentences = totalSentences;
	}

	public final void setTranscriptHighlightLayers(ArrayList<TranscriptHighlightLayers> transcriptHighlightLayers) {
		this.transcriptHighlightLayers = transcriptHighlightLayers;
	}
}
