/*
 * Defines three server stages, QA, STAGING and PRODUCTION, exposed as a Kotlin EnumEntries list
 * built once from values().
 */
package com.elrerel.utils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ServerStage {
    QA,
    STAGING,
    PRODUCTION;

    public static EnumEntries<ServerStage> getEntries() {
        return entries;
    }

    private static final EnumEntries<ServerStage> entries = EnumEntriesKt.enumEntries(values());
}
