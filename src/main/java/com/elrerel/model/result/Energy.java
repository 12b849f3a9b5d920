/*
 * Holds a score, coaching text, highlight layers and two nested values, pitch and volume, each
 * bound by Gson to the key of the same name.
 */
package com.elrerel.model.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class Energy implements Serializable {

	@SerializedName("coachingText")
	private CoachingText coachingText;

	@SerializedName("pitch")
	private Pitch pitch;

	/**
	 * Primitive int, so a missing "score" key gives 0, while the object fields stay null.
	 */
	@SerializedName("score")
	private int score;

	@SerializedName("transcriptHighlightLayers")
	private ArrayList<TranscriptHighlightLayers> transcriptHighlightLayers;

	/**
	 * Declared with the Pitch type, like the pitch field, so the "volume" JSON object is parsed
	 * with exactly the same structure; changing Pitch changes how both are read.
	 */
	@SerializedName("volume")
	private Pitch volume;

	public final CoachingText getCoachingText() {
		return this.coachingText;
	}

	public final Pitch getPitch() {
		return this.pitch;
	}

	public final int getScore() {
		return this.score;
	}

	public final ArrayList<TranscriptHighlightLayers> getTranscriptHighlightLayers() {
		return this.transcriptHighlightLayers;
	}

	public final Pitch getVolume() {
		return this.volume;
	}

	public final void setCoachingText(CoachingText coachingText) {
		this.coachingText = coachingText;
	}

	public final void setPitch(Pitch pitch) {
		this.pitch = pitch;
	}

	public final void setScore(int score) {
		this.score = score;
	}

	public final void setTranscriptHighlightLayers(ArrayList<TranscriptHighlightLayers> transcriptHighlightLayers) {
		this.transcriptHighlightLayers = transcriptHighlightLayers;
	}

	public final void setVolume(Pitch volume) {
		this.volume = volume;
	}
}
