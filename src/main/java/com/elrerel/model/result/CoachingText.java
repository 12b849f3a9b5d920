/*
 * Holds a statements string and a string-keyed map of float lists, both filled by Gson.
 */
package com.elrerel.model.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public final class CoachingText implements Serializable {

	@SerializedName("audio")
	private Map<String, ? extends List<Float>> audio;

	@SerializedName("statements")
	private String statements;

	/**
	 * The wildcard type can't be cast straight to Map<String, List<Float>>, so the cast passes
	 * through raw Map; no runtime check occurs, and the same map is returned.
	 */
	@SuppressWarnings("unchecked")
	public final Map<String, List<Float>> getAudio() {
		return (Map<String, List<Float>>) (Map) this.audio;
	}

	public final String getStatements() {
		return this.statements;
	}

	public final void setAudio(Map<String, ? extends List<Float>> audio) {
		this.audio = audio;
	}

	public final void setStatements(String statements) {
		this.statements = statements;
	}
}
