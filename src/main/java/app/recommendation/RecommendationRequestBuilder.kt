/*
 * Contract for turning an article id and optional section into a recommendation request flow.
 */
package app.recommendation

import app.models.RecommendationRequest
import kotlinx.coroutines.flow.Flow

interface RecommendationRequestBuilder {
    fun getRecommendationRequestBody(
        articleId: String,
        section: String?
    ): Flow<RecommendationRequest>
}
