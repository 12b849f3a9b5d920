/*
 * Defines three Serializable exercise event kinds, EXERCISE, LESSON_UNLOCKED and FREESTYLE_PICK,
 * exposed as a Kotlin EnumEntries list through getEntries.
 */
package com.elrerel.utils;

import java.io.Serializable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ExerciseEventType implements Serializable {
    EXERCISE,
    LESSON_UNLOCKED,
    FREESTYLE_PICK;

    public static EnumEntries<ExerciseEventType> getEntries() {
        return entries;
    }

    private static final EnumEntries<ExerciseEventType> entries = EnumEntriesKt.enumEntries(values());
}
