/*
 * Wraps a single boxed Integer score from the key "score", which stays null when that key is
 * absent.
 */
package com.elrerel.model.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class FeedbackClarity implements Serializable {

	@SerializedName("score")
	private Integer score;

	public final Integer getScore() {
		return this.score;
	}

	public final void setScore(Integer score) {
		this.score = score;
	}
}
