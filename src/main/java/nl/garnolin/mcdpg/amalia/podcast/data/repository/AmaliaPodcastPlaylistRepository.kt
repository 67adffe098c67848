/*
 * Fetches podcast playlists from the API under a "slug-name" key, caches successful responses in
 * memory, and maps them into domain playlists whose episodes carry playback history. getPlaylist
 * reads the cache or calls the API, then converts the DTO. During that conversion, each episode's
 * media source identifier drives lookups of last-modified time, saved progress and completion.
 * Conversion runs on every call, so cached playlists still pick up current history.
 */
package nl.garnolin.mcdpg.amalia.podcast.data.repository

import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.media.data.playback.usecase.GetMediaHistoryUseCase
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.podcast.data.api.PodcastDataApi
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.MyChannelsPodcastEpisodeEnriched
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.PodcastPlaylist
import nl.garnolin.mcdpg.amalia.podcast.data.model.network.PodcastPlaylistDto
import nl.garnolin.mcdpg.amalia.podcast.data.usecase.FilterPodcastsUseCase
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.applyOnSuccess
import nl.garnolin.mcdpg.amalia.util.kotlin.result.valueOrNull
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode

class AmaliaPodcastPlaylistRepository internal constructor(
    private val api: PodcastDataApi,
    private val getHistory: GetMediaHistoryUseCase,
    private val filterPodcasts: FilterPodcastsUseCase,
    private val mediaSourceFactory: MyChannelsPodcastMediaSource.Factory,
    private val playerHistoryRepository: PlayerHistoryRepository,
) {

    /**
     * Keyed by the combined slug and name. Holds only successes, so a failed fetch is retried on
     * the next call.
     */
    internal val cachedPlaylistResult = mutableMapOf<String, AmaliaResult.Success<PodcastPlaylistDto>>()

    private suspend fun findLastModified(key: String): Long {
        // Falls back to 0L when history cannot be loaded, when filtering drops the entry, or when
        // no entry has this key.
        return getHistory().valueOrNull()?.let { filterPodcasts.filterHistory(it) }?.find { it.key == key }?.lastModified ?: 0L
    }

    private suspend fun MyChannelsPodcastEpisode.toDomain(): MyChannelsPodcastEpisodeEnriched {
        // This identifier is the single key used for all three history lookups below.
        val uniqueIdentifier = mediaSourceFactory.create(podcastEpisode.id).uniqueIdentifier
        return MyChannelsPodcastEpisodeEnriched(
            podcastEpisode = podcastEpisode,
            shareInfo = shareInfo,
            lastModified = findLastModified(key = uniqueIdentifier),
            playthroughPercentage = findProgressPercentage(key = uniqueIdentifier),
            isCompleted = isCompleted(key = uniqueIdentifier),
        )
    }

    /**
     * Episodes are converted one after another in list order, each suspending for its history
     * lookups.
     */
    private suspend fun PodcastPlaylistDto.toDomain(): PodcastPlaylist {
        return PodcastPlaylist(
            episodes = episodes.map { it.toDomain() },
            title = title,
            image = image,
            numberOfClips = numberOfClips,
            description = description,
        )
    }

    suspend fun getPlaylist(slug: String, name: String): AmaliaResult<PodcastPlaylist> {
        // For example, slug "news" and name "daily" give "news-daily", which serves as both the
        // cache key and the API argument.
        val key = "$slug-$name"
        // Only successful responses are cached
        val result = cachedPlaylistResult[key]
            ?: api.getPlaylist(key).applyOnSuccess { cachedPlaylistResult[key] = it }
        // A failure passes through unchanged.
        return when (result) {
            is AmaliaResult.Success -> AmaliaResult.Success(result.value.toDomain())
            is AmaliaResult.Failure -> result
        }
    }
    private suspend fun findProgressPercentage(key: String): Float {
        return playerHistoryRepository.getSavedProgressPercent(key = key)
    }

    private suspend fun isCompleted(key: String): Boolean {
        return playerHistoryRepository.isCompleted(key = key)
    }
}
