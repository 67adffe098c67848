/*
 * Holds one podcast episode and derives display values from its stored progress and duration.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common

import nl.garnolin.mcdpg.amalia.ext.toMinutes

data class PodcastEpisode(
    val id: String,
    val title: String,
    val imageUrl: String,
    val subtitle: String?,
    val description: String?,
    val season: Int?,
    val episode: Int?,
    val progress: Long,
    val duration: Long,
    val isPremium: Boolean,
    val isBookmarked: Boolean,
    val showDescription: Boolean,
    val usage: Usage,
) {
    val durationMin: Int get() = duration.toMinutes()

    val hasProgress get() = progress > 0

    /**
     * Dividing progress by duration gives a value clamped to 0 to 1. For example, 30 of 120 gives
     * 0.25, and progress past the duration gives 1. A zero duration returns 0, so it never divides
     * by zero.
     */
    val progressFraction: Float
        get() = if (duration != 0L) {
            (progress.toFloat() / duration)
                .coerceIn(minimumValue = 0f, maximumValue = 1f)
        } else {
            0f
        }

    val remainingMin: Int get() = (duration - progress).toMinutes()

    enum class Usage {
        BOOKMARK,
        CONTINUE_LISTENING,
        MISC,
    }
}
