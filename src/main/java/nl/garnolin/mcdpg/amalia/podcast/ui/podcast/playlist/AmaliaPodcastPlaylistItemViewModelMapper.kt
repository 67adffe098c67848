/*
 * Turns enriched podcast episodes into playlist row view models, one per episode in list order.
 * Each row gets its list index and the episode fields formatted for display, with dates using the
 * SDK's format locale. It also gets the shared tracker and a click callback that passes the
 * episode id to the caller's listener.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist

import nl.garnolin.mcdpg.amalia.audio.playback.tracking.AudioUiInteractionTracker
import nl.garnolin.mcdpg.amalia.ext.isPremium
import nl.garnolin.mcdpg.amalia.ext.toDisplayDateString
import nl.garnolin.mcdpg.amalia.ext.toMinutes
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.MyChannelsPodcastEpisodeEnriched
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

internal class AmaliaPodcastPlaylistItemViewModelMapper(
    private val interactionTracker: AudioUiInteractionTracker,
    private val sdkSettings: AmaliaSdkSettings
) {

    private fun MyChannelsPodcastEpisodeEnriched.toViewModels(
        index: Int,
        onClickListener: (String) -> Unit
    ): AmaliaPodcastPlaylistItemViewModel {
        val podcast = this.podcastEpisode
        // The trailing lambda becomes the row's onClickListener and captures podcast.id, so one
        // (String) -> Unit listener can tell which episode was tapped. lengthText is toMinutes of
        // durationMs followed by " min".
        return AmaliaPodcastPlaylistItemViewModel(
            AmaliaPodcastPlaylistItemViewModel.Data(
                index = index,
                mcId = podcast.id,
                title = podcast.title,
                lengthText = "${podcast.durationMs.toMinutes()} min",
                dateText = podcast.publicationTimeStampMs.toDisplayDateString(sdkSettings.formatLocale),
                lastModified = this.lastModified,
                playthroughPercentage = this.playthroughPercentage,
                isCompleted = this.isCompleted,
                isPremium = podcast.contentAccessCategory.isPremium
            ),
            interactionTracker
        ) { onClickListener(podcast.id) }
    }

    /**
     * mapIndexed supplies zero-based indices, so the third episode gets index 2 and is tracked as
     * position 3.
     */
    fun mapToViewModels(
        episodes: List<MyChannelsPodcastEpisodeEnriched>,
        onClickListener: (String) -> Unit
    ): List<AmaliaPodcastPlaylistItemViewModel> = episodes.mapIndexed { index, episode -> episode.toViewModels(index, onClickListener) }
}
