/*
 * Turns epoch-millisecond strings and ISO-8601 strings, with or without milliseconds, into display
 * text: a clock time, a day and month, a short weekday date or a relative span. Every formatter is
 * bound to the locale built from lnTag. Each public method parses with one of the two ISO patterns
 * and then formats with a display pattern. formatIso and formatIsoMillis share formatDate, which
 * shows only the time for today's dates. Failures return "" or null instead of throwing.
 */
package app.util

import android.text.format.DateUtils
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import text.localeFor

class DateFormatter(lnTag: String = "bd".localeFor()) {

    val locale: Locale by lazy { Locale.forLanguageTag(lnTag) }

    private val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", locale)
    private val isoMillisFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", locale)
    private val timeFormat = SimpleDateFormat("HH:mm", locale)
    private val weekdayDateFormat = SimpleDateFormat("EEE d MMM", locale)
    private val dayMonthFormat = SimpleDateFormat("d MMMM", Locale.forLanguageTag(lnTag))
    private val dateTimeFormat = SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.forLanguageTag(lnTag))

    fun formatTimestamp(timestamp: String?): String {
        return try {
            // A null timestamp means now; a non-numeric string throws NumberFormatException, which
            // yields "".
            val millis = timestamp?.toLong() ?: System.currentTimeMillis()
            dateTimeFormat.format(Date(millis))
        } catch (ignored: Exception) {
            ""
        }
    }

    fun formatIsoMillis(isoDateString: String): String? =
        formatDate(isoDateString, isoMillisFormat)

    fun parseMillis(isoDateString: String): Long {
        // The ParsePosition overload returns null on failure, so a string without milliseconds
        // falls through to the second pattern. That second parse throws ParseException when
        // neither pattern matches, so this method can throw.
        val date = isoFormat.parse(isoDateString, ParsePosition(0)) ?: isoMillisFormat.parse(isoDateString) ?: Date()
        return date.time
    }

    fun formatIso(isoDateString: String): String? =
        formatDate(isoDateString, isoFormat)

    private fun formatDate(isoDateString: String, format: SimpleDateFormat): String? {
        return try {
            // An unparsable string throws here and is turned into null by the catch.
            val date = format.parse(isoDateString) ?: Date()
            val millis = date.time

            // isToday compares against the current calendar day in the default time zone.
            if (DateUtils.isToday(millis)) {
                timeFormat.format(millis)
            } else {
                dayMonthFormat.format(millis)
            }
        } catch (e: Exception) {
            null
        }
    }

    fun relativeTime(isoDateString: String): String {
        return try {
            // A minimum resolution of 0 lets spans under a minute be shown in seconds. Any
            // exception thrown by parseMillis yields "".
            DateUtils.getRelativeTimeSpanString(
                parseMillis(isoDateString),
                System.currentTimeMillis(),
                0L,
                DateUtils.FORMAT_ABBREV_ALL
            ).toString()
        } catch (e: Exception) {
            ""
        }
    }

    fun formatTime(isoDateString: String): String {
        return try {
            // Only the pattern without milliseconds is tried, so a string with milliseconds yields
            // "".
            val date = isoFormat.parse(isoDateString) ?: Date()
            timeFormat.format(date.time)
        } catch (e: Exception) {
            ""
        }
    }

    fun formatShortDate(isoDateString: String): String {
        return try {
            val date = isoFormat.parse(isoDateString) ?: Date()
            val formatted = weekdayDateFormat.format(date.time)
            // Capitalise the first letter of each word and drop abbreviation dots
            formatted.split(" ").joinToString(" ") { word ->
                if (word.isNotEmpty()) {
                    // For example, "mon 5 jan." becomes "Mon 5 Jan" after the dots are removed
                    // below.
                    val first = word.first()
                    val capitalized = if (first.isLowerCase()) first.titlecase() else first.toString()
                    StringBuilder().append(capitalized).append(word.substring(1)).toString()
                } else word
            }.replace(".", "")
        } catch (e: Exception) {
            ""
        }
    }
}
