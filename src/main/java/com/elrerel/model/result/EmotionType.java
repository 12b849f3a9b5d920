/*
 * Three constants, exposed as a Kotlin EnumEntries list built once from values() and kept in
 * declaration order.
 */
package com.elrerel.model.result;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EmotionType {
	Positive,
	Neutral,
	Negative;

	private static final EnumEntries<EmotionType> entries = EnumEntriesKt.enumEntries(values());

	public static EnumEntries<EmotionType> getEntries() {
		return entries;
	}
}
