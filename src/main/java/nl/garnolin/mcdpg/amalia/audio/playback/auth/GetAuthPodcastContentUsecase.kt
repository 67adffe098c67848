/*
 * Resolves the podcast auth content for a MyChannels podcast source. It uses the episode id
 * carried on the source when there is one, and otherwise fetches the id from
 * AmaliaPodcastEpisodeRepository by the source id.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.auth

import nl.garnolin.mcdpg.amalia.auth.content.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastEpisodeRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class GetAuthPodcastContentUsecase(
    private val authPodcastContentMapper: nl.garnolin.mcdpg.amalia.audio.playback.auth.AuthAudioContentMapper.AuthPodcastContentMapper,
    private val podcastEpisodeRepository: AmaliaPodcastEpisodeRepository,
) {

    suspend operator fun invoke(source: MyChannelsPodcastMediaSource): AmaliaResult<MCDPGAudioAuthContent.Podcast> {
        return authPodcastContentMapper.from(source)?.let {
            AmaliaResult.Success(it)
        } ?: run {
            // The repository is queried only when the source has no episode id; a Failure result
            // is returned unchanged, so callers get the repository's error.
            when (val result = podcastEpisodeRepository.getPodcastEpisodeId(source.id)) {
                is AmaliaResult.Success -> AmaliaResult.Success(MCDPGAudioAuthContent.Podcast(result.value))
                is AmaliaResult.Failure -> result
            }
        }
    }
}
