package com.elrerel.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** Time and date texts shown by the screens. */
object DateFormats {
    /** A length in milliseconds as minutes and seconds, "m:ss" (95000 -> "1:35"). */
    fun formatDuration(durationMs: Int): String {
        val seconds = durationMs.coerceAtLeast(0) / 1000
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60)
    }

    /** An ISO 8601 date-time from the backend as a US date, "MMM d, yyyy"; a text that is not one is returned as it is. */
    fun formatIsoDateToUs(isoDate: String?): String {
        if (isoDate.isNullOrEmpty()) return ""
        for (pattern in listOf("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")) {
            val parser = SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            try {
                val date = parser.parse(isoDate) ?: continue
                return SimpleDateFormat("MMM d, yyyy", Locale.US).format(date)
            } catch (e: ParseException) {
            }
        }
        return isoDate
    }
}
