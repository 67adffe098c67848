/*
 * Picks one podcast episode id from the repository's recent episodes: the first episode for a
 * blank query, otherwise a random episode whose title contains the query ignoring case, falling
 * back to the first episode when no title matches. A failed repository call yields null.
 */
package nl.garnolin.mcdpg.amalia.car.data.usecase

import nl.garnolin.mcdpg.amalia.car.data.repository.CarRepository
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Finds a media id among the recent podcast episodes.
 */
class SearchLatestEpisodesUsecase(
    private val repository: CarRepository
) {

    suspend fun findMediaId(query: String): String? {
        return when (val result = repository.getRecentPodcastEpisodes()) {
            is AmaliaResult.Success -> findMediaIdFromData(data = result.value, query = query)
            is AmaliaResult.Failure -> null
        }
    }

    private fun findMediaIdFromData(
        data: List<MyChannelsPodcastEpisode>,
        query: String
    ): String? {
        val episodes = data.map { it.podcastEpisode }
        return if (query.isBlank()) {
            findFirstMediaId(data = episodes)
        } else {
            // Because of this fallback, a non-blank query never yields null on its own; null comes
            // only from a failed fetch or an empty episode list.
            findMediaIdByQuery(data = episodes, query = query)
                ?: findFirstMediaId(data = episodes)
        }
    }

    private fun findFirstMediaId(data: List<MyChannelsPodcastEpisodeData>): String? {
        return data.firstOrNull()?.id
    }

    /**
     * Find a random episode with title containing search query.
     */
    private fun findMediaIdByQuery(
        data: List<MyChannelsPodcastEpisodeData>,
        query: String
    ): String? {
        return data
            .filter { it.title.contains(query, ignoreCase = true) }
            .shuffled()
            .firstOrNull()?.id
    }
}
