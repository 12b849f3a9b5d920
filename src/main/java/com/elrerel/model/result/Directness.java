/*
 * Holds two lists of strings that Gson reads from "passiveVoicePhrases" and
 * "unnecessaryWordsAndPhrases".
 */
package com.elrerel.model.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class Directness implements Serializable {

	/**
	 * Either list is null, not empty, when its key is missing from the JSON, and an empty JSON
	 * array gives an empty list. The getters return the stored lists, so changes made through them
	 * alter this object.
	 */
	@SerializedName("passiveVoicePhrases")
	private ArrayList<String> passiveVoicePhrases;

	@SerializedName("unnecessaryWordsAndPhrases")
	private ArrayList<String> unnecessaryWordsAndPhrases;

	public final ArrayList<String> getPassiveVoicePhrases() {
		return this.passiveVoicePhrases;
	}

	public final ArrayList<String> getUnnecessaryWordsAndPhrases() {
		return this.unnecessaryWordsAndPhrases;
	}

	public final void setPassiveVoicePhrases(ArrayList<String> passiveVoicePhrases) {
		this.passiveVoicePhrases = passiveVoicePhrases;
	}

	public final void setUnnecessaryWordsAndPhrases(ArrayList<String> unnecessaryWordsAndPhrases) {
		this.unnecessaryWordsAndPhrases = unnecessaryWordsAndPhrases;
	}
}
