/*
 * Seven kinds of recording, from the initial assessment to community, also exposed as a Kotlin
 * EnumEntries list built once from values().
 */
package com.elrerel.model.record;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RecordType {
    INIT_ASSESSMENT,
    DAILY_EXERCISE,
    EXERCISE,
    JOURNEY_EXERCISE,
    SCRIPT,
    PRACTICE,
    COMMUNITY;
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(RecordType.values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
