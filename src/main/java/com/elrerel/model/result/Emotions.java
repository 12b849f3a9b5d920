/*
 * Holds one emotion label with a start time and an end time, as Gson-mapped fields.
 */
package com.elrerel.model.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Emotions implements Serializable {

	@SerializedName("emotion")
	private String emotion;

	/**
	 * Boxed Floats, so either time can be null when its key is absent, and nothing checks that
	 * startTime is not after endTime.
	 */
	@SerializedName("endTime")
	private Float endTime;

	@SerializedName("startTime")
	private Float startTime;

	public final String getEmotion() {
		return this.emotion;
	}

	public final Float getEndTime() {
		return this.endTime;
	}

	public final Float getStartTime() {
		return this.startTime;
	}

	public final void setEmotion(String emotion) {
		this.emotion = emotion;
	}

	public final void setEndTime(Float endTime) {
		this.endTime = endTime;
	}

	public final void setStartTime(Float startTime) {
		this.startTime = startTime;
	}
}
