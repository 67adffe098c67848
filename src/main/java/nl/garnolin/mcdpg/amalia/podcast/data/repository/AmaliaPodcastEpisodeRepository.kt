package nl.garnolin.mcdpg.amalia.podcast.data.repository

import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.podcast.data.api.PodcastDataApi
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Podcast episodes from the MyChannels podcast API.
 */
class AmaliaPodcastEpisodeRepository internal constructor(
    private val podcastDataApi: PodcastDataApi,
) {

    /**
     * Fetches the episode with its share info. Failures come back as [AmaliaResult.Failure].
     */
    suspend fun getPodcastEpisode(podcastEpisodeId: String): AmaliaResult<MyChannelsPodcastEpisode> =
        podcastDataApi.getMyChannelsPodcastEpisode(podcastEpisodeId)

    /**
     * Resolves the given id to the episode's own (MyChannels) id, as the backend reports it.
     */
    suspend fun getPodcastEpisodeId(podcastEpisodeId: String): AmaliaResult<String> =
        when (val result = getPodcastEpisode(podcastEpisodeId)) {
            is AmaliaResult.Success -> AmaliaResult.Success(result.value.podcastEpisode.id)
            is AmaliaResult.Failure -> result
        }
}
