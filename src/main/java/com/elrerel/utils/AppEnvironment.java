/*
 * Defines the PROD and DEV environments and exposes them as a Kotlin EnumEntries list, built once
 * from values(), through getEntries.
 */
package com.elrerel.utils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AppEnvironment {
    PROD,
    DEV;

    public static EnumEntries<AppEnvironment> getEntries() {
        return entries;
    }

    private static final EnumEntries<AppEnvironment> entries = EnumEntriesKt.enumEntries(values());
}
