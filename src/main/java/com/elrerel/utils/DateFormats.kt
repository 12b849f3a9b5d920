package com.elrerel.utils

import java.util.Locale

/** Time and date texts shown by the screens. */
object DateFormats {
    /** A length in milliseconds as minutes and seconds, "m:ss" (95000 -> "1:35"). */
    fun formatDuration(durationMs: Int): String {
        val seconds = durationMs.coerceAtLeast(0) / 1000
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60)
    }
}
