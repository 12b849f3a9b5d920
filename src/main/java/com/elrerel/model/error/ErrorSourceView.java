/*
 * An enum with the single constant Record. getEntries returns its constants as a Kotlin
 * EnumEntries list built once from values().
 */
package com.elrerel.model.error;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ErrorSourceView {
    Record;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
    ErrorSourceView() {
    }
}
