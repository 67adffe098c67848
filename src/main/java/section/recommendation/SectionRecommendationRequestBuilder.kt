/*
 * Contract for building a section's recommendation request as a flow.
 */
package section.recommendation

import kotlinx.coroutines.flow.Flow

interface SectionRecommendationRequestBuilder {
    fun getRecommendationRequestBody(section: String): Flow<SectionRecommendationRequest>
}
