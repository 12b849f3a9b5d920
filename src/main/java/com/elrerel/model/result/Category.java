/*
 * Holds one entry made of a category string, an expression string and a score, each read by Gson
 * from the key of the same name.
 */
package com.elrerel.model.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Category implements Serializable {

	@SerializedName("category")
	private String category;

	@SerializedName("expression")
	private String expression;

	/**
	 * Boxed Integer, so an absent or null score stays null instead of becoming 0, and unboxing it
	 * without a check throws.
	 */
	@SerializedName("score")
	private Integer score;

	public final String getCategory() {
		return this.category;
	}

	public final String getExpression() {
		return this.expression;
	}

	public final Integer getScore() {
		return this.score;
	}

	public final void setCategory(String category) {
		this.category = category;
	}

	public final void setExpression(String expression) {
		this.expression = expression;
	}

	public final void setScore(Integer score) {
		this.score = score;
	}
}
