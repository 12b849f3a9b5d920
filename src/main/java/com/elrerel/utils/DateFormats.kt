package com.elrerel.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Time and date texts shown by the screens. */
object DateFormats {
    /** A length in milliseconds as minutes and seconds, "m:ss" (95000 -> "1:35"). */
    fun formatDuration(durationMs: Int): String {
        // A negative length shows "0:00". Minutes are not capped: 3723000 gives "62:03".
        val seconds = durationMs.coerceAtLeast(0) / 1000
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60)
    }

    /** A reminder time with its zone, "HH:mm:ss+hh:mm" ("08:30:00+01:00"), as a moment; null if malformed. */
    fun parseTimeWithZone(timeWithZone: String): Date? = try {
        // The pattern has no date, so the moment falls on the epoch's day, and formatting it shows
        // device time. "08:30:00+01:00" on a UTC device gives "07:30 AM".
        SimpleDateFormat("HH:mm:ssXXX", Locale.US).parse(timeWithZone)
    } catch (e: ParseException) {
        null
    }

    /** A reminder time with its zone as this device's 12-hour clock time ("08:30:00+01:00" -> "08:30 AM" at +01:00). */
    fun format12HourTimeWithZone(timeWithZone: String): String? =
        parseTimeWithZone(timeWithZone)?.let { SimpleDateFormat("hh:mm a", Locale.US).format(it) }

    /** A 24-hour "HH:mm" time as a 12-hour one ("20:05" -> "08:05 PM"); null if malformed. */
    fun formatTimeTo12Hour(time: String?): String? = try {
        // A null time gives null.
        time?.let { SimpleDateFormat("HH:mm", Locale.US).parse(it) }?.let { SimpleDateFormat("hh:mm a", Locale.US).format(it) }
    } catch (e: ParseException) {
        null
    }

    /** This device's current offset from UTC, "+hh:mm" ("+01:00"). */
    fun getTimeZoneOffset(): String = SimpleDateFormat("XXX", Locale.US).format(Date()).let { if (it == "Z") "+00:00" else it }

    /** An ISO 8601 date-time from the backend as a US date, "MMM d, yyyy"; a text that is not one is returned as it is. */
    fun formatIsoDateToUs(isoDate: String?): String {
        if (isoDate.isNullOrEmpty()) return ""
        // Longest pattern first. parse stops at the end of a pattern, so "yyyy-MM-dd" first would
        // accept a date-time and drop its time.
        for (pattern in listOf("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")) {
            // A text without a zone is read as UTC.
            val parser = SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            try {
                val date = parser.parse(isoDate) ?: continue
                // A date-only text is formatted in UTC to keep its calendar day. Other texts use
                // the device zone, so a late UTC evening can show as the next day east of UTC.
                return SimpleDateFormat("MMM d, yyyy", Locale.US).apply { if (pattern == "yyyy-MM-dd") timeZone = parser.timeZone }.format(date)
            } catch (e: ParseException) {
            }
        }
        // A text no pattern accepts comes back unchanged.
        return isoDate
    }
}
