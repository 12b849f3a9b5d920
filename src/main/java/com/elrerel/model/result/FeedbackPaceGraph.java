/*
 * Wraps a list of FeedbackGraph points with an int average and a boolean flag, all mapped by Gson.
 */
package com.elrerel.model.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class FeedbackPaceGraph implements Serializable {

	/**
	 * Stored as sent; nothing here computes it from graphValues, so the two can disagree.
	 */
	@SerializedName("averagePace")
	private int averagePace;

	@SerializedName("graphValues")
	private ArrayList<FeedbackGraph> graphValues;

	/**
	 * Primitive boolean, so it is false when "useDial" is absent; its getter is named getUseDial
	 * rather than isUseDial.
	 */
	@SerializedName("useDial")
	private boolean useDial;

	public final int getAveragePace() {
		return this.averagePace;
	}

	public final ArrayList<FeedbackGraph> getGraphValues() {
		return this.graphValues;
	}

	public final boolean getUseDial() {
		return this.useDial;
	}

	public final void setAveragePace(int averagePace) {
		this.averagePace = averagePace;
	}

	public final void setGraphValues(ArrayList<FeedbackGraph> graphValues) {
		this.graphValues = graphValues;
	}

	public final void setUseDial(boolean useDial) {
		this.useDial = useDial;
	}
}
