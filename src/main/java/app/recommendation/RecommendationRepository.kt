/*
 * Contract for fetching recommendations as a flow of responses built from one request.
 */
package app.recommendation

import app.models.RecommendationRequest
import com.dallania.module.network.model.RecommendationResponse
import kotlinx.coroutines.flow.Flow

interface RecommendationRepository {
    fun getRecommendationList(recommendationRequest: RecommendationRequest): Flow<RecommendationResponse>
}
