/*
 * Display model that joins history fields with stored progress, deriving durations and a
 * completion fraction.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.model

import nl.garnolin.mcdpg.amalia.player.legacy.state.model.Progress
import kotlin.math.ceil
import kotlin.time.DurationUnit
import kotlin.time.toDuration

data class HistoryItemInProgress(
    val id: String,
    val title: String,
    val subtitle: String,
    val imageUrl: String,
    val sourceType: String,
    val currentProgressMillis: Long,
    val totalDurationMillis: Long,
    val isPremium: Boolean,
) {
    // Progress calculations derived from millis
    private val progress = Progress(Progress.Type.Content, currentProgressMillis, totalDurationMillis)
    /**
     * Body values are computed once at construction and are left out of data-class equals and
     * copy.
     */
    val totalDurationDuration = totalDurationMillis.toDuration(DurationUnit.MILLISECONDS)
    val remainingDuration = progress.remaining.toDuration(DurationUnit.MILLISECONDS)
    /**
     * Rounds any partial minute up: a remainingDuration of 90,000 ms (1.5 minutes) gives 2, and 1
     * ms gives 1.
     */
    val remainingMinutes = ceil(remainingDuration.toDouble(DurationUnit.MINUTES)).toInt()
    val progressFraction = progress.progress
}
