package com.elrerel.model.result;

import enums.EnumEntryList;
import enums.EnumEntryLists;

/**
 * The constant names are part of any name-based mapping, so renaming them changes matching.
 */
public enum EmotionType {
	Positive,
	Neutral,
	Negative;

	/**
	 * Built once from values(), so it follows the declaration order.
	 */
	private static final EnumEntryList entries = EnumEntryLists.of(values());

	public static EnumEntryList getEntries() {
		return entries;
	}
}
