/*
 * Pairs a filler string with an int frequency, both mapped by Gson.
 */
package com.elrerel.model.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class FeedbackFillerGraph implements Serializable {

	@SerializedName("filler")
	private String filler;

	/**
	 * Primitive int, so a missing "frequency" reads as 0, and no check rejects negative values.
	 */
	@SerializedName("frequency")
	private int frequency;

	public final String getFiller() {
		return this.filler;
	}

	public final int getFrequency() {
		return this.frequency;
	}

	public final void setFiller(String filler) {
		this.filler = filler;
	}

	public final void setFrequency(int frequency) {
		this.frequency = frequency;
	}
}
