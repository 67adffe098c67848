/*
 * Turns the API response for a media source into a list of overlay recommendations, keeping only
 * free productions and numbering them. A Failure from the API is returned unchanged.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.data

import nl.garnolin.mcdpg.amalia.model.NewsProductionInfo
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class OverlayRecommendationRepository internal constructor(
    private val api: OverlayRecommendationApi,
) {
    suspend fun getRecommendations(userId: String?, source: MyChannelsMediaSource): AmaliaResult<List<OverlayRecommendation>> {
        return when (val recommendations = api.getNewsProductionsRecommendations(productionId = source.mcId, userId = userId)) {
            is AmaliaResult.Success -> {
                val recommendationId = recommendations.value.recommendationId
                // Indices are given after filtering, so for [premium, free, free] the two free
                // items get 0 and 1, not 1 and 2.
                val recoProductions = recommendations.value.productions.filterOnFreeAuthLevel()
                AmaliaResult.Success(recoProductions.mapIndexed { i, reco -> reco.toDomain(recommendationId, i) })
            }
            is AmaliaResult.Failure -> recommendations
        }
    }

    /**
     * Only an exact, case-sensitive match on "free" is kept.
     */
    private fun List<NewsProductionInfo>.filterOnFreeAuthLevel() = filter { it.production.authLevel == "free" }
}
