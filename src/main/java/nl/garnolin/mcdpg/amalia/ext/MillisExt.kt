/*
 * Converts millisecond Long values into seconds, whole minutes, clock-style durations and date
 * strings. toMinutes truncates toward zero. toHHmSS rounds to whole seconds before it splits the
 * value into hours, minutes and seconds.
 */
package nl.garnolin.mcdpg.amalia.ext

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

private const val MILLIS_PER_SECOND = 1000.0
private const val SECONDS_PER_MINUTE = 60.0
private const val SECONDS_PER_HOUR = 3600.0
private const val MINUTES_PER_HOUR = 60.0

fun Long.toSeconds(): Double = this / MILLIS_PER_SECOND

fun Long.toMinutes(): Int = (toSeconds() / SECONDS_PER_MINUTE).toInt()

/**
 * Hours appear only when nonzero, and then minutes are zero-padded; for example, 3725000 becomes
 * 1:02:05, 65000 becomes 1:05, and 59600 rounds up to 1:00.
 */
fun Long.toHHmSS(): String {
    if (this == 0L) return "0:00"

    val secs = Math.round(toSeconds()).toDouble()

    val hours = Math.floor(secs / SECONDS_PER_HOUR)
    val minutes = Math.floor(secs % SECONDS_PER_HOUR / SECONDS_PER_MINUTE)
    val seconds = Math.floor(secs % SECONDS_PER_MINUTE)

    var result = ""
    if (hours > 0) {
        result += "${hours.toInt()}:"
        result += if (minutes < 10) "0" else ""
    }
    result += "${minutes.toInt()}:"
    result += if (seconds < 10) "0" else ""
    result += "${seconds.toInt()}"

    return result
}

@SuppressLint("SimpleDateFormat")
fun Long.toDisplayDateString(locale: Locale): String =
    SimpleDateFormat("d MMM yyyy", locale).format(Date(this))

/**
 * Because the Calendar is fixed to UTC, the trailing Z is literal and correct; for example, 0L
 * gives 1970-01-01T00:00:00Z whatever the device time zone is.
 */
fun Long.toUTCDateTimeString(): String {
    val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
        timeInMillis = this@toUTCDateTimeString
    }
    return String.format(Locale.getDefault(), "%1\$TY-%1\$Tm-%1\$TdT%1\$TH:%1\$TM:%1\$TSZ", calendar)
}
