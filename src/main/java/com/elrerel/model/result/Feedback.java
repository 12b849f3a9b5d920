/*
 * Holds the top-level fields of one JSON object: the strings "sid" and "uid", an overview
 * sentence, an overall score, an array of active unit names, transcript data and a nested
 * FeedbackUnits object. Gson fills each field from the key of the same name. The class adds no
 * logic, so the getters return the parsed objects and the array itself.
 */
package com.elrerel.model.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Feedback implements Serializable {

	/**
	 * A plain array returned without copying, so writing into it changes this object; it is null
	 * when the key is absent.
	 */
	@SerializedName("activeUnits")
	private String[] activeUnits;

	@SerializedName("overviewSentence")
	private String overviewSentence;

	@SerializedName("sid")
	private String sid;

	/**
	 * Boxed Integer, so it is null when absent rather than 0.
	 */
	@SerializedName("speechScore")
	private Integer speechScore;

	@SerializedName("transcriptData")
	private TranscriptData transcriptData;

	@SerializedName("uid")
	private String uid;

	@SerializedName("units")
	private FeedbackUnits units;

	public final String[] getActiveUnits() {
		return this.activeUnits;
	}

	public final String getOverviewSentence() {
		return this.overviewSentence;
	}

	public final String getSid() {
		return this.sid;
	}

	public final Integer getSpeechScore() {
		return this.speechScore;
	}

	public final TranscriptData getTranscriptData() {
		return this.transcriptData;
	}

	public final String getUid() {
		return this.uid;
	}

	public final FeedbackUnits getUnits() {
		return this.units;
	}

	public final void setActiveUnits(String[] activeUnits) {
		this.activeUnits = activeUnits;
	}

	public final void setOverviewSentence(String overviewSentence) {
		this.overviewSentence = overviewSentence;
	}

	public final void setSid(String sid) {
		this.sid = sid;
	}

	public final void setSpeechScore(Integer speechScore) {
		this.speechScore = speechScore;
	}

	public final void setTranscriptData(TranscriptData transcriptData) {
		this.transcriptData = transcriptData;
	}

	public final void setUid(String uid) {
		this.uid = uid;
	}

	public final void setUnits(FeedbackUnits feedbackUnits) {
		this.units = feedbackUnits;
	}
}
