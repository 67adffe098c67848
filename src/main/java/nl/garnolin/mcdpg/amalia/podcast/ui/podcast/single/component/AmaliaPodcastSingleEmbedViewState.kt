/*
 * Immutable state for a single-podcast embed player, combining playback flags, seekbar state,
 * premium and live markers and an optional bookmark control, with display strings formatted once
 * when the state is built.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import androidx.annotation.DrawableRes
import nl.garnolin.mcdpg.amalia.audio.playback.util.seekbar.state.SeekbarViewState
import nl.garnolin.mcdpg.amalia.ext.toHHmSS
import nl.garnolin.mcdpg.amalia.podcast.ui.R

/**
 * Every property has a default, so an empty instance is valid and updates go through copy().
 */
data class AmaliaPodcastSingleEmbedViewState(
    val title: String? = null,
    val subtitle: String? = null,
    val thumbnailUrl: String? = null,
    val timePositionMillis: Long = 0,
    val durationMillis: Long = 0,
    val seekbar: SeekbarViewState = SeekbarViewState(),
    val isLive: Boolean = false,
    val isPlaying: Boolean = false,
    val isLoading: Boolean = false,
    val isLoadingAuthGate: Boolean = false,
    val isFinished: Boolean = false,
    val isPremiumContent: Boolean = false,
    @DrawableRes val premiumIndicator: Int = 0,
    val liveIndicatorText: String = "",
    val bookmarkState: BookmarkState? = null,
) {
    // Derived from the millis values; not part of equals/hashCode/toString
    val timePosition: String = timePositionMillis.toHHmSS()
    /**
     * Both strings are computed in the class body, so every copy() with new millis values formats
     * them again.
     */
    val durationText: String = durationMillis.toHHmSS()

    /**
     * The parent holds null here when no bookmark control applies; the defaults give the
     * add-bookmark icon with empty text.
     */
    data class BookmarkState(
        val isBookmarked: Boolean = false,
        @DrawableRes val image: Int = R.drawable.mcdpg_ic_podcast_bookmark_add,
        val text: String = "",
    )
}
