package com.elrerel.model.journey;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Enumerates four assessment types, with ordinals 0 to 3 in declaration order.
 */
public enum InitAssessmentType {

    Skill,
    Audience,
    Presentation,
    SpeakNoPractice;

    /**
     * Built once from values(), so getEntries returns the same read-only list every time, in
     * declaration order.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
