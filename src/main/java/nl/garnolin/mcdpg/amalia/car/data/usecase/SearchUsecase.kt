/*
 * Tries the playback history search first and falls back to the recent-episodes search only when
 * history returns null.
 */
package nl.garnolin.mcdpg.amalia.car.data.usecase

class SearchUsecase(
    private val historyUsecase: SearchHistoryUsecase,
    private val latestEpisodesUsecase: SearchLatestEpisodesUsecase
) {

    suspend fun findMediaId(query: String): String? {
        val historyId = historyUsecase.findMediaId(query = query)
        return historyId ?: latestEpisodesUsecase.findMediaId(query = query)
    }
}
