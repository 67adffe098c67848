/*
 * Clears the saved playback progress of one podcast episode. The episode identifier is wrapped in
 * a podcast media source, whose uniqueIdentifier is the key handed to the history repository.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase

import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsPodcastMediaSource

class ResetPodcastEpisodeProgressUseCase(
    private val playerHistoryRepository: PlayerHistoryRepository,
) {
    suspend operator fun invoke(identifier: String) {
        val mediaSource = MyChannelsPodcastMediaSource(identifier)
        playerHistoryRepository.resetProgress(mediaSource.uniqueIdentifier)
    }
}
