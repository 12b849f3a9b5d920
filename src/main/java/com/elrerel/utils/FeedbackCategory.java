/*
 * Names three feedback categories; entries gives them as a list fixed once in declaration order,
 * so Repetition is at index 0.
 */
package com.elrerel.utils;

import java.io.Serializable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FeedbackCategory implements Serializable {
    Repetition,
    Directness,
    Uncertainty;

    private static final EnumEntries<FeedbackCategory> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<FeedbackCategory> getEntries() {
        return entries;
    }
}
