/*
 * Lists the six kinds of error an OraiError can carry. getEntries returns them as a Kotlin
 * EnumEntries list built once from values().
 */
package com.elrerel.model.error;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ErrorType {
    AppInternal,
    Timeout,
    Record,
    Server,
    Results,
    Internet;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
    ErrorType() {
    }
}
