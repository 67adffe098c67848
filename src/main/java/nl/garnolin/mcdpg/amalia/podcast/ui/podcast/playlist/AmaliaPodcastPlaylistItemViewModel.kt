/*
 * Holds the display data for one podcast playlist row and handles its click. onClick first reports
 * the episode id and one-based row position to the tracker, then runs the supplied listener. State
 * defaults to Stopped when none is given.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist

import nl.garnolin.mcdpg.amalia.audio.playback.tracking.AudioUiInteractionTracker

data class AmaliaPodcastPlaylistItemViewModel(
    val data: Data,
    private val interactionTracker: AudioUiInteractionTracker,
    private val onClickListener: () -> Unit,
) {

    private fun trackOnClick() {
        // Data.index is zero-based, so the first row (index 0) is reported as position 1.
        val pos = data.index + 1
        interactionTracker.onPodcastPlaylistItemClicked(data.mcId, pos)
    }

    fun onClick() {
        trackOnClick()
        onClickListener()
    }

    data class Data(
        val index: Int,
        val mcId: String,
        val title: String,
        val lengthText: String,
        val dateText: String,
        val lastModified: Long,
        val isCompleted: Boolean,
        val playthroughPercentage: Float,
        val isPremium: Boolean,
        val state: State = State.Stopped
    ) {
        enum class State {
            Playing,
            Paused,
            Loading,
            Stopped
        }
    }
}
