/*
 * Lists three recording formats, opus, pcm and webrtc, with their constant names in lower case.
 */
package com.elrerel.model.record;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RecordFormat {
    opus,
    pcm,
    webrtc;
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(RecordFormat.values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
