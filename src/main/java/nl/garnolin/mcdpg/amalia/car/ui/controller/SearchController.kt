/*
 * Turns a car voice or search query into a play-episode route. The query is trimmed, resolved to a
 * media id through SearchUsecase, tracked, and then wrapped by CarRouteFactory.
 */
package nl.garnolin.mcdpg.amalia.car.ui.controller

import nl.garnolin.mcdpg.amalia.car.data.usecase.SearchUsecase
import nl.garnolin.mcdpg.amalia.car.ui.router.CarRouteFactory
import nl.garnolin.mcdpg.amalia.car.ui.tracking.CarTracking

internal class SearchController(
    private val searchUsecase: SearchUsecase,
    private val carRouterFactory: CarRouteFactory,
    private val carTracking: CarTracking,
) {

    suspend fun getMediaIdFromQuery(query: String): String? {
        val normalisedQuery = normaliseQuery(query)
        // If nothing matches, null is returned before tracking, so unmatched searches are never
        // reported.
        val mediaId = getPlainMediaId(normalisedQuery) ?: return null
        // Tracking receives the trimmed query, not the raw input.
        trackSearchPreparation(normalisedQuery)
        return carRouterFactory.createPlayEpisodeRoute(mediaId)
    }

    private suspend fun getPlainMediaId(query: String): String? {
        return searchUsecase.findMediaId(query)
    }

    private fun normaliseQuery(query: String): String {
        return query.trim()
    }

    private fun trackSearchPreparation(query: String) {
        carTracking.onSearch(query)
    }
}
