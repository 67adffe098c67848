package nl.garnolin.mcdpg.amalia.car.data.usecase

import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity
import nl.garnolin.mcdpg.amalia.media.data.playback.usecase.GetMediaHistoryUseCase
import nl.garnolin.mcdpg.amalia.podcast.data.usecase.FilterPodcastsUseCase
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Finds a media id in the playback history, either by search query or the latest played item.
 */
class SearchHistoryUsecase(
    private val getHistory: GetMediaHistoryUseCase,
    private val filterPodcasts: FilterPodcastsUseCase
) {

    suspend fun findMediaId(query: String): String? {
        // A failed load yields null. Filtering runs before take, so up to MAX_HISTORY_ITEMS
        // entries that pass the filter are searched, in the order returned.
        return when (val result = getHistory()) {
            is AmaliaResult.Success -> findMediaIdFromData(
                data = filterPodcasts.filterHistory(result.value).take(MAX_HISTORY_ITEMS),
                query = query
            )

            is AmaliaResult.Failure -> null
        }
    }

    private fun findMediaIdFromData(
        data: List<HistoryEntity>,
        query: String
    ): String? {
        // A blank query picks the latest played item; an empty list gives null.
        return if (query.isBlank()) {
            findLatestPlayedMediaId(data = data)
        } else {
            findMediaIdByQuery(data = data, query = query)
        }
    }

    /**
     * Find the latest played item by the time it was last modified.
     */
    private fun findLatestPlayedMediaId(
        data: List<HistoryEntity>
    ): String? {
        return data.maxByOrNull { it.lastModified }?.mediaId
    }

    /**
     * Find a random item with title containing search query.
     */
    private fun findMediaIdByQuery(
        data: List<HistoryEntity>,
        query: String
    ): String? {
        // No match returns null instead of a fallback, so SearchUsecase then tries recent
        // episodes.
        return data
            .filter { it.title.contains(query, ignoreCase = true) }
            .shuffled()
            .firstOrNull()?.mediaId
    }

    companion object {
        private const val MAX_HISTORY_ITEMS = 20
    }
}
