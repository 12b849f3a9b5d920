/*
 * Names seven speech skills; entries is a fixed list in declaration order, so Pace is at index 0
 * and Expression at index 6.
 */
package com.elrerel.utils;

import java.io.Serializable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SpeechSkill implements Serializable {
    Pace,
    Energy,
    Fillers,
    Clarity,
    Conciseness,
    Confidence,
    Expression;

    private static final EnumEntries<SpeechSkill> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SpeechSkill> getEntries() {
        return entries;
    }
}
