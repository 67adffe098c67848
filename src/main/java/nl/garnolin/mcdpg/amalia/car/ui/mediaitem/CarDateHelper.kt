/*
 * Formats an episode's subtitle as a relative publication time, a bullet, and the duration in
 * whole minutes.
 */
package nl.garnolin.mcdpg.amalia.car.ui.mediaitem

import android.content.Context
import android.text.format.DateUtils
import nl.garnolin.mcdpg.amalia.ext.toMinutes
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData

class CarDateHelper(
    private val context: Context,
) {

    fun createEpisodeSubtitle(episode: MyChannelsPodcastEpisodeData): String {
        // Android's DateUtils gives minute-level relative text such as "5 min. ago" up to two days
        // old. Past that, it switches to a date.
        val relativeTimeByStr = DateUtils.getRelativeDateTimeString(
            context,
            episode.publicationTimeStampMs,
            DateUtils.MINUTE_IN_MILLIS,
            DateUtils.DAY_IN_MILLIS * 2,
            DateUtils.FORMAT_ABBREV_RELATIVE
        )
        // A duration of 42 minutes yields the suffix "42 min" after the bullet separator.
        val durationMins = episode.durationMs.toMinutes()
        val durationStr = "$durationMins min"
        return "$relativeTimeByStr \u2022 $durationStr"
    }
}
