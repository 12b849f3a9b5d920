/*
 * Holds a score, a list of FeedbackGraph points and a FeedbackStatementsAudio object, each read by
 * Gson from the key of the same name.
 */
package com.elrerel.model.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class FeedbackEnergy implements Serializable {

	/**
	 * Here "graphData" is a JSON array of points, whereas FeedbackPace maps the same key to a
	 * single FeedbackPaceGraph object, so the two shapes are not interchangeable.
	 */
	@SerializedName("graphData")
	private ArrayList<FeedbackGraph> graphData;

	@SerializedName("score")
	private Integer score;

	@SerializedName("statementsAndAudio")
	private FeedbackStatementsAudio statementsAndAudio;

	public final ArrayList<FeedbackGraph> getGraphData() {
		return this.graphData;
	}

	public final Integer getScore() {
		return this.score;
	}

	public final FeedbackStatementsAudio getStatementsAndAudio() {
		return this.statementsAndAudio;
	}

	public final void setGraphData(ArrayList<FeedbackGraph> graphData) {
		this.graphData = graphData;
	}

	public final void setScore(Integer score) {
		this.score = score;
	}

	public final void setStatementsAndAudio(FeedbackStatementsAudio feedbackStatementsAudio) {
		this.statementsAndAudio = feedbackStatementsAudio;
	}
}
