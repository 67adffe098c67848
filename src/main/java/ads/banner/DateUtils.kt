/*
 * Parses and formats ISO 8601 timestamps with milliseconds and a numeric zone offset, all through
 * one shared formatter.
 */
package ads.banner

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private val ISO8601_FORMAT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ROOT)

/**
 * Returns null instead of throwing when the text does not match, for example a timestamp without
 * milliseconds.
 */
fun String.parseIso8601(): Date? = try {
    ISO8601_FORMAT.parse(this)
} catch (_: ParseException) {
    null
}
val Date.asIso8601String: String
    get() = ISO8601_FORMAT.format(this)

fun formatIso8601(date: Date): String = date.asIso8601String
