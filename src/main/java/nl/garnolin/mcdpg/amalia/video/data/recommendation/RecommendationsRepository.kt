/*
 * Delegates to RecommendationsApi using the source's embed type value and mcId; no user id is
 * passed, so the API's null default applies.
 */
package nl.garnolin.mcdpg.amalia.video.data.recommendation

import nl.garnolin.mcdpg.amalia.model.Recommendations
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class RecommendationsRepository(private val api: RecommendationsApi) {
    suspend fun fetchRecommendations(source: MyChannelsMediaSource): AmaliaResult<Recommendations> =
        api.getEmbedRecommendations(source.embedType.value, source.mcId)
}
