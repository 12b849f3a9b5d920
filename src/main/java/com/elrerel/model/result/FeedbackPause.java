/*
 * Same shape as FeedbackEnergy: a boxed score, a list of FeedbackGraph points under "graphData"
 * and a FeedbackStatementsAudio object, each mapped by Gson.
 */
package com.elrerel.model.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class FeedbackPause implements Serializable {

	@SerializedName("graphData")
	private ArrayList<FeedbackGraph> graphData;

	/**
	 * Boxed Integer, so a missing score is null rather than 0, and unboxing it into an int without
	 * a check throws NullPointerException.
	 */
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
