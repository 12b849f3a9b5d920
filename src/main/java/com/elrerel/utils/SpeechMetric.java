/*
 * Defines five Serializable speech metrics exposed through getEntries; ResultsScoreHelper yields
 * four of them and never Pause.
 */
package com.elrerel.utils;

import java.io.Serializable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SpeechMetric implements Serializable {
    Pace,
    Energy,
    Filler,
    Pause,
    Clarity;

    public static EnumEntries<SpeechMetric> getEntries() {
        return entries;
    }

    private static final EnumEntries<SpeechMetric> entries = EnumEntriesKt.enumEntries(values());
}
