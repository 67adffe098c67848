/*
 * Formats a millisecond duration as clock-style text, adding an hours field only once the duration
 * reaches one hour; a null input gives an empty string.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.mapper.common

import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class DurationMapper(
    sdkSettings: AmaliaSdkSettings,
) {
    /**
     * Keeps only the SDK locale's language and drops any country part.
     */
    private val locale = Locale(sdkSettings.amaliaLocale.language)

    fun mapToDurationString(durationInMilliseconds: Long?): String {
        var formatted: String? = null
        if (durationInMilliseconds != null) {
            val duration = durationInMilliseconds.toDuration(DurationUnit.MILLISECONDS)
            formatted = duration.toComponents { wholeHours, minutesComponent, secondsComponent, _ ->
                when {
                    // For example, 3,725,000 ms gives 1:02:05, while 125,000 ms has zero hours and
                    // gives 2:05.
                    wholeHours > 0 -> String.format(locale, "%d:%02d:%02d", wholeHours, minutesComponent, secondsComponent)
                    else -> String.format(locale, "%d:%02d", minutesComponent, secondsComponent)
                }
            }
        }
        return formatted ?: ""
    }
}
