/*
 * Collects seven nested objects (clarity, conciseness, confidence, energy, expression, fillers and
 * pace) under one JSON object, each mapped by Gson from the lowercase key of the same name. Any of
 * them missing from the JSON is left null, so callers must null-check each getter's result before
 * reading into it. The class has no logic of its own and only exposes the nested objects through
 * getters and setters.
 */
package com.elrerel.model.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Details implements Serializable {

	@SerializedName("clarity")
	private Clarity clarity;

	@SerializedName("conciseness")
	private Conciseness conciseness;

	@SerializedName("confidence")
	private Confidence confidence;

	@SerializedName("energy")
	private Energy energy;

	@SerializedName("expression")
	private Expression expression;

	@SerializedName("fillers")
	private Fillers fillers;

	@SerializedName("pace")
	private Pace pace;

	public final Clarity getClarity() {
		return this.clarity;
	}

	public final Conciseness getConciseness() {
		return this.conciseness;
	}

	public final Confidence getConfidence() {
		return this.confidence;
	}

	public final Energy getEnergy() {
		return this.energy;
	}

	public final Expression getExpression() {
		return this.expression;
	}

	public final Fillers getFillers() {
		return this.fillers;
	}

	public final Pace getPace() {
		return this.pace;
	}

	public final void setClarity(Clarity clarity) {
		this.clarity = clarity;
	}

	public final void setConciseness(Conciseness conciseness) {
		this.conciseness = conciseness;
	}

	public final void setConfidence(Confidence confidence) {
		this.confidence = confidence;
	}

	public final void setEnergy(Energy energy) {
		this.energy = energy;
	}

	public final void setExpression(Expression expression) {
		this.expression = expression;
	}

	public final void setFillers(Fillers fillers) {
		this.fillers = fillers;
	}

	public final void setPace(Pace pace) {
		this.pace = pace;
	}
}
