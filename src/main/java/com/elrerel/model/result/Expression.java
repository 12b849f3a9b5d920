/*
 * Holds coaching text, a primary label string and a list of Emotions entries, each mapped by Gson
 * from the key of the same name.
 */
package com.elrerel.model.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class Expression implements Serializable {

	@SerializedName("coachingText")
	private CoachingText coachingText;

	/**
	 * Kept in the order the JSON array lists them; nothing here sorts them by time or checks for
	 * overlapping ranges.
	 */
	@SerializedName("overTime")
	private ArrayList<Emotions> overTime;

	@SerializedName("primary")
	private String primary;

	public final CoachingText getCoachingText() {
		return this.coachingText;
	}

	public final ArrayList<Emotions> getOverTime() {
		return this.overTime;
	}

	public final String getPrimary() {
		return this.primary;
	}

	public final void setCoachingText(CoachingText coachingText) {
		this.coachingText = coachingText;
	}

	public final void setOverTime(ArrayList<Emotions> overTime) {
		this.overTime = overTime;
	}

	public final void setPrimary(String primary) {
		this.primary = primary;
	}
}
