/*
 * Holds a score, a FeedbackStatementsAudio object and a single FeedbackPaceGraph, each read by
 * Gson from the key of the same name.
 */
package com.elrerel.model.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class FeedbackPace implements Serializable {

	/**
	 * Unlike FeedbackEnergy and FeedbackPause, where "graphData" is a list of points, here the key
	 * holds one object that wraps the points with an average and a flag.
	 */
	@SerializedName("graphData")
	private FeedbackPaceGraph graphData;

	@SerializedName("score")
	private Integer score;

	@SerializedName("statementsAndAudio")
	private FeedbackStatementsAudio statementsAndAudio;

	public final FeedbackPaceGraph getGraphData() {
		return this.graphData;
	}

	public final Integer getScore() {
		return this.score;
	}

	public final FeedbackStatementsAudio getStatementsAndAudio() {
		return this.statementsAndAudio;
	}

	public final void setGraphData(FeedbackPaceGraph feedbackPaceGraph) {
		this.graphData = feedbackPaceGraph;
	}

	public final void setScore(Integer score) {
		this.score = score;
	}

	public final void setStatementsAndAudio(FeedbackStatementsAudio feedbackStatementsAudio) {
		this.statementsAndAudio = feedbackStatementsAudio;
	}
}
